/*
 * Hands out the default FirebaseFirestore instance; each call returns that same instance.
 */
package com.valvirix.sactinapp.utils

import com.google.firebase.firestore.FirebaseFirestore

class FirebaseUtils {
    fun getFireStoreDatabase(): FirebaseFirestore = FirebaseFirestore.getInstance()
}
