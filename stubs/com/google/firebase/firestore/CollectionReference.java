// Stand-in for the Firestore SDK class CollectionReference: an in-memory store in this process,
// nothing goes over the network.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path, new ArrayList<>(), -1);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, path, id);
    }

    public Task<DocumentReference> add(Object data) {
        String id = store.nextAutoId();
        store.docs(path).put(id, FirebaseFirestore.copyMap(data, new Date()));
        return Tasks.forResult(new DocumentReference(store, path, id));
    }
}
