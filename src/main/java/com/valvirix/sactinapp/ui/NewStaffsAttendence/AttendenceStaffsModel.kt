package com.valvirix.sactinapp.ui.NewStaffsAttendence

/**
 * One staff row of a date. attendance holds the status code 0-7, or null while none is set.
 */
class AttendenceStaffsModel(
    val pk_int_staff_id: Int = 0,
    var id: Int = 0,
    val vchr_staff_name: String = "",
    var attendance: Int? = null
) {
    /** The save request: the date (yyyy-MM-dd) and every row with its status. */
    class Params(val date: String, val list: ArrayList<AttendenceStaffsModel>)
}
