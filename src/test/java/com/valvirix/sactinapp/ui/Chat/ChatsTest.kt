/*
 * Robolectric tests of the chat flow. A teacher stored in preferences opens the chat list and
 * picks a student fetched from SchoolApiServer. The chat screen then finds or creates the
 * one-to-one group in Firestore and stores messages under it. Helpers drive the screens by taps
 * and run the main looper so callbacks land before assertions. Each test stores its own teacher
 * id, so one test's group queries don't match another's groups.
 */
package com.valvirix.sactinapp.ui.Chat

import android.content.Context
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.valvirix.sactinapp.MainActivity
import com.valvirix.sactinapp.R
import com.valvirix.sactinapp.SharedPrefManager
import com.valvirix.sactinapp.TestSupport.storeTeacher
import com.valvirix.sactinapp.TestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import schoolapi.SchoolApiServer

@RunWith(RobolectricTestRunner::class)
class ChatsTest {
    /**
     * Made once per test instance, since JUnit builds one per test, and stopped in stopServer so
     * the next test can bind port 8089 again.
     */
    private val server = SchoolApiServer.start(8089)
    private val store = FirebaseFirestore.getInstance()

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Idling runs the main-thread work that setup left queued, such as fragment commits and posted
     * callbacks.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chatList(home: MainActivity) = home.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * From the chat list: the new-chat button, then the student at position, as a teacher taps them.
     * With ready false the chat is open before its group lookup has answered.
     */
    private fun chatWithStudent(position: Int, ready: Boolean = true): ChatActivity {
        val home = home()
        home.findViewById<android.view.View>(R.id.fabNewChat).performClick()
        // Each step builds the next activity from the intent the previous one started, as the
        // system would.
        val students = Robolectric.buildActivity(NewChatStudentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = students.findViewById<ListView>(R.id.listViewStudents)
        // The students arrive on a Retrofit thread and are posted back, so waitUntil runs the
        // looper until the adapter is set.
        waitUntil { list.adapter != null }
        list.performItemClick(null, position, 0)
        val controller = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(students).nextStartedActivity)
        // Without setup and idling, the activity is only created, started and resumed, so work
        // queued by the group lookup has not run yet.
        if (!ready) return controller.create().start().resume().get()
        val chat = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return chat
    }

    private fun send(chat: ChatActivity, text: String) {
        chat.findViewById<TextView>(R.id.messageArea).text = text
        chat.findViewById<android.view.View>(R.id.fabSend).performClick()
        // Lets the send's posted work, and any pending lookup answer, run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Members are "<id>_<role>" keys with teacher role 2, so teacher 31 is "31_2". .result reads
     * the task at once, so the query must already be complete.
     */
    private fun groupsOf(member: String) =
        store.collection("schools/kpcmsnvidyalayam/groups").whereArrayContains("members", member).get().result.documents

    @Test
    fun aNewChatWithAStudentMakesTheGroupAndSendsMessages() {
        storeTeacher("31")
        val chat = chatWithStudent(0)
        assertEquals("Rahul K", chat.findViewById<TextView>(R.id.textViewName).text.toString())
        // Picking student 0 stores that student's user record under "11_1", with role 1.
        val student = store.collection("schools/kpcmsnvidyalayam/users").document("11_1").get().result
        assertEquals("Rahul K", student.toObject(ChatUserModel::class.java)!!.name)
        val group = groupsOf("31_2").single()
        val fields = group.toObject(Map::class.java)!!
        assertEquals(listOf("11_1", "31_2"), fields["members"])
        assertEquals("31_2", fields["createdBy"])

        send(chat, "Homework is due Monday")
        send(chat, "Bring the lab record")
        // mValues keeps the messages in send order, and the adapter shows the same two.
        assertEquals(listOf("Homework is due Monday", "Bring the lab record"), chat.mValues.map { it.msg })
        assertEquals(2, chat.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        val stored = store.collection("schools/kpcmsnvidyalayam/messages/${group.id}/messages").get().result
        assertEquals(listOf("31_2", "31_2"), stored.documents.map { it.toObject(ChatMessageModel::class.java)!!.sentBy })
    }

    @Test
    fun sendBeforeTheGroupIsKnownKeepsTheTextUntilItIs() {
        storeTeacher("34")
        val chat = chatWithStudent(0, ready = false)
        // The lookup hasn't answered yet, so this tap stores nothing and leaves the text in the
        // box; the idle inside send lets the lookup answer.
        send(chat, "Early")
        assertEquals("Early", chat.findViewById<TextView>(R.id.messageArea).text.toString())
        send(chat, "Early")
        val group = groupsOf("34_2").single()
        val stored = store.collection("schools/kpcmsnvidyalayam/messages/${group.id}/messages").get().result
        // Only the second tap stored a message, so the store holds exactly one "Early".
        assertEquals(listOf("Early"), stored.documents.map { it.toObject(ChatMessageModel::class.java)!!.msg })
    }

    @Test
    fun theChatListShowsTheTeachersGroupsAndOpensOne() {
        storeTeacher("32")
        send(chatWithStudent(1), "See you at the PTA meeting")
        val home = home()
        val teacher = store.collection("schools/kpcmsnvidyalayam/users").document("32_2").get().result
        // The teacher's own user record exists under "32_2" with the stored name.
        assertEquals("Meera Menon", teacher.toObject(ChatUserModel::class.java)!!.name)
        // The list's view made anew, as on a return from the back stack, shows each group once.
        val chats = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // Detach, then attach, destroys and recreates the fragment's view while the fragment lives
        // on; itemCount 1 below shows the recreated list holds the group only once.
        home.supportFragmentManager.beginTransaction().detach(chats).commitNow()
        home.supportFragmentManager.beginTransaction().attach(chats).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = chatList(home)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // A one-to-one row shows the student's name rather than the group's.
        assertEquals("Fathima S", row.findViewById<TextView>(R.id.textViewName).text.toString())

        row.performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("See you at the PTA meeting"), chat.mValues.map { it.msg })
    }

    @Test
    fun pickingTheSameStudentAgainFindsTheGroup() {
        storeTeacher("33")
        // The same student twice more: the second pick finds the first group instead of making
        // another, and loads its message.
        send(chatWithStudent(2), "First")
        val again = chatWithStudent(2)
        assertEquals(1, groupsOf("33_2").size)
        assertEquals(listOf("First"), again.mValues.map { it.msg })
        send(again, "Second")
        assertEquals(listOf("First", "Second"), chatWithStudent(2).mValues.map { it.msg })
    }

    @Test
    fun withNoStoredTeacherTheChatsStayEmpty() {
        // With the preferences cleared, getSelected_teacher returns null.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefManager.PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit()
        val usersBefore = store.collection("schools/kpcmsnvidyalayam/users").get().result.documents.size
        val home = home()
        // With no teacher, the list never gets an adapter, the new-chat button starts nothing, and
        // no user record is written.
        assertNull(chatList(home).adapter)
        home.findViewById<android.view.View>(R.id.fabNewChat).performClick()
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(usersBefore, store.collection("schools/kpcmsnvidyalayam/users").get().result.documents.size)
    }
}
