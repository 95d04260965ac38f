// Stand-in for Firebase Cloud Messaging: the push service and the app's Firebase project
// settings can't be had here. Only the members this project calls; a subscription is only
// recorded, so tests can read it back.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final List<String> subscribedTopics = new ArrayList<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        subscribedTopics.add(topic);
    }

    /** The topics subscribed to so far, in order. */
    public List<String> getSubscribedTopics() {
        return Collections.unmodifiableList(subscribedTopics);
    }
}
