package com.valvirix.sactin.Api

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.valvirix.sactinapp.R

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The school API's Retrofit, on the base URL setting. Callbacks are posted to the main thread,
 * since the screens update their views from them.
 */
object APIClient {

    fun getInstance(): APIClient? = this

    fun getClient(context: Context): Retrofit? {
        val mainThread = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { mainThread.post(it) }
            .build()
    }
}
