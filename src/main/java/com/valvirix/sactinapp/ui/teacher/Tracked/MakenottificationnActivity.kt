/*
 * Loads the bus list from the API, shows each entry in a RecyclerView through BudnottAdapter, and
 * sends a typed message for the entry whose dialog was confirmed. onCreate binds the views,
 * applies insets and then calls getdetails. The success callback in getdetails builds the adapter
 * with a listener that forwards to Sentnottification. Both requests are enqueued asynchronously
 * and report their outcome only through toasts.
 */
package com.valvirix.sactinapp.ui.teacher.Tracked

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvirix.sactin.Api.APIClient
import com.valvirix.sactin.Api.APIInterface
import com.valvirix.sactinapp.R
import com.valvirix.sactinapp.models.SchoolbusDatamodel
import com.valvirix.sactinapp.ui.teacher.Unittest.TestActionmodel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MakenottificationnActivity : AppCompatActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var budnottAdapter: BudnottAdapter
    lateinit var imageViewBack: ImageView
    /**
     * getdetails replaces this field with the response body, but the adapter is given
     * response.body() separately rather than this field.
     */
    var schoolbusDatamodel = ArrayList<SchoolbusDatamodel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_makenottificationn)
        recyclerView = findViewById(R.id.reccc)
        imageViewBack = findViewById(R.id.imageViewBack)
        progressBar = findViewById(R.id.progressBar)


        // Pads the root by the system bar insets so edge-to-edge content stays clear of the status
        // and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        imageViewBack.setOnClickListener {
            onBackPressed()
        }
        // Loading starts only after the views are bound, because the callbacks use progressBar and
        // recyclerView.
        getdetails()
    }

    /**
     * Shows the spinner and then requests every bus entry. Both the response and failure callbacks
     * hide the spinner, so it does not stay visible once the call ends either way.
     */
    private fun getdetails() {
        progressBar.visibility = View.VISIBLE
        val apiInterface = APIClient.getInstance()!!.getClient(applicationContext)!!
            .create(APIInterface::class.java)
        apiInterface.getallbusData().enqueue(object : Callback<ArrayList<SchoolbusDatamodel>> {
            override fun onResponse(
                call: Call<ArrayList<SchoolbusDatamodel>>,
                response: Response<ArrayList<SchoolbusDatamodel>>

            ) {

                progressBar.visibility = View.GONE
                if (response.isSuccessful) {
                    // The !! means that a successful response with no body throws here.
                    schoolbusDatamodel = response.body()!!
                    // BudnottAdapter calls this only with a trimmed, non-empty message, and only
                    // the item's id is passed on to the server.
                    val listener = object : BudnottAdapter.OnListClickListener {
                        override fun onlistclicked(
                            item: SchoolbusDatamodel,
                            message: String
                        ) {
                            Sentnottification(item.id, message)
                        }
                    }
                    budnottAdapter = BudnottAdapter(response.body()!!, listener)
                    recyclerView.layoutManager = LinearLayoutManager(
                        applicationContext,
                        LinearLayoutManager.VERTICAL, false
                    )
                    recyclerView.adapter = budnottAdapter
                } else {
                    // Reached for any non-2xx HTTP status; the list stays empty and no adapter is
                    // set.
                    Toast.makeText(applicationContext, "something went wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<ArrayList<SchoolbusDatamodel>>, t: Throwable) {
                progressBar.visibility = View.GONE
                Toast.makeText(
                    applicationContext,
                    "Unable to Connect, Please Check your Internet Connection",
                    Toast.LENGTH_SHORT
                ).show()

                call.cancel()
            }

        })
    }

    /**
     * Sends the bus id and message, then shows the server's message on success or the HTTP status
     * otherwise; for example, a 404 shows "Error: 404".
     */
    fun Sentnottification(id: Int, message: String) {
        val apiInterface =
            APIClient.getClient(applicationContext)!!.create(APIInterface::class.java)

        apiInterface.getSentbusnottication(id, message).enqueue(object : Callback<TestActionmodel> {
            override fun onResponse(
                call: Call<TestActionmodel>,
                response: Response<TestActionmodel>
            ) {

                if (response.isSuccessful()) {
                    // The !! here also throws if a successful reply has no body.
                    Toast.makeText(applicationContext, response.body()!!.message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Error: " + response.code(), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // Network or parsing failures end here: the stack trace is printed, and the same
            // connectivity toast as in getdetails is shown.
            override fun onFailure(call: Call<TestActionmodel>, t: Throwable) {
                t.printStackTrace()
                Log.d("hhyh", Unit.toString())
                Toast.makeText(
                    applicationContext,
                    "Unable to Connect, Please Check your Internet Connection",
                    Toast.LENGTH_SHORT
                ).show()
                call.cancel()
            }
        })
    }
}
