/*
 * Adapts a group list to rows of item_chat_group, each with a name and an avatar loaded by Glide;
 * a tap passes the whole group to listener.
 */
package com.valvirix.sactinapp.ui.Chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valvirix.sactinapp.R

/**
 * A row a group. A one-to-one group shows the other member's name and photo once its user record
 * is in memberDatas.
 */
class ChatsGroupsAdapter(
    private val groups: List<ChatGroupModel>,
    val listener: OnListClickListener
) : RecyclerView.Adapter<ChatsGroupsAdapter.GroupViewHolder>() {

    interface OnListClickListener {
        fun onListClick(chatGroupModel: ChatGroupModel)
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageViewAvatar: ImageView = itemView.findViewById(R.id.imageViewAvatar)
        val textViewName: TextView = itemView.findViewById(R.id.textViewName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_group, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        // Only a type 1 group looks at memberDatas, and only at its first entry. An empty
        // memberDatas gives no partner, and the row falls back to the group's own name and photo.
        val partner = if (group.type == 1) group.memberDatas.firstOrNull() else null
        holder.textViewName.text = partner?.name ?: group.name
        // The photo falls back on its own: a partner with a null photo still shows group.photo,
        // and empty_profile shows while the image loads.
        Glide.with(holder.itemView).load(partner?.photo ?: group.photo)
            .apply(RequestOptions().placeholder(R.drawable.empty_profile)).into(holder.imageViewAvatar)
        holder.itemView.setOnClickListener { listener.onListClick(group) }
    }

    override fun getItemCount(): Int = groups.size
}
