/*
 * Runs a two-person chat between the selected teacher and either a student passed in the intent or
 * an existing chat group. For a student, it writes the student's user record to Firestore and
 * looks up their shared group, creating one when none matches. The id it gets back both allows
 * sending and decides which messages collection is read. Messages are read once into mValues, the
 * same list the adapter holds. A sent message is added there only after Firestore accepts the
 * write.
 */
package com.valvirix.sactinapp.ui.Chat

import android.content.ContentValues
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valvirix.sactinapp.R
import com.valvirix.sactinapp.SharedPrefManager
import com.valvirix.sactinapp.databinding.ActivityChatBinding
import com.valvirix.sactinapp.ui.student.StudentModel
import com.valvirix.sactinapp.ui.teacher.TeacherModel
import com.valvirix.sactinapp.utils.FirebaseUtils
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions

import java.util.Date

class ChatActivity : AppCompatActivity() {

    /**
     * Shared with ChatAdapter, so each add here must be followed by a notify call for the list to
     * redraw.
     */
    var mValues = arrayListOf<ChatMessageModel>()
    lateinit var mAdapter: ChatAdapter
    lateinit var student: StudentModel
    lateinit var teacher: TeacherModel
    /**
     * Set only on the student path; for a chat group it stays null and the avatar shows just the
     * placeholder.
     */
    var photo: String? = null
    var chatGroup: ChatGroupModel? = null
    /**
     * Empty until a group id is known, from the intent or from the Firestore lookup or create.
     */
    var groupId = ""
    var role = 2
    lateinit var name: String
    lateinit var subtitle: String


