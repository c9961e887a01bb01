/*
 * Adapts a fixed message list to RecyclerView rows, inflating item_chat_message for each. Rows
 * whose sender id equals myId are marked as the user's own, and a tap hands the message to
 * listener.
 */
package com.valvirix.sactinapp.ui.Chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirix.sactinapp.R

/** A row a message; the messages sent by myId stand at the end, in their own colour. */
class ChatAdapter(
    private val messages: List<ChatMessageModel>,
    val listener: OnListClickListener,
    private val myId: String
) : RecyclerView.Adapter<ChatAdapter.MessageViewHolder>() {

    interface OnListClickListener {
        fun onListClick(message: ChatMessageModel)
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewMessage: TextView = itemView.findViewById(R.id.textViewMessage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        // Plain string equality: a message with sentBy "31_2" counts as mine only when myId is
        // exactly "31_2".
        val mine = message.sentBy == myId
        holder.textViewMessage.text = message.msg
        holder.textViewMessage.setBackgroundResource(if (mine) R.color.chat_own else R.color.chat_other)
        (holder.itemView as LinearLayout).gravity = if (mine) Gravity.END else Gravity.START
        // Set on every bind, so a recycled row reports the message now at its position rather than
        // the one it first showed.
        holder.itemView.setOnClickListener { listener.onListClick(message) }
    }

    override fun getItemCount(): Int = messages.size
}
