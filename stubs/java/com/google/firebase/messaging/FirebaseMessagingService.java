// Stand-in for Firebase Messaging (not served): the service base class the app's push service extends; nothing delivers messages to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called with a new registration token.
     */
    public void onNewToken(String token) {
    }

    /**
     * Called for each message that reaches the app while it runs.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
