/*
 * Fetches the student list from the school API and shows each student's name. A tap starts
 * ChatActivity with the tapped student as a Serializable extra named student.
 */
package com.valvirix.sactinapp.ui.Chat

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.valvirix.sactin.Api.APIClient
import com.valvirix.sactin.Api.APIInterface
import com.valvirix.sactinapp.R
import com.valvirix.sactinapp.ui.student.StudentModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Lists the students; a tap opens the one-to-one chat with that student. */
class NewChatStudentActivity : AppCompatActivity() {

    lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_chat_student)
        listView = findViewById(R.id.listViewStudents)
        // APIClient posts callbacks on the main thread, so both callbacks below may touch views.
        APIClient.getClient(applicationContext)!!.create(APIInterface::class.java).getStudents()
            .enqueue(object : Callback<ArrayList<StudentModel>> {
                override fun onResponse(call: Call<ArrayList<StudentModel>>, response: Response<ArrayList<StudentModel>>) {
                    // An error status or an empty body gives a null body, so the list shows empty
                    // with no message.
                    val students = response.body() ?: ArrayList()
                    listView.adapter = ArrayAdapter(this@NewChatStudentActivity,
                        android.R.layout.simple_list_item_1, students.map { it.vchr_student_name })
                    // Set only once data arrives; position indexes students, which are shown as
                    // names in the same order.
                    listView.setOnItemClickListener { _, _, position, _ ->
                        startActivity(Intent(this@NewChatStudentActivity, ChatActivity::class.java)
                            .putExtra("student", students[position]))
                    }
                }

                // Retrofit calls this for network or parsing failures, not for error statuses,
                // which reach onResponse.
                override fun onFailure(call: Call<ArrayList<StudentModel>>, t: Throwable) {
                    Toast.makeText(applicationContext,
                        "Unable to Connect, Please Check your Internet Connection", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
