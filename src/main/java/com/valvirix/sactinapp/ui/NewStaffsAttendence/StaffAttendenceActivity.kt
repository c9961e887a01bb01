/*
 * Shows one day's attendance for a list of staff, lets the user mark it, and sends it to the
 * server. A staff-type spinner and a date label choose which list is shown. Each pick, and the end
 * of onCreate, calls Getattendence, which fetches the list, replaces attendenceStaffsModel and
 * builds a new StaffsnewattendenceAdapter; attendenceCall makes sure only the newest request's
 * reply is used. Single-row changes come back through OnListClickListener, bulk changes go through
 * the eight confirmed cards, and both end in calculateTotals, which recounts the list into the
 * eight total labels. The save button asks for confirmation, then saveAttendance posts the shown
 * date with that list and closes the screen with RESULT_OK when the HTTP call succeeds.
 */
package com.valvirix.sactinapp.ui.NewStaffsAttendence

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvirix.sactin.Api.APIClient
import com.valvirix.sactin.Api.APIInterface
import com.valvirix.sactinapp.Common.SMSUtils
import com.valvirix.sactinapp.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAttendenceActivity : AppCompatActivity() {

    lateinit var recyclerView: RecyclerView
    lateinit var imagebackto: ImageView
    lateinit var imageView: ImageView
    lateinit var savesbutton: LinearLayout
    lateinit var cardpresent: CardView
    lateinit var cardabsent: CardView
    lateinit var cardlate: CardView
    lateinit var cardhalf: CardView
    lateinit var cardlodd: CardView
    lateinit var cardloff: CardView
    lateinit var cardlcl: CardView
    lateinit var cardlwa: CardView
    lateinit var textViewlwa: TextView
    lateinit var textViewcl: TextView
    lateinit var textViewoff: TextView
    lateinit var textViewOD: TextView
    lateinit var textViewtpresent: TextView
    lateinit var textViewtabsent: TextView
    lateinit var textViewtlate: TextView
    lateinit var textViewthalf: TextView
    /**
     * Filter sent as the first argument of the list request: "" for All Staff, "0" for Teaching,
     * "1" for Non Teaching, set by the spinner listener.
     */
    var stafftype: String = ""
    var batch_id: Int = 5
    var department_id: String = ""
    /**
     * Holds the list from the latest successful load and is replaced as a whole on each one.
     * calculateTotals counts it and saveAttendance sends it, so it is the screen's source of truth
     * rather than the adapter.
     */
    var attendenceStaffsModel: ArrayList<AttendenceStaffsModel> = ArrayList()

    // Null until a list has loaded, so the bulk cards mark nobody before that.
    var snewattendenceAdapter: StaffsnewattendenceAdapter? = null
    // The newest list request: a reply to any earlier one is stale.
    var attendenceCall: Call<APIInterface.Model.GetStaffAttendenceDetailsResult>? = null
    lateinit var spinner: Spinner
    lateinit var progressBar:ProgressBar
    /**
     * The spinner listener matches on these exact strings, so a label renamed here and not in the
     * when leaves stafftype as it was when that entry is picked.
     */
    val optionss = arrayOf("All Staff", "Teaching", "Non Teaching")
    lateinit var editTextDate: TextView
    /**
     * Set only by the date picker's callback; myMonth is one-based there, one more than the
     * picker's month index.
     */
    var myDay: Int = 0
    var myMonth: Int = 0
    var myYear: Int = 0
    /**
     * Overwritten with today's values each time the date label is tapped, so the picker always
     * opens at today.
     */
    var day: Int = 0
    var month: Int = 0
    var year: Int = 0

    /**
     * All views are looked up before any listener is set or request is made, because the listeners
     * and Getattendence use them. The date label is filled before the last line because
     * Getattendence reads its date from that label.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_attendence)
        recyclerView = findViewById(R.id.recyclerview)
        editTextDate = findViewById(R.id.textViewnewdates)
        spinner = findViewById(R.id.spinner21)
        imagebackto = findViewById(R.id.imagebackto)
        savesbutton = findViewById(R.id.savesbutton)
        cardpresent = findViewById(R.id.cardpresent)
        cardabsent = findViewById(R.id.cardabsent)
        cardlate = findViewById(R.id.cardlate)
        cardhalf = findViewById(R.id.cardhalf)
        cardlwa = findViewById(R.id.cardlwa)
        cardlcl = findViewById(R.id.cardlcl)
        cardloff = findViewById(R.id.cardloff)
        cardlodd = findViewById(R.id.cardlodd)
        textViewlwa = findViewById(R.id.textViewlwa)
        textViewcl = findViewById(R.id.textViewcl)
        textViewoff = findViewById(R.id.textViewoff)
        textViewOD = findViewById(R.id.textViewOD)
        textViewtpresent = findViewById(R.id.textViewtpresent)
        textViewtabsent = findViewById(R.id.textViewtabsent)
        textViewtlate = findViewById(R.id.textViewtlate)
        textViewthalf = findViewById(R.id.textViewthalf)
        progressBar = findViewById(R.id.progressBarAttendance)

        // Saving needs a Yes in the dialog. No only dismisses it, and nothing is sent.
        savesbutton.setOnClickListener{
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            //set message for alert dialog
            builder.setMessage("Are you sure you want to save attendence?")
            //set title for alert dialog
            builder.setTitle("Alert !")

            //performing positive action
            builder.setPositiveButton("Yes"){dialogInterface, which ->
                saveAttendance()
            }

            //performing cancel action
            builder.setNegativeButton("No"){dialogInterface , which ->
                dialogInterface.cancel()
            }

            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }

        imagebackto.setOnClickListener{
            onBackPressed()
        }

        // Each of the eight cards follows the same pattern: confirm, apply one status to every row
        // through the adapter, then recount. The recount runs right after the bulk change so the
        // labels match the list at once.
        cardpresent.setOnClickListener{
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            //set message for alert dialog
            builder.setMessage("Are you sure you want to select All Present ?")
            //set title for alert dialog
            builder.setTitle("Alert !")

            //performing positive action
            builder.setPositiveButton("Yes"){dialogInterface, which ->
                snewattendenceAdapter?.setAllPresent()
                calculateTotals()
            }

            //performing cancel action
            builder.setNegativeButton("No"){dialogInterface , which ->
                dialogInterface.cancel()
            }

            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
            }

        cardabsent.setOnClickListener{
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            //set message for alert dialog
            builder.setMessage("Are you sure you want to select All Absent ?")
            //set title for alert dialog
            builder.setTitle("Alert !")

            //performing positive action
            builder.setPositiveButton("Yes"){dialogInterface, which ->
                snewattendenceAdapter?.SetAllAbsent()
                calculateTotals()
            }

            //performing cancel action
            builder.setNegativeButton("No"){dialogInterface , which ->
                dialogInterface.cancel()
            }

            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()        }

        cardlate.setOnClickListener{
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            //set message for alert dialog
            builder.setMessage("Are you sure you want to select All Late Come ?")
            //set title for alert dialog
            builder.setTitle("Alert !")

            //performing positive action
            builder.setPositiveButton("Yes"){dialogInterface, which ->
                snewattendenceAdapter?.SetAlllate()
                calculateTotals()
            }

            //performing cancel action
            builder.setNegativeButton("No"){dialogInterface , which ->
                dialogInterface.cancel()
            }

            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()        }

        cardhalf.setOnClickListener{
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            //set message for alert dialog
            builder.setMessage("Are you sure you want to select All Half day ?")
            //set title for alert dialog
            builder.setTitle("Alert !")

            //performing positive action
            builder.setPositiveButton("Yes"){dialogInterface, which ->
                snewattendenceAdapter?.SetAllhalf()
                calculateTotals()
            }

            //performing cancel action
            builder.setNegativeButton("No"){dialogInterface , which ->
                dialogInterface.cancel()
            }

            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()        }

        cardlwa.setOnClickListener{
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            //set message for alert dialog
            builder.setMessage("Are you sure you want to select All LWA ?")
            //set title for alert dialog
            builder.setTitle("Alert !")

            //performing positive action
            builder.setPositiveButton("Yes"){dialogInterface, which ->
                snewattendenceAdapter?.setAlllwa()
                calculateTotals()
            }

            //performing cancel action
            builder.setNegativeButton("No"){dialogInterface , which ->
                dialogInterface.cancel()
            }

            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }

        cardlcl.setOnClickListener{
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            //set message for alert dialog
            builder.setMessage("Are you sure you want to select All CL ?")
            //set title for alert dialog
            builder.setTitle("Alert !")

            //performing positive action
            builder.setPositiveButton("Yes"){dialogInterface, which ->
                snewattendenceAdapter?.SetAllcl()
                calculateTotals()
            }

            //performing cancel action
            builder.setNegativeButton("No"){dialogInterface , which ->
                dialogInterface.cancel()
            }

            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()        }

        cardloff.setOnClickListener{
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            //set message for alert dialog
            builder.setMessage("Are you sure you want to select All OFF ?")
            //set title for alert dialog
            builder.setTitle("Alert !")

            //performing positive action
            builder.setPositiveButton("Yes"){dialogInterface, which ->
                snewattendenceAdapter?.SetAlloff()
                calculateTotals()
            }

            //performing cancel action
            builder.setNegativeButton("No"){dialogInterface , which ->
                dialogInterface.cancel()
            }

            // Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()        }

        cardlodd.setOnClickListener{
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            //set message for alert dialog
            builder.setMessage("Are you sure you want to select All ODD ?")
            //set title for alert dialog
            builder.setTitle("Alert !")

            //performing positive action
            builder.setPositiveButton("Yes"){dialogInterface, which ->
                snewattendenceAdapter?.SetAllodd()
                calculateTotals()
            }

            //performing cancel action
            builder.setNegativeButton("No"){dialogInterface , which ->
                dialogInterface.cancel()
            }

// Create the AlertDialog
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()        }

        // The spinner shows optionss in array order, so a position maps straight to
        // optionss[position] in the listener below.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, optionss)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Set the ArrayAdapter to the Spinner
        spinner.adapter = adapter
        // Android's Spinner normally reports its first selection once it is laid out, so this can
        // send a request after the one at the end of onCreate. attendenceCall makes the later
        // reply the one that counts.
        spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {


            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedItem = optionss[position]

                when (selectedItem) {
                        "All Staff" -> {
                            stafftype = ""
                        }
                        "Teaching" -> {
                            stafftype = "0"
                        }
                        "Non Teaching" -> {
                            stafftype = "1"
                        }
                }
                Getattendence(stafftype)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }


        }

        // Runs when a date is picked. It writes the date to the label in the "dd MMM, yyyy"
        // display format and reloads the list for the current staff type.
        val datee =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myDay = dayOfMonth
                myYear = year
                // The picker gives a zero-based month index, so picking the third month gives 2
                // here and myMonth becomes 3.
                myMonth = monthOfYear+1
                val calendar = Calendar.getInstance()
                // Kotlin's indexed set on Calendar calls set(year, month, date), and that month is
                // zero-based, so the raw monthOfYear is passed, not myMonth.
                calendar[myYear, monthOfYear] = myDay
                val myFormat = "dd MMM, yyyy"
                val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
                val chosendates: String = sdf.format(calendar.time)
                editTextDate.text = chosendates
               Getattendence(stafftype)
            }

        val calendar = Calendar.getInstance()

        // Today's date built without zero padding: day 5 of month index 0 gives "5-1-" followed by
        // the year. It is passed with the pattern dd-MM-yyyy only so it can be converted to the
        // label's display format.
        val currentDates: String = calendar[Calendar.DAY_OF_MONTH].toString() + "-" + (calendar[Calendar.MONTH] + 1) + "-" + calendar[Calendar.YEAR]
        editTextDate.text =
            SMSUtils.changeDateFormat("dd-MM-yyyy", "dd MMM, yyyy", currentDates)
        editTextDate.setOnClickListener{
            val cal = Calendar.getInstance()
            day = cal[Calendar.DAY_OF_MONTH]
            month = cal[Calendar.MONTH]
            year = cal[Calendar.YEAR]
            val datepickerdialog = DatePickerDialog(this, datee, year, month, day)
            datepickerdialog.show()
        }

        Getattendence(stafftype)
    }

    /**
     * Builds the list request from the stafftype argument, department_id and the date in the
     * label. It converts the label from "dd MMM, yyyy" to "yyyy-MM-dd" and enqueues the call. The
     * reply is handled on the main thread, where it replaces the list and adapter and recounts.
     */
    private fun Getattendence(stafftype: String) {

                // Shown for every request. A stale reply returns before it can hide this, so the
                // spinner stays up while the newest request is still pending.
                progressBar.visibility = View.VISIBLE

                val dates = editTextDate.text.toString().trim()

                val dateSTR =
                    SMSUtils.changeDateFormat("dd MMM, yyyy", "yyyy-MM-dd", dates)

                // The two !! calls throw a NullPointerException right away if the client singleton
                // or its Retrofit instance is null.
                val apiInterface = APIClient.getInstance()!!.getClient(applicationContext)!!.create(APIInterface::class.java)
                apiInterface.getStaffattendencedetails(
                    stafftype,
                    department_id,
                    dateSTR
                )
                    .also { attendenceCall = it }
                    .enqueue(object : Callback<APIInterface.Model.GetStaffAttendenceDetailsResult> {
                        @SuppressLint("LongLogTag")
                        override fun onResponse(
                            call: Call<APIInterface.Model.GetStaffAttendenceDetailsResult>,
                            response: Response<APIInterface.Model.GetStaffAttendenceDetailsResult>
                        ) {
                            // A later date or filter has been asked for since: its reply decides.
                            if (call !== attendenceCall) return
                            progressBar.visibility= View.GONE

                            // No body (an HTTP error) or a status of false only shows a toast. The
                            // previous list, adapter and totals stay on screen.
                            if (response.body()?.status == true) {
                            // body() can't be null here, because the status check above only
                            // passes when a body exists.
                            attendenceStaffsModel = response.body()!!.data

                            for(item in attendenceStaffsModel)
                            {
                                // Every item's id is set to its staff key before the adapter or
                                // saveAttendance, which serializes these same items, ever sees it.
                                item.id = item.pk_int_staff_id
                            }
                                // An empty list hides the save button, so an empty day can't be
                                // saved. Any non-empty list shows it again.
                                if (attendenceStaffsModel.size==0)
                                {
                                   savesbutton.visibility = View.GONE
                                }else{
                                    savesbutton.visibility = View.VISIBLE
                                }

                                // The adapter reports row changes here. Both check callbacks
                                // recount, so the totals follow each change made on a single row;
                                // list clicks do nothing.
                                val listener = object : OnListClickListener {
                                    override fun onListClick(item: AttendenceStaffsModel) {
                                    }

                                    override fun onCheckChange(item: AttendenceStaffsModel) {
                                        calculateTotals()

                                    }
                                    override fun onCheckbottomChange(item: AttendenceStaffsModel) {
                                        calculateTotals()
                                    }
                                }

                                // A new layout manager and adapter are built on each successful
                                // load rather than updating the old adapter.
                                recyclerView.layoutManager = LinearLayoutManager(
                                    applicationContext,
                                    RecyclerView.VERTICAL,
                                    false
                                )

                                // This will pass the ArrayList to our Adapter
                                snewattendenceAdapter = StaffsnewattendenceAdapter(
                                    response.body()!!.data,
                                    listener
                                )
                                // Setting the Adapter with the recyclerview
                                recyclerView.adapter = snewattendenceAdapter
                                // The counts are taken from attendenceStaffsModel, not from the
                                // adapter. So the marks the adapter sets show up in the totals and
                                // in the saved payload only if they land on the items of that
                                // list.
                                calculateTotals()

                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    "Something went wrong",
                                    Toast.LENGTH_SHORT
                                ).show()

                            }
                        }

                        // Network or conversion failure. A stale call returns quietly, and the
                        // newest one hides the spinner and shows a toast. The list on screen stays
                        // as it was.
                        override fun onFailure(
                            call: Call<APIInterface.Model.GetStaffAttendenceDetailsResult>,
                            t: Throwable
                        ) {
                            // As in onResponse, only the newest request's failure is reported.
                            if (call !== attendenceCall) return
                            progressBar.visibility = View.GONE
                            t.printStackTrace()
                            Log.d("hhyh",Unit.toString())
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
     * Sends the date shown in the label with every row of attendenceStaffsModel as a single JSON
     * object. It keeps no track of requests, so each confirmed tap sends one more.
     */
    @SuppressLint("LongLogTag")
    fun saveAttendance() {
        val dates = editTextDate.text.toString().trim()
        try {

            val dateSTR =
                SMSUtils.changeDateFormat("dd MMM, yyyy", "yyyy-MM-dd", dates)

            // The payload holds the whole current list, rows left unchanged included, under the
            // date converted to "yyyy-MM-dd".
            val params = AttendenceStaffsModel.Params(dateSTR,attendenceStaffsModel)
            // The Params object is turned into a JSON string and parsed back into a Gson
            // JsonObject, because saveStaffAttendance takes a JsonObject.
            val json = Gson().toJson(params).also { Log.d("DDWWQQLLBB", it) }

            val parser = JsonParser()

            progressBar.visibility = View.VISIBLE
            val apiInterface = APIClient.getInstance()!!.getClient(this@StaffAttendenceActivity)!!.create(APIInterface::class.java)
            apiInterface.saveStaffAttendance(
                parser.parse(json) as JsonObject
            )
                .enqueue(object : Callback<APIInterface.Model.SaveAttendanceResult> {
                    @SuppressLint("LongLogTag")
                    override fun onResponse(
                        call: Call<APIInterface.Model.SaveAttendanceResult>,
                        response: Response<APIInterface.Model.SaveAttendanceResult>
                    ) {
                        progressBar.visibility = View.GONE
                        // Only an HTTP success closes the screen. Any other status hides the
                        // spinner, says so and keeps the screen open.
                        if (response.isSuccessful) {
                            val data = response.body()
                            val msg = data?.message
                            Toast.makeText(
                                applicationContext,
                                msg,
                                Toast.LENGTH_SHORT
                            ).show()
                            // RESULT_OK with an empty intent tells the screen that started this
                            // one that a save went through; finish then closes this screen.
                            val intent = Intent()
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            Toast.makeText(applicationContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(
                        call: Call<APIInterface.Model.SaveAttendanceResult>,
                        t: Throwable
                    ) {
                        // On failure the screen stays open with its list unchanged, so the user
                        // can try to save again.
                        progressBar.visibility = View.GONE
                        Toast.makeText(
                            this@StaffAttendenceActivity.applicationContext,
                            "Unable to Connect, Please Check your Internet Connection",
                            Toast.LENGTH_SHORT
                        ).show()
                        call.cancel()
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Recounts attendenceStaffsModel from the start each time, so it can be called after any
     * change, in any number. For example, three rows with codes 0, 0 and 3 give "Present: 2",
     * "Late Come: 1" and 0 for the other six labels.
     */
    fun calculateTotals() {
        var present = 0
        var absent = 0
        var half = 0
        var late = 0
        var lwa = 0
        var cl = 0
        var off = 0
        var od = 0

        // Loop through the list and count the attendance status
        for (item in attendenceStaffsModel) {
            // Codes 0 to 7 map to present, absent, half day, late, LWA, CL, OFF and OD in that
            // order. Any other value is counted nowhere, so the eight totals can add up to less
            // than the list size.
            when (item.attendance) {
                0 -> present++
                1 -> absent++
                2 -> half++
                3 -> late++
                4 -> lwa++
                5 -> cl++
                6 -> off++
                7 -> od++
                else -> {
                }
            }
        }

        // Update the UI with the counts
        textViewtpresent.text = "Present: $present"
        // Note that label order differs from code order: the late label is set before the half-day
        // label, while the codes are 2 for half day and 3 for late.
        textViewtabsent.text = "Absent: $absent"
        textViewtlate.text = "Late Come: $late"
        textViewthalf.text = "Half day: $half"
        textViewlwa.text = "LWA: $lwa"
        textViewcl.text = "CL: $cl"
        textViewoff.text = "OFF: $off"
        textViewOD.text = "OD: $od"
    }

    /**
     * The adapter calls back to the activity through this. Here only the two check callbacks do
     * work, both recounting the totals, and onListClick is left empty.
     */
    interface OnListClickListener {
        fun onListClick(item: AttendenceStaffsModel)
        fun onCheckChange(item: AttendenceStaffsModel)
        fun onCheckbottomChange(item: AttendenceStaffsModel)
    }

}
