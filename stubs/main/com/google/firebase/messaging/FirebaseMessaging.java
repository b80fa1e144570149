/* Stand-in for Firebase Cloud Messaging (not served here): a subscription reaches no server. */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Returns void and contacts no server, where the library returns a Task.
     */
    public void subscribeToTopic(String topic) {
    }
}
