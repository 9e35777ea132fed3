// Stand-in for Google Play services' GcmPubSub: records which topics each token subscribed to.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GcmPubSub {
    private static GcmPubSub instance;
    private final Map<String, Set<String>> topics = new HashMap<>();

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public synchronized void subscribe(String token, String topic, Bundle extras) {
        if (!topics.containsKey(token)) {
            topics.put(token, new LinkedHashSet<>());
        }
        topics.get(token).add(topic);
    }

    /**
     * The topics the token has subscribed to, for tests to read.
     */
    public synchronized Set<String> getTopics(String token) {
        return topics.containsKey(token) ? new LinkedHashSet<>(topics.get(token)) : new LinkedHashSet<>();
    }
}
