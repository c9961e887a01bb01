/*
 * Immutable staff category record whose Gson-mapped leave_name field holds its name.
 */
package com.valvirix.sactinapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StaffCategoriesmodel(
        @SerializedName("id")
        val id: Int,
        @SerializedName("leave_name")
        val leave_name: String,
): Serializable
