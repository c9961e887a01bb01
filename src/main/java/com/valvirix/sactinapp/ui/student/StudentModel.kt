/*
 * A student as the students call returns it; it and its nested class and division are
 * Serializable, so it can travel as an intent extra.
 */
package com.valvirix.sactinapp.ui.student

import java.io.Serializable

data class StudentModel(
    val id: String = "",
    val vchr_student_name: String = "",
    val vchr_photo: String? = null,
    val classes: ClassModel? = null,
    val division: DivisionModel? = null
) : Serializable {
    data class ClassModel(val vchr_class_name: String? = null) : Serializable
    data class DivisionModel(val vchr_division_name: String? = null) : Serializable
}
