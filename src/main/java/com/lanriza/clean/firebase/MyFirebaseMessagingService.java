/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token is logged without its value and
 * handed to sendRegistrationToServer, whose body is empty. An incoming message with a notification
 * payload becomes a local notification through NotificationHelper. A data payload calls
 * scheduleJob, whose body is also empty.
 */
package com.lanriza.clean.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanriza.clean.utils.NotificationHelper;
import com.z048.common.utils.Logger;

/**
 * 我的Firebase消息服务
 *
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.d("FCM Token refreshed");
        sendRegistrationToServer(token);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Both payload checks are independent, so a message carrying data and a notification does
        // both.
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            NotificationHelper.generateFCMNotification(getApplicationContext(),remoteMessage.getNotification());
        }
    }

    private void scheduleJob() {
    }

    private void handleNow() {
    }

    private void sendRegistrationToServer(String token) {
    }

}
