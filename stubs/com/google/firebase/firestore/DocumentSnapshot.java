// Stand-in for the Firestore SDK class DocumentSnapshot: an in-memory store in this process,
// nothing goes over the network.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    /** Dates travel as epoch millis so a stored Date maps back to the same Date. */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
        @Override public void write(JsonWriter out, Date d) throws IOException { out.value(d.getTime()); }
        @Override public Date read(JsonReader in) throws IOException { return new Date(in.nextLong()); }
    }.nullSafe()).create();

    private final String id;
    private final Map<String, Object> data; // null when the document does not exist

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public <T> T toObject(Class<T> cls) {
        return data == null ? null : GSON.fromJson(GSON.toJsonTree(data), cls);
    }
}
