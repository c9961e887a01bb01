// Stand-in for the Firestore SDK class Query: an in-memory store in this process,
// nothing goes over the network.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query {
    final FirebaseFirestore store;
    final String path;
    private final List<Predicate<Map<String, Object>>> filters;
    private final long limit;

    Query(FirebaseFirestore store, String path, List<Predicate<Map<String, Object>>> filters, long limit) {
        this.store = store;
        this.path = path;
        this.filters = filters;
        this.limit = limit;
    }

    private Query with(Predicate<Map<String, Object>> filter) {
        List<Predicate<Map<String, Object>>> f = new ArrayList<>(filters);
        f.add(filter);
        return new Query(store, path, f, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        Object v = FirebaseFirestore.copy(value, null);
        return with(doc -> doc.containsKey(field) && valuesEqual(doc.get(field), v));
    }

    public Query whereArrayContains(String field, Object value) {
        Object v = FirebaseFirestore.copy(value, null);
        return with(doc -> doc.get(field) instanceof List
                && ((List<?>) doc.get(field)).stream().anyMatch(e -> valuesEqual(e, v)));
    }

    /**
     * Here zero gives an empty result and a negative n no limit, while the Firestore SDK throws
     * for any limit that is not positive.
     */
    public Query limit(long n) {
        return new Query(store, path, filters, n);
    }

    /**
     * Returns an already completed Task, unlike the SDK, whose get() completes later.
     */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : store.docs(path).entrySet()) {
            if (limit >= 0 && result.size() >= limit) break;
            if (filters.stream().allMatch(f -> f.test(e.getValue()))) {
                result.add(new QueryDocumentSnapshot(e.getKey(), FirebaseFirestore.copyMap(e.getValue(), null)));
            }
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }

    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isWhole(a) && isWhole(b)) return ((Number) a).longValue() == ((Number) b).longValue();
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a, y = (List<?>) b;
            if (x.size() != y.size()) return false;
            for (int i = 0; i < x.size(); i++) if (!valuesEqual(x.get(i), y.get(i))) return false;
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }

    private static boolean isWhole(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
