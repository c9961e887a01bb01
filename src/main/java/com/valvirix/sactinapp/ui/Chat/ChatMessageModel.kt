package com.valvirix.sactinapp.ui.Chat

import java.util.Date

/** One message of a group, as stored under the group's "messages" collection. */
data class ChatMessageModel(
    val sentBy: String = "",
    val sentRole: Int = 0,
    val msg: String = "",
    val attachments: String = "[]",
    val updatedAt: Date? = null,
    val createdAt: Date? = null
)
