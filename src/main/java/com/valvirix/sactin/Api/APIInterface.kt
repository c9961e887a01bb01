/*
 * Declares the school API's HTTP calls for Retrofit: staff attendance is read by query parameters
 * and saved as a JSON body, buses and students come back as lists, and a bus notification goes out
 * as form fields. Each method returns a Call for the caller to enqueue, and Gson turns the replies
 * into the named models.
 */
package com.valvirix.sactin.Api

import com.google.gson.JsonObject
import com.valvirix.sactinapp.models.SchoolbusDatamodel
import com.valvirix.sactinapp.ui.NewStaffsAttendence.AttendenceStaffsModel
import com.valvirix.sactinapp.ui.student.StudentModel
import com.valvirix.sactinapp.ui.teacher.Unittest.TestActionmodel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The school API's calls. Paths are relative to the base URL setting (R.string.base_url).
 */
interface APIInterface {

    @GET("staff_attendance")
    fun getStaffattendencedetails(
        @Query("stafftype") stafftype: String,
        @Query("department_id") department_id: String,
        @Query("date") date: String
    ): Call<Model.GetStaffAttendenceDetailsResult>

    @POST("save_staff_attendance")
    fun saveStaffAttendance(@Body params: JsonObject): Call<Model.SaveAttendanceResult>

    @GET("buses")
    fun getallbusData(): Call<ArrayList<SchoolbusDatamodel>>

    @FormUrlEncoded
    @POST("bus_notification")
    fun getSentbusnottication(@Field("id") id: Int, @Field("message") message: String): Call<TestActionmodel>

    @GET("students")
    fun getStudents(): Call<ArrayList<StudentModel>>

    object Model {
        // Every parameter has a default, so Kotlin gives these classes a no-argument constructor
        // and Gson leaves a missing field at its default: status false, data empty, message null.
        class GetStaffAttendenceDetailsResult(
            val status: Boolean = false,
            val data: ArrayList<AttendenceStaffsModel> = ArrayList()
        )

        class SaveAttendanceResult(val message: String? = null)
    }
}
