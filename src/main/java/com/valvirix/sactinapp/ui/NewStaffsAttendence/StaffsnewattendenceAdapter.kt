/*
 * Binds one row per staff member, and each row has two radio groups that together show a single
 * attendance code from 0 to 7. The first group holds codes 0 to 3 and the second holds codes 4 to
 * 7. Checking a button writes its code into that row's model object and reports it to the
 * activity's listener. The listeners keep at most one group checked by clearing the other. The
 * bulk setters overwrite the code of every model and rebind all rows. Models are changed in place,
 * so the caller sees the new codes through its own references.
 */
package com.valvirix.sactinapp.ui.NewStaffsAttendence

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirix.sactinapp.R

class StaffsnewattendenceAdapter(
    private val staffAttendanceList: List<AttendenceStaffsModel>,
    val listener: StaffAttendenceActivity.OnListClickListener
) : RecyclerView.Adapter<StaffsnewattendenceAdapter.StaffViewHolder>() {

    /**
     * Holds the row's views, looked up once when the holder is created so rebinding does not
     * search the layout again.
     */
    inner class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewStudentName: TextView = itemView.findViewById(R.id.textViewStudentName)
        var radioButtonPresent: RadioButton = itemView.findViewById(R.id.radioButtonPresent)
        val radioButtonAbsent: RadioButton = itemView.findViewById(R.id.radioButtonAbsent)
        val radioButtonHalfDay: RadioButton = itemView.findViewById(R.id.radioButtonHalfDay)
        val radioGroupAttendance: RadioGroup = itemView.findViewById(R.id.radioGroupAttendance)
        val radioButtonlatecoming: RadioButton = itemView.findViewById(R.id.radioButtonlatecoming)
        val radioGroupAttendance2: RadioGroup = itemView.findViewById(R.id.radioGroupAttendance2)
        var radioButtonlwa: RadioButton = itemView.findViewById(R.id.radioButtonlwa)
        val radioButtoncl: RadioButton = itemView.findViewById(R.id.radioButtoncl)
        val radioButtonoff: RadioButton = itemView.findViewById(R.id.radioButtonoff)
        val radioButtonod: RadioButton = itemView.findViewById(R.id.radioButtonod)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_staff_attendance, parent, false)
        return StaffViewHolder(view)
    }

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        val staffAttendance = staffAttendanceList[position]
        holder.textViewStudentName.text = staffAttendance.vchr_staff_name
        // Listeners are detached before the buttons are set, because the ones still attached
        // belong to the item this recycled holder showed before and would write the code onto that
        // item.
        holder.radioGroupAttendance.setOnCheckedChangeListener(null)
        holder.radioGroupAttendance2.setOnCheckedChangeListener(null)
        // For code 2 the half-day button is checked here and the second group is cleared below; a
        // code below 0 or above 7 leaves both groups clear.
        when (staffAttendance.attendance) {
            0 -> holder.radioButtonPresent.isChecked = true
            1 -> holder.radioButtonAbsent.isChecked = true
            2 -> holder.radioButtonHalfDay.isChecked = true
            3 -> holder.radioButtonlatecoming.isChecked = true
            else -> holder.radioGroupAttendance.clearCheck()
        }

        when(staffAttendance.attendance) {
            4 -> holder.radioButtonlwa.isChecked = true
            5 -> holder.radioButtoncl.isChecked = true
            6 -> holder.radioButtonoff.isChecked = true
            7 -> holder.radioButtonod.isChecked = true

            else -> holder.radioGroupAttendance2.clearCheck()
        }
        // Each listener captures this position's model, which is why both listeners are replaced
        // on every bind.
        holder.radioGroupAttendance.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Clearing a group reports its old button once more, now unchecked: no change.
                if (checkedId != -1 && group?.findViewById<RadioButton>(checkedId)?.isChecked == false) return
                // A cleared group reports -1, which matches no branch, so the code keeps the value
                // the other group just wrote; onCheckChange below still fires for it.
                when (checkedId) {

                    R.id.radioButtonPresent -> {
                        staffAttendance.attendance = 0
                    }

                    R.id.radioButtonAbsent -> {
                        staffAttendance.attendance = 1
                    }

                    R.id.radioButtonHalfDay -> {
                        staffAttendance.attendance = 2
                    }

                    R.id.radioButtonlatecoming -> {
                        staffAttendance.attendance = 3
                    }

                }
                // A button checked here clears the other group, whose listener then sees no
                // checked id and leaves the code alone.
                if (checkedId != -1) holder.radioGroupAttendance2.clearCheck()
                listener.onCheckChange(staffAttendance)

            }

        })
        holder.radioGroupAttendance2.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId != -1 && group?.findViewById<RadioButton>(checkedId)?.isChecked == false) return
                when (checkedId) {

                    R.id.radioButtonlwa -> {
                        staffAttendance.attendance = 4
                    }

                    R.id.radioButtoncl -> {
                        staffAttendance.attendance = 5
                    }

                    R.id.radioButtonoff -> {
                        staffAttendance.attendance = 6
                    }

                    R.id.radioButtonod -> {
                        staffAttendance.attendance = 7
                    }

                }
                if (checkedId != -1) holder.radioGroupAttendance.clearCheck()
                // This group reports through onCheckbottomChange, so the activity receives its
                // changes on a separate callback from the first group's.
                listener.onCheckbottomChange(staffAttendance)

            }

        })


        // Reports to onListClick through the group's own click listener, separate from the
        // checked-change reports above.
        holder.radioGroupAttendance.setOnClickListener {
            listener.onListClick(staffAttendance)

        }

    }

    /**
     * Each bulk setter writes one code into every model, here 0 for present, and then rebinds
     * every row. Because binding detaches the radio listeners first, no per-row change callbacks
     * fire and the activity listener is not told.
     */
    fun setAllPresent(){

        for (staff in staffAttendanceList ){
            staff.attendance = 0

        }
        notifyDataSetChanged()

    }
    /**
     * Same pattern with code 1. The other setters use 3, 2, 4, 5, 6 and 7, and each rebind checks
     * the matching button and clears the other group.
     */
    fun SetAllAbsent(){
        for (staff in staffAttendanceList ){
            staff.attendance = 1

        }
        notifyDataSetChanged()

    }
    fun SetAlllate(){
        for (staff in staffAttendanceList ){
            staff.attendance = 3

        }
        notifyDataSetChanged()

    }
    fun SetAllhalf(){
        for (staff in staffAttendanceList ){
            staff.attendance = 2

        }
        notifyDataSetChanged()

    }

    fun setAlllwa(){
        for (staff in staffAttendanceList ){
            staff.attendance = 4

        }
        notifyDataSetChanged()

    }
    fun SetAllcl(){
        for (staff in staffAttendanceList ){
            staff.attendance = 5

        }
        notifyDataSetChanged()

    }
    fun SetAlloff(){
        for (staff in staffAttendanceList ){
            staff.attendance = 6

        }
        notifyDataSetChanged()

    }
    fun SetAllodd(){
        for (staff in staffAttendanceList ){
            staff.attendance = 7

        }
        notifyDataSetChanged()

    }

    /**
     * One row per model; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return staffAttendanceList.size
    }
}
