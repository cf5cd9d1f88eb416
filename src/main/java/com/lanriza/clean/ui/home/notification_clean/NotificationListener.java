/*
 * Receives posted and removed status-bar notifications as a NotificationListenerService and only
 * writes one log line for each under the tag below; the notification itself is not read.
 */
package com.lanriza.clean.ui.home.notification_clean;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

public class NotificationListener extends NotificationListenerService {
    private static final String TAG = "NotificationListener";

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i(TAG, "Notification removed");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.i(TAG, "Notification posted");
    }
}
