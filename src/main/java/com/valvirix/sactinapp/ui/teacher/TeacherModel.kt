package com.valvirix.sactinapp.ui.teacher

import java.io.Serializable

/** The logged-in teacher, as stored by SharedPrefManager. */
data class TeacherModel(
    val pk_int_staff_id: String = "",
    val vchr_staff_name: String = "",
    val vchr_staff_photo: String? = null,
    val vchr_designation: String? = null
) : Serializable
