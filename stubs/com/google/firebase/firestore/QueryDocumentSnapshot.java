// Stand-in for the Firestore SDK class QueryDocumentSnapshot: an in-memory store in this process,
// nothing goes over the network.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }
}
