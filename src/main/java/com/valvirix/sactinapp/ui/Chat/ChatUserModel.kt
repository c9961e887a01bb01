package com.valvirix.sactinapp.ui.Chat

import java.io.Serializable

/** A user record of the chat store; role 1 is a student, 2 a teacher. */
data class ChatUserModel(
    val userId: String = "",
    val role: Int = 0,
    val name: String = "",
    val photo: String? = null,
    val desc: String? = null,
    val status: Int = 0
) : Serializable
