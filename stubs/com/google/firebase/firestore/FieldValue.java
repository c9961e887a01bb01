// Stand-in for the Firestore SDK class FieldValue: an in-memory store in this process,
// nothing goes over the network.
package com.google.firebase.firestore;

/** Only the server-timestamp sentinel; writes replace it with the Date of the write. */
public final class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {}

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
