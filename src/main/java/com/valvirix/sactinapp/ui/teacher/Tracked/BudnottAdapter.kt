package com.valvirix.sactinapp.ui.teacher.Tracked

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.valvirix.sactinapp.R
import com.valvirix.sactinapp.models.SchoolbusDatamodel

/**
 * Shows one row per school bus item; the list is only read, so a changed list needs a new adapter
 * instance.
 */
class BudnottAdapter(
    private val itemList: List<SchoolbusDatamodel>,
    // This interface allows the Activity to handle the message click
    private val listener: OnListClickListener

) : RecyclerView.Adapter<BudnottAdapter.BudnottViewHolder>() {

    // Interface for communication back to the Activity (or where the adapter is instantiated)
    interface OnListClickListener {
        /**
         * Called only with a trimmed message that is never empty; a blank entry is stopped before
         * this is reached.
         */
        fun onlistclicked(item: SchoolbusDatamodel, message: String)
    }

    // 1. ViewHolder class to hold references to the item's views
    inner class BudnottViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.textView614)
    }

    // 2. Creates the view from the XML layout file
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BudnottViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_budnott, parent, false)
        return BudnottViewHolder(view)
    }

    // 3. Binds data to the views
    override fun onBindViewHolder(holder: BudnottViewHolder, position: Int) {
        val item = itemList[position]
        holder.tvTitle.text = item.title

        // Handle the entire item click to show a dialog
        holder.itemView.setOnClickListener {
            // The item captured here is the one bound at this position, so a rebound holder sends
            // the newer item.
            showMessageDialog(item, holder.itemView.context)
        }
    }

    // Function to display the dialog for message input
    private fun showMessageDialog(item: SchoolbusDatamodel, context: Context) {
        val builder = AlertDialog.Builder(context)

        // Inflate the custom dialog layout
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bus_message, null)

        // EditText inside the dialog layout for the message
        val editRemarks = dialogView.findViewById<EditText>(R.id.editTextrem)

        // The dialog closes after "Send" even when the message is blank, so the user has to reopen
        // it to try again.
        builder.setView(dialogView)
            .setTitle("Send Message")
            .setPositiveButton("Send") { dialog, _ ->
                val message = editRemarks.text.toString().trim()
                if (message.isNotEmpty()) {
                    // Pass the message to the Activity/Listener
                    listener.onlistclicked(item, message)
                    // This toast only confirms the message was handed to the listener, not that
                    // any request behind it succeeded.
                    Toast.makeText(context, "Message Sent: $message", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Please enter a message", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    // 4. Returns the size of the list
    override fun getItemCount(): Int {
        // Sets the row count; an empty list shows no rows and so no dialog can be opened.
        return itemList.size
    }
}
