// Stand-in for the Firestore SDK class FirebaseFirestore: an in-memory store in this process,
// nothing goes over the network.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Collection path -> documents of that collection, sorted by document id. */
    final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private long autoIdCounter = 0;

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        String[] segments = path.split("/", -1);
        for (String s : segments) {
            if (s.isEmpty()) throw new IllegalArgumentException("Invalid path (empty segment): " + path);
        }
        if (segments.length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference, odd number of segments required: " + path);
        }
        return new CollectionReference(this, path);
    }

    TreeMap<String, Map<String, Object>> docs(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, k -> new TreeMap<>());
    }

    /** Zero-padded counter, so id order is write order. */
    String nextAutoId() {
        return String.format("%020d", ++autoIdCounter);
    }

    /** Deep copy of maps and lists; a FieldValue sentinel becomes {@code now} when non-null. */
    @SuppressWarnings("unchecked")
    static Object copy(Object v, Date now) {
        if (v instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                out.put(e.getKey(), copy(e.getValue(), now));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add(copy(o, now));
            return out;
        }
        if (v instanceof Date) return new Date(((Date) v).getTime());
        if (v instanceof FieldValue && now != null) return new Date(now.getTime());
        return v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Object m, Date now) {
        return (Map<String, Object>) copy(m, now);
    }
}
