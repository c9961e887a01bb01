/*
 * Robolectric tests for the bus notification screens against a SchoolApiServer on port 8089.
 * openBusList() waits for the bus list, and writeToBus() taps a row, types into the dialog's text
 * field and confirms. The tests then check the toast and the notifications the server recorded.
 * One test loads a single bus from a temporary data file and then restarts the server with its
 * default data, so the send targets a bus id that server does not hold.
 */
package com.valvirix.sactinapp.ui.teacher.Tracked

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.valvirix.sactinapp.R
import com.valvirix.sactinapp.TestSupport.openFromHome
import com.valvirix.sactinapp.TestSupport.tapDialogButton
import com.valvirix.sactinapp.TestSupport.waitUntil
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import schoolapi.SchoolApiServer

@RunWith(RobolectricTestRunner::class)
class MakenottificationnActivityTest {
    private var server = SchoolApiServer.start(8089)

    @After
    fun stopServer() {
        server.stop()
    }

    private fun openBusList(): MakenottificationnActivity {
        val screen = openFromHome(R.id.buttonBusNotification, MakenottificationnActivity::class.java)
        waitUntil { screen.recyclerView.adapter != null }
        return screen
    }

    /** Taps the bus at position, types message in its dialog and taps Send. */
    private fun writeToBus(screen: MakenottificationnActivity, position: Int, message: String) {
        screen.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextrem).setText(message)
        tapDialogButton(BUTTON_POSITIVE)
    }

    @Test
    fun sendsTheMessageToTheTappedBus() {
        val screen = openBusList()
        assertEquals(3, screen.recyclerView.adapter!!.itemCount)
        val row = screen.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Bus 2 - South Route", row.findViewById<TextView>(R.id.textView614).text.toString())
        // The server stores the message exactly as received, so the expected text without the
        // outer spaces shows the app trims it before sending.
        writeToBus(screen, 1, " Bus 2 is late by 10 minutes ")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Notification sent to Bus 2 - South Route" }
        assertEquals(listOf(SchoolApiServer.Notification(2, "Bus 2 is late by 10 minutes")), server.notifications())
    }

    @Test
    fun aBlankMessageIsRefused() {
        writeToBus(openBusList(), 1, "   ")
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast())
        // Gives any request the app might still send time to reach the server before its empty
        // record is checked.
        Thread.sleep(200)
        assertEquals(emptyList<SchoolApiServer.Notification>(), server.notifications())
    }

    @Test
    fun aFailedRequestShowsItsCode() {
        server.stop()
        val data = Files.createTempFile("school", ".json")
        Files.writeString(data, """{"staff":[],"buses":[{"id":9,"title":"Bus 9"}],"students":[]}""")
        server = SchoolApiServer.start(8089, data)
        val screen = openBusList()
        // The row still shows bus 9 from the first server. The expected 404 comes from
        // busNotification not finding that id among the restarted server's buses.
        server.stop()
        server = SchoolApiServer.start(8089)
        writeToBus(screen, 0, "Route changed")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Error: 404" }
    }

    @Test
    fun thePlainNotificationScreenShowsItsLayout() {
        val screen = Robolectric.buildActivity(MakenottificationActivity::class.java).setup().get()
        val layout = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("Notifications", (layout.getChildAt(0) as TextView).text.toString())
    }
}
