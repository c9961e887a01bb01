package com.valvirix.sactinapp

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import schoolapi.SchoolApiServer

/**
 * The app's start here (not part of the test suite): `mvn -q test -Dtest=StartApp` starts the
 * school API stand-in, stores a teacher as login would, launches MainActivity in Robolectric and
 * prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = SchoolApiServer.start(8089)
        try {
            TestSupport.storeTeacher()
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            TestSupport.waitUntil { home.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
            val chats = home.findViewById<RecyclerView>(R.id.recyclerView)
            println("Home screen of ${home.getString(R.string.app_name)}:")
            println("  [${home.findViewById<Button>(R.id.buttonStaffAttendance).text}]  [${home.findViewById<Button>(R.id.buttonBusNotification).text}]")
            println("  Chats: ${chats.adapter!!.itemCount}")
            for (i in 0 until chats.childCount) {
                println("    " + chats.getChildAt(i).findViewById<TextView>(R.id.textViewName).text)
            }
        } finally {
            server.stop()
        }
    }
}
