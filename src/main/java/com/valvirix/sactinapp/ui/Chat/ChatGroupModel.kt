package com.valvirix.sactinapp.ui.Chat

import java.io.Serializable

/**
 * A chat group; type 1 is one-to-one. members holds "<id>_<role>" keys, and memberDatas the user
 * records looked up for the list.
 */
data class ChatGroupModel(
    var groupId: String = "",
    val name: String = "",
    val desc: String = "",
    val photo: String = "",
    val type: Int = 0,
    val members: ArrayList<String> = ArrayList(),
    var memberDatas: ArrayList<ChatUserModel> = ArrayList()
) : Serializable
