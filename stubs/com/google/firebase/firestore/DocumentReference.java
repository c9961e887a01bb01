// Stand-in for the Firestore SDK class DocumentReference: an in-memory store in this process,
// nothing goes over the network.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore store, String collectionPath, String id) {
        this.store = store;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** SetOptions only offers merge(): fields are merged into an existing document, else it is created. */
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = FirebaseFirestore.copyMap(data, new Date());
        Map<String, Object> existing = store.docs(collectionPath).get(id);
        if (existing == null) store.docs(collectionPath).put(id, fields);
        else existing.putAll(fields);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> data = store.docs(collectionPath).get(id);
        return Tasks.forResult(new DocumentSnapshot(id, data == null ? null : FirebaseFirestore.copyMap(data, null)));
    }
}
