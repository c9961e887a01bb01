/*
 * Shows the chat groups a selected teacher belongs to and opens a chat when a row is tapped. Once
 * the view exists, it reads the teacher from shared preferences, merges the teacher's user record
 * into the users collection, and queries the groups collection for documents whose members array
 * contains the teacher's id. The query's success listener fills chatList. Its complete listener,
 * registered after it on the same task, builds the adapter over that list. One-to-one chats later
 * fetch their other member and refresh the adapter.
 */
package com.valvirix.sactinapp.ui.Chat

import android.content.ContentValues.TAG
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvirix.sactinapp.SharedPrefManager
import com.valvirix.sactinapp.databinding.FragmentChatsListingBinding
import com.valvirix.sactinapp.ui.teacher.TeacherModel
import com.valvirix.sactinapp.utils.FirebaseUtils
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions

class ChatsListingTeacherFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = ChatsListingTeacherFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding: FragmentChatsListingBinding

    lateinit var teacher: TeacherModel
    /**
     * Role code for this user, used as the suffix of user ids such as "17_2"; getChats uses the
     * literal 2 in its membership query, the same value as this default.
     */
    var role: Int = 2
    /**
     * Filled by getChats and handed by reference to the adapter, so member data added later to
     * these group objects shows through it.
     */
    var chatList: ArrayList<ChatGroupModel> = ArrayList()
    lateinit var mAdapter: ChatsGroupsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentChatsListingBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Without a selected teacher nothing loads and the new-chat button gets no click listener.
        val selectedTeacher = context?.let { SharedPrefManager.getInstance(it).selected_teacher }
        if (selectedTeacher != null) {
            teacher = selectedTeacher

            addUser()
            getChats()

            binding.fabNewChat.setOnClickListener { startActivity(Intent(requireActivity(),NewChatStudentActivity::class.java)) }
        }
    }

    private fun addUser() {
        // The record is stored under the id "<staffId>_<role>", and status 1 is written every time
        // the view is created with a selected teacher.
        val user = hashMapOf(
            "userId" to teacher.pk_int_staff_id,
            "role" to role,
            "name" to teacher.vchr_staff_name,
            "photo" to teacher.vchr_staff_photo,
            "desc" to teacher.vchr_designation,
            "status" to 1,
        )
        FirebaseUtils().getFireStoreDatabase().collection("schools/kpcmsnvidyalayam/users")
            .document("${teacher.pk_int_staff_id}_${role}")
            .set(user, SetOptions.merge())
            .addOnSuccessListener { }
            .addOnFailureListener { e -> Log.w(TAG, "Error adding document $e") }
    }

    private fun getChats() {
        FirebaseUtils().getFireStoreDatabase().collection("schools/kpcmsnvidyalayam/groups")
            .whereArrayContains("members", "${teacher.pk_int_staff_id}_2")
            .get()
            .addOnSuccessListener { queryDocumentSnapshots ->
                // The fragment keeps chatList when its view is made again: start it afresh.
                chatList.clear()
                if (!queryDocumentSnapshots.isEmpty) {
                    val list: MutableList<DocumentSnapshot> = queryDocumentSnapshots.documents
                    for (d in list) {
                        // memberDatas is reset to a fresh list so each group starts with no member
                        // details.
                        val obj = d.toObject(ChatGroupModel::class.java)!!
                        obj.memberDatas = ArrayList()
                        obj.groupId = d.id
                        // type 1 is a one-to-one chat: look up the other member
                        when (obj.type) {
                            1 -> {
                                // For members ["17_2", "40_1"] and staff id 17, the own id matches
                                // the first entry and "40_1" is fetched; only the first two
                                // entries are ever read.
                                val chatUserId =
                                    if (obj.members[0] == "${teacher.pk_int_staff_id}_${role}") {
                                        obj.members[1]
                                    } else {
                                        obj.members[0]
                                    }
                                FirebaseUtils().getFireStoreDatabase()
                                    .collection("schools/kpcmsnvidyalayam/users")
                                    .document(chatUserId)
                                    .get()
                                    .addOnSuccessListener { userDocument ->
                                        userDocument.toObject(ChatUserModel::class.java)?.let { obj.memberDatas.add(it) }
                                        mAdapter.notifyDataSetChanged()
                                    }
                            }

                        }

                        // Each group is added at once, before its member lookup returns, so a row
                        // can appear first without member data.
                        chatList.add(obj)


                    }
                }
            }.addOnCompleteListener { task ->
                if (task.isSuccessful) {

                    val listener = object : ChatsGroupsAdapter.OnListClickListener {
                        override fun onListClick(chatGroupModel: ChatGroupModel) {
                            startActivity(
                                Intent(requireActivity(), ChatActivity::class.java)
                                    .putExtra("chatGroup", chatGroupModel)
                            )
                        }
                    }

                    mAdapter = ChatsGroupsAdapter(chatList, listener)
                    binding.recyclerView.layoutManager = LinearLayoutManager(context)
                    binding.recyclerView.adapter = mAdapter

                } else {
                    Log.d("TAG", "Error: ", task.exception)
                }
            }
    }
}
