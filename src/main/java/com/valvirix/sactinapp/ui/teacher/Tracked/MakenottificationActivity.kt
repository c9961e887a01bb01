/*
 * Shows the activity_makenottification layout edge to edge and nothing more: it loads no data and
 * sets no listeners.
 */
package com.valvirix.sactinapp.ui.teacher.Tracked

import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.valvirix.sactinapp.R

class MakenottificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_makenottification)
    }
}
