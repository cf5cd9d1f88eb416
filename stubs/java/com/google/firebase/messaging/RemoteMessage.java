// Stand-in for Firebase Messaging (not served): a message read from its Bundle the way the service receives it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The notification part comes from the "gcm.n.title"/"gcm.n.body" keys; every other key not
 * reserved by the service ("google.*", "gcm.*", "from", "message_type", "collapse_key") is data.
 */
public class RemoteMessage {
    private final Bundle mBundle;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : mBundle.keySet()) {
            Object value = mBundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /**
     * null when the message carries no notification part.
     */
    public Notification getNotification() {
        if (mBundle.containsKey("gcm.n.title") || mBundle.containsKey("gcm.n.body")) {
            return new Notification(mBundle.getString("gcm.n.body"));
        }
        return null;
    }

    public static class Notification {
        private final String mBody;

        Notification(String body) {
            mBody = body;
        }

        public String getBody() {
            return mBody;
        }
    }
}
