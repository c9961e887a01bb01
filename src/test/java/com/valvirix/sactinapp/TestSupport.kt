package com.valvirix.sactinapp

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import com.google.gson.Gson
import com.valvirix.sactinapp.ui.teacher.TeacherModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the tests share: the teacher that login stores, and waiting for the main thread's work. */
object TestSupport {
    fun storeTeacher(id: String = "7") {
        val teacher = TeacherModel(id, "Meera Menon", "", "Teacher")
        RuntimeEnvironment.getApplication()
            .getSharedPreferences(SharedPrefManager.PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(SharedPrefManager.KEY_SELECTED_TEACHER, Gson().toJson(teacher)).commit()
    }

    /** Opens a screen as the home screen does: a tap on its button, then the started intent. */
    fun <T : Activity> openFromHome(buttonId: Int, screen: Class<T>): T {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<android.view.View>(buttonId).performClick()
        return Robolectric.buildActivity(screen, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last. */
    fun tapDialogButton(which: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        val button = (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(which)
            ?: (dialog as android.app.AlertDialog).getButton(which)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until done() holds: the school API answers on other threads. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
