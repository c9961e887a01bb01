// Stand-in for the Firestore SDK class SetOptions: an in-memory store in this process,
// nothing goes over the network.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {}

    public static SetOptions merge() {
        return MERGE;
    }
}
