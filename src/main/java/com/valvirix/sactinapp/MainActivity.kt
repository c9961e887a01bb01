/*
 * Shows the home screen: two buttons that each start a screen by explicit intent, and the
 * teacher's chat list placed in fragmentContainer.
 */
package com.valvirix.sactinapp

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.valvirix.sactinapp.ui.Chat.ChatsListingTeacherFragment
import com.valvirix.sactinapp.ui.NewStaffsAttendence.StaffAttendenceActivity
import com.valvirix.sactinapp.ui.teacher.Tracked.MakenottificationnActivity

/** The home screen: the teacher's chats, and the way to staff attendance and bus notifications. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Button>(R.id.buttonStaffAttendance).setOnClickListener {
            startActivity(Intent(this, StaffAttendenceActivity::class.java))
        }
        findViewById<Button>(R.id.buttonBusNotification).setOnClickListener {
            startActivity(Intent(this, MakenottificationnActivity::class.java))
        }
        // Only on first creation: after recreation the FragmentManager restores the fragment
        // itself, and replacing it again would swap in a fresh instance and drop the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, ChatsListingTeacherFragment.newInstance())
                .commit()
        }
    }
}
