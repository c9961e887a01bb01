package com.valvirix.sactinapp

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.valvirix.sactinapp.ui.teacher.TeacherModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the tests share: the teacher that login stores, and waiting for the main thread's work. */
object TestSupport {
    fun storeTeacher(id: String = "7") {
        val teacher = TeacherModel(id, "Meera Menon", "", "Teacher")
        RuntimeEnvironment.getApplication()
            .getSharedPreferences(SharedPrefManager.PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(SharedPrefManager.KEY_SELECTED_TEACHER, Gson().toJson(teacher)).commit()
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
