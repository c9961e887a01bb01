/*
 * Holds one school bus entry, an id and a title, mapped from JSON by Gson.
 */
package com.valvirix.sactinapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SchoolbusDatamodel (
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String
): Serializable{

}