    private lateinit var binding: ActivityChatBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no selected teacher, onCreate returns here: the layout is shown but has no adapter,
        // no text and no click handlers.
        teacher = SharedPrefManager.getInstance(this).getSelected_teacher()?:return
        // Must run after the teacher is read, since the adapter needs the staff id, and before any
        // fetch, since the fetches call mAdapter.
        setUpRecyclerView()
        if (intent.hasExtra("student")){
            student = intent.getSerializableExtra("student") as StudentModel
            addGroupAndStudentUser()
            name = student.vchr_student_name
            // A missing class or division adds nothing, so class "5" and no division gives "5".
            subtitle = (student.classes?.vchr_class_name ?: "")+(student.division?.vchr_division_name ?: "")
            photo = student.vchr_photo
        }else{
            // On this path the group id is known at once, so messages load immediately.
            chatGroup = intent.getSerializableExtra("chatGroup") as ChatGroupModel
            groupId = chatGroup!!.groupId
            name = chatGroup!!.name
            subtitle = chatGroup!!.desc
            getMessages()
        }
        binding.textViewSubtitle.text = subtitle
        binding.textViewName.text = name
        Glide.with(this).load(photo).apply(RequestOptions().placeholder(R.drawable.empty_profile)).into(binding.avatarImage)

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }

        binding.fabSend.setOnClickListener {
            // Until the group is found or made there is nowhere to store it: the text stays.
            if (groupId.isEmpty()) return@setOnClickListener
            sendMessage(binding.messageArea.text.toString())
            binding.messageArea.setText("")
        }


    }

    private fun getMessages() {
        // A single get(), not a listener, so messages sent later by others appear only when the
        // screen is opened again.
        FirebaseUtils().getFireStoreDatabase().collection("schools/kpcmsnvidyalayam/messages/$groupId/messages")
                .get()
                .addOnSuccessListener {
                    val docs = it.documents
                    if (docs.isNotEmpty()){
                        // Documents that map to null are skipped; an empty result leaves the list
                        // and adapter untouched.
                        for (doc in it.documents){
                            val message = doc.toObject(ChatMessageModel::class.java)
                            if (message != null){
                                mValues.add(message)
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
    }

    private fun setUpRecyclerView() {
        val listener = object : ChatAdapter.OnListClickListener {
            override fun onListClick(message: ChatMessageModel) {
            }
        }
        // The adapter receives the same id string that sendMessage writes as sentBy.
        mAdapter = ChatAdapter(mValues,listener,teacher.pk_int_staff_id+"_2")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
    }

    /** Only called once groupId is known, since an empty one leaves the path an empty segment. */
    private fun sendMessage(mes: String) {
        // The suffix on sentBy matches sentRole 2, just as student ids carry "_1" alongside role
        // 1. createdAt is left for the server to fill in.
        val msg = hashMapOf(
                "sentBy" to teacher.pk_int_staff_id+"_2",
                "sentRole" to 2,
                "msg" to mes,
                "attachments" to "[]",
                "createdAt" to FieldValue.serverTimestamp()
        )

        FirebaseUtils().getFireStoreDatabase().collection("schools/kpcmsnvidyalayam/messages/$groupId/messages")
            .add(msg)
            .addOnSuccessListener { documentReference ->
                mValues.add(ChatMessageModel(teacher.pk_int_staff_id+"_2", 2, mes, "[]", null, Date()))
                // The message was appended at the end, so its index is size minus one.
                mAdapter.notifyItemInserted(mValues.size - 1)
            }
            .addOnFailureListener { e ->
                Log.w(ContentValues.TAG, "Error adding document $e")
            }
    }


    private fun addGroupAndStudentUser() {
        val desc = (student.classes?.vchr_class_name ?: "")+(student.division?.vchr_division_name ?: "")
        // Stored under "<id>_1" with merge, so fields of an existing user document that are not
        // named here are kept.
        val studentUser = hashMapOf(
                "userId" to student.id,
                "role" to 1,
                "name" to student.vchr_student_name,
                "photo" to student.vchr_photo,
                "desc" to desc
        )
        FirebaseUtils().getFireStoreDatabase().collection("schools/kpcmsnvidyalayam/users")
                .document("${student.id}_1").set(studentUser, SetOptions.merge())
                .addOnSuccessListener { }
                .addOnFailureListener { e ->
                    Log.w(ContentValues.TAG, "Error adding document $e")
                }

        //get groups
        FirebaseUtils().getFireStoreDatabase().collection("schools/kpcmsnvidyalayam/groups")
                .whereEqualTo("members", arrayListOf("${student.id}_1", teacher.pk_int_staff_id+"_2"))
                .whereEqualTo("type",1)
                .limit(1)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val documents = task.result
                        // The members filter matches only an array equal to these two ids in this
                        // exact order; type 1 marks this kind of group.
                        if (documents.isEmpty) {
                            val group = hashMapOf(
                                    "name" to "",
                                    "photo" to "",
                                    "members" to arrayListOf("${student.id}_1", teacher.pk_int_staff_id+"_2"),
                                    "createdBy" to teacher.pk_int_staff_id+"_2",
                                    "type" to 1,
                                    "createdAt" to FieldValue.serverTimestamp(),
                                    "updatedAt" to FieldValue.serverTimestamp()
                            )
                            // Once the add succeeds, the generated document id becomes groupId,
                            // which allows sending; a new group has no messages to load.
                            FirebaseUtils().getFireStoreDatabase().collection("schools/kpcmsnvidyalayam/groups")
                                    .add(group)
                                    .addOnSuccessListener { documentReference ->
                                        groupId = documentReference.id
                                    }
                                    .addOnFailureListener { e ->
                                        Log.w(ContentValues.TAG, "Error adding document $e")
                                    }
                        }else{
                            // Because of limit(1) this loop runs at most once.
                            for (doc in documents){
                                chatGroup = doc.toObject(ChatGroupModel::class.java)
                                groupId = doc.id
                            }
                            // Only a found group has messages to read, and its id is known here.
                            getMessages()
                        }
                    } else {
                        // A failed lookup leaves groupId empty, so sending stays blocked.
                        Log.d("TAG", "Error: ", task.exception)
                    }
                }
    }

}
