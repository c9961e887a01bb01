/*
 * Robolectric tests for the staff attendance screen, talking to a SchoolApiServer on the app's
 * port 8089 that each test instance starts with fresh data and stopServer shuts down. Tests open
 * the screen through open(), which waits out its two start-up loads, then drive the staff-type
 * spinner, date picker, row radio buttons, bulk cards and save button, checking rows, totals and
 * toasts. reloadAfter() detects a finished load by a new adapter object, and row() forces a layout
 * so view holders exist. Some tests rebind 8089 to a plain HttpServer through serveAppPort() to
 * delay, break or fail replies.
 */
package com.valvirix.sactinapp.ui.NewStaffsAttendence

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirix.sactinapp.R
import com.valvirix.sactinapp.TestSupport.openFromHome
import com.valvirix.sactinapp.TestSupport.tapDialogButton
import com.valvirix.sactinapp.TestSupport.waitUntil
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import schoolapi.SchoolApiServer

@RunWith(RobolectricTestRunner::class)
class StaffAttendenceActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server with empty
     * saved attendance. The field is nullable because tests stop it, clear it or point it at a
     * server on another port.
     */
    private var server: SchoolApiServer? = SchoolApiServer.start(8089)
    private var ownServer: HttpServer? = null

    @After
    fun stopServer() {
        server?.stop()
        ownServer?.stop(0)
    }

    /** Answers the app's port 8089 with handle in place of the stand-in, one thread a request. */
    private fun serveAppPort(handle: (HttpExchange) -> Unit) {
        // The SchoolApiServer must release 8089 before the HttpServer can bind it. Clearing the
        // field keeps stopServer from stopping it a second time.
        server!!.stop()
        server = null
        ownServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0).apply {
            createContext("/") { handle(it); it.close() }
            // Giving each request its own thread means a reply that handle holds back does not
            // delay later requests, which the slow-reply test depends on.
            executor = Executors.newCachedThreadPool()
            start()
        }
    }

    /**
     * Opens the screen from home and waits for its list, which loads twice: from onCreate and from
     * the spinner's first selection (the two answers may come together, so it waits for a quiet
     * half second after a list shows). The staff data has 3 teaching and 2 others.
     */
    private fun open(): StaffAttendenceActivity {
        val screen = openFromHome(R.id.buttonStaffAttendance, StaffAttendenceActivity::class.java)
        var shown: RecyclerView.Adapter<*>? = null
        var shownAt = 0L
        waitUntil {
            // Each new adapter restarts the half-second clock. If lists appear at 0 ms and 300 ms,
            // the wait ends only after about 800 ms, with the second list shown.
            if (screen.recyclerView.adapter !== shown) shownAt = System.currentTimeMillis()
            shown = screen.recyclerView.adapter
            shown != null && System.currentTimeMillis() - shownAt > 500
        }
        return screen
    }

    /** Waits until a new list has replaced the adapter shown before action(). */
    private fun reloadAfter(screen: StaffAttendenceActivity, action: () -> Unit) {
        val before = screen.recyclerView.adapter
        action()
        // Relies on each load installing a new adapter object. A load that only changed the
        // existing adapter would leave this condition false.
        waitUntil { screen.recyclerView.adapter !== before }
    }

    private fun row(screen: StaffAttendenceActivity, position: Int): StaffsnewattendenceAdapter.StaffViewHolder {
        // Lays the list out in a 1000 by 10000 area so its rows are bound.
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the cast
        // would then throw.
        screen.recyclerView.measure(0, 0)
        screen.recyclerView.layout(0, 0, 1000, 10000)
        return screen.recyclerView.findViewHolderForAdapterPosition(position) as StaffsnewattendenceAdapter.StaffViewHolder
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun opensOnTodaysListWithTotals() {
        val screen = open()
        assertEquals(SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(Date()), text(screen, R.id.textViewnewdates))
        assertEquals(5, screen.recyclerView.adapter!!.itemCount)
        assertEquals("Anita Rao", row(screen, 0).textViewStudentName.text.toString())
        assertEquals("Present: 0", text(screen, R.id.textViewtpresent))
        assertEquals("OD: 0", text(screen, R.id.textViewOD))
    }

    @Test
    fun staffTypeFilterReloadsTheList() {
        val screen = open()
        val spinner = screen.findViewById<Spinner>(R.id.spinner21)
        // Position 0 is the one already shown, so it comes last. Selecting the current position
        // fires no new selection, and reloadAfter would then wait for a list that never comes.
        for ((position, rows) in listOf(1 to 3, 2 to 2, 0 to 5)) {
            reloadAfter(screen) { spinner.setSelection(position) }
            assertEquals(rows, screen.recyclerView.adapter!!.itemCount)
        }
    }

    @Test
    fun aSlowerEarlierReplyDoesNotReplaceTheListOfTheLatestFilter() {
        var slowReplyFails = false
        // Requests for teaching staff (stafftype=0) are held for a second before being forwarded
        // to a SchoolApiServer on 8090, so the reply to an earlier selection lands after the reply
        // to a later one.
        serveAppPort { ex ->
            val teaching = ex.requestURI.rawQuery.contains("stafftype=0")
            if (teaching) Thread.sleep(1000)
            // With slowReplyFails set, the delayed reply is a 200 whose body is not JSON, so the
            // failure comes from reading the body rather than from the status.
            val body = if (teaching && slowReplyFails) "not json".toByteArray()
                else URL("http://localhost:8090" + ex.requestURI).readBytes()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.write(body)
        }
        server = SchoolApiServer.start(8090)
        val screen = open()
        val spinner = screen.findViewById<Spinner>(R.id.spinner21)
        spinner.setSelection(1)
        // Running the main looper lets position 1 be handled, and its slow request sent, before
        // position 2 replaces the selection.
        shadowOf(Looper.getMainLooper()).idle()
        reloadAfter(screen) { spinner.setSelection(2) }
        // Two seconds outlasts the one-second hold, so the stale reply has arrived before the
        // count is checked. The expected 2 rows are the latest list, not the 3 teaching rows.
        var end = System.currentTimeMillis() + 2000
        waitUntil { System.currentTimeMillis() > end }
        assertEquals(2, screen.recyclerView.adapter!!.itemCount)
        // Nor does a slower earlier failure report itself over the latest list.
        slowReplyFails = true
        val toasts = ShadowToast.shownToastCount()
        spinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        reloadAfter(screen) { spinner.setSelection(0) }
        end = System.currentTimeMillis() + 2000
        waitUntil { System.currentTimeMillis() > end }
        assertEquals(5, screen.recyclerView.adapter!!.itemCount)
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun markingOneRowInEachGroupUpdatesTheTotals() {
        val screen = open()
        row(screen, 0).radioButtonAbsent.performClick()
        row(screen, 1).radioButtonoff.performClick()
        // Status codes follow the order of the bulk cards: Present 0, Absent 1, Half day 2, Late
        // Come 3, LWA 4, CL 5, OFF 6, OD 7.
        assertEquals(1, screen.attendenceStaffsModel[0].attendance)
        assertEquals(6, screen.attendenceStaffsModel[1].attendance)
        assertEquals("Absent: 1", text(screen, R.id.textViewtabsent))
        assertEquals("OFF: 1", text(screen, R.id.textViewoff))
        // Changing a row's status moves it between totals: row 1 leaves OFF, which drops to 0,
        // while Half day rises to 1.
        row(screen, 1).radioButtonHalfDay.performClick()
        assertEquals("Half day: 1", text(screen, R.id.textViewthalf))
        assertEquals("OFF: 0", text(screen, R.id.textViewoff))
        // A, OFF, A on one row: only A stays checked, and A is what the row holds.
        val r = row(screen, 0)
        r.radioButtonoff.performClick()
        r.radioButtonAbsent.performClick()
        val radios = listOf(r.radioButtonPresent, r.radioButtonAbsent, r.radioButtonHalfDay, r.radioButtonlatecoming,
            r.radioButtonlwa, r.radioButtoncl, r.radioButtonoff, r.radioButtonod)
        assertEquals(listOf(r.radioButtonAbsent), radios.filter { it.isChecked })
        assertEquals(1, screen.attendenceStaffsModel[0].attendance)
        assertEquals("Absent: 1", text(screen, R.id.textViewtabsent))
        assertEquals("OFF: 0", text(screen, R.id.textViewoff))
    }

    @Test
    fun eachBulkCardMarksEveryoneOnlyAfterYes() {
        val screen = open()
        val radios = listOf(R.id.radioButtonPresent, R.id.radioButtonAbsent, R.id.radioButtonHalfDay, R.id.radioButtonlatecoming,
            R.id.radioButtonlwa, R.id.radioButtoncl, R.id.radioButtonoff, R.id.radioButtonod)
        val cards = listOf(
            Triple(R.id.cardpresent, R.id.textViewtpresent, "Present"), Triple(R.id.cardabsent, R.id.textViewtabsent, "Absent"),
            Triple(R.id.cardhalf, R.id.textViewthalf, "Half day"), Triple(R.id.cardlate, R.id.textViewtlate, "Late Come"),
            Triple(R.id.cardlwa, R.id.textViewlwa, "LWA"), Triple(R.id.cardlcl, R.id.textViewcl, "CL"),
            Triple(R.id.cardloff, R.id.textViewoff, "OFF"), Triple(R.id.cardlodd, R.id.textViewOD, "OD"))
        // A card's index in cards is the status code it is expected to give every row.
        for ((code, card) in cards.withIndex()) {
            screen.findViewById<View>(card.first).performClick()
            tapDialogButton(BUTTON_NEGATIVE)
            // After No the total is still 0, even though the previous card's Yes marked all five
            // rows with another status.
            assertEquals("${card.third}: 0", text(screen, card.second))
            screen.findViewById<View>(card.first).performClick()
            tapDialogButton(BUTTON_POSITIVE)
            assertTrue(screen.attendenceStaffsModel.all { it.attendance == code })
            assertEquals("${card.third}: 5", text(screen, card.second))
            // Row 4, the last of five, must show the bulk status in its radio buttons, not only in
            // the model.
            assertTrue(row(screen, 4).itemView.findViewById<RadioButton>(radios[code]).isChecked)
        }
    }

    @Test
    fun pickedDateReloadsAndSavedStatusesComeBack() {
        var screen = open()
        // Month 0 is January, since DatePickerDialog months count from zero.
        pickDate(screen, 2026, 0, 5)
        assertEquals("05 Jan, 2026", text(screen, R.id.textViewnewdates))
        screen.findViewById<View>(R.id.cardlate).performClick()
        tapDialogButton(BUTTON_POSITIVE)
        screen.findViewById<View>(R.id.savesbutton).performClick()
        tapDialogButton(BUTTON_POSITIVE)
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The toast shows SchoolApiServer's reply, which counts only rows carrying both an id and
        // a status. So 5 means every row was sent with a status, and the date comes back as
        // yyyy-MM-dd.
        assertEquals("Attendance saved for 5 staff on 2026-01-05", ShadowToast.getTextOfLatestToast())

        screen = open()
        // The same server still holds the statuses under 2026-01-05. Today's list therefore has
        // none, while picking that date again brings back status 3, Late Come, for all five.
        assertTrue(screen.attendenceStaffsModel.all { it.attendance == null })
        pickDate(screen, 2026, 0, 5)
        assertTrue(screen.attendenceStaffsModel.all { it.attendance == 3 })
        assertEquals("Late Come: 5", text(screen, R.id.textViewtlate))
    }

    private fun pickDate(screen: StaffAttendenceActivity, year: Int, month: Int, day: Int) {
        screen.findViewById<View>(R.id.textViewnewdates).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(year, month, day)
        reloadAfter(screen) { tapDialogButton(BUTTON_POSITIVE) }
    }

    @Test
    fun serverStatusFalseKeepsTheListAndSaysSomethingWentWrong() {
        val screen = open()
        // The next load then asks for a date the server cannot parse. SchoolApiServer answers this
        // with status false and an empty data array, and the five rows must stay.
        screen.findViewById<TextView>(R.id.textViewnewdates).text = "not a date"
        screen.findViewById<Spinner>(R.id.spinner21).setSelection(1)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong" }
        assertEquals(5, screen.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun noConnectionSaysSo() {
        // With nothing listening on 8089 every load fails to connect. Clearing the field keeps
        // stopServer from stopping the server twice.
        server!!.stop()
        server = null
        val screen = openFromHome(R.id.buttonStaffAttendance, StaffAttendenceActivity::class.java)
        // Both loads at start have been asked for; the newer one's failure hides the progress bar.
        waitUntil { screen.progressBar.visibility == View.GONE }
        assertEquals("Unable to Connect, Please Check your Internet Connection", ShadowToast.getTextOfLatestToast())
        // A bulk card with no list loaded marks nobody.
        screen.findViewById<View>(R.id.cardpresent).performClick()
        tapDialogButton(BUTTON_POSITIVE)
        assertEquals("Present: 0", text(screen, R.id.textViewtpresent))
    }

    @Test
    fun aServerErrorStatusSaysSomethingWentWrong() {
        val served = AtomicInteger()
        // A length of -1 sends the 500 with no body. The count rises only after the reply has gone
        // out.
        serveAppPort { it.sendResponseHeaders(500, -1); served.incrementAndGet() }
        val screen = openFromHome(R.id.buttonStaffAttendance, StaffAttendenceActivity::class.java)
        // Both loads at start are answered before the test ends, so no reply reaches the next one.
        waitUntil { served.get() == 2 && screen.progressBar.visibility == View.GONE }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyListHidesTheSaveButton() {
        server!!.stop()
        val data = Files.createTempFile("school", ".json")
        // One teaching staff member only, so the full list has one row and the non-teaching filter
        // at position 2 has none.
        Files.writeString(data, """{"staff":[{"id":1,"name":"Anita Rao","type":"teaching","department_id":1}],"buses":[],"students":[]}""")
        server = SchoolApiServer.start(8089, data)
        val screen = open()
        assertEquals(View.VISIBLE, screen.savesbutton.visibility)
        reloadAfter(screen) { screen.findViewById<Spinner>(R.id.spinner21).setSelection(2) }
        assertEquals(View.GONE, screen.savesbutton.visibility)
    }
}
