/*
 * Builds and posts this app's notifications through one flow: each builder first registers a
 * channel from MockDatabase inbox-style data, then uses the returned channel id.
 * getStateNotification builds an ongoing notification that opens MainActivity with its parent back
 * stack, and generateStateNotification posts it. generateFCMNotification turns the body of a
 * Firebase message into a dismissible notification. createForegroundNotification returns a bare
 * notification without needing a caller's context. The notification ids are fixed, so posting
 * again under the same id replaces the earlier notification instead of adding one.
 */
package com.lanriza.clean.utils;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.RemoteMessage;
import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

public class NotificationHelper {
    /**
     * Id used by generateStateNotification, so repeated posts update the one ongoing notification
     * in place.
     */
    public static final int NOTIFICATION_ID = 888;
    public static final int NOTIFICATION_AUTOC_ID = 890;
    /**
     * Fixed id for Firebase notifications, so each new message replaces the previous one rather
     * than stacking.
     */
    private static final int NOTIFICATION_AUTO_ID = 889;

    /**
     * Builds the ongoing state notification without posting it; the caller decides where to post
     * it.
     */
    public static Notification getStateNotification(Context context) {
        MockDatabase.InboxStyleEmailAppData data = MockDatabase.getInboxStyleData();
        // On API 26 and later the channel must exist before the notification is posted; below that
        // this is null.
        String channelId = createNotificationChannel(context, data);

        Intent intent = new Intent(context, MainActivity.class);
        // Create the TaskStackBuilder and add the intent, which inflates the back stack
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack adds the parent activities declared for MainActivity, so Back from the
        // opened screen goes through them instead of leaving the app.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
        // FLAG_IMMUTABLE states mutability explicitly, which Android 12 and later require.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        NotificationCompat.DecoratedCustomViewStyle style = new NotificationCompat.DecoratedCustomViewStyle();

        // Ongoing with auto-cancel off keeps it in the shade after a tap; priority 2 is the
        // maximum level used before channels existed; lockscreen visibility comes from the same
        // data as the channel.
        builder.setSmallIcon(R.mipmap.ic_spam_notifications)
                .setContentIntent(resultPendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setShowWhen(false)
                .setOngoing(true)
                .setAutoCancel(false)
                .setPriority(2)
                .setVisibility(data.getChannelLockscreenVisibility());

        Notification notification = builder.build();
        notification.iconLevel = 10000;
        return notification;
    }

    public static void generateStateNotification(Context context){
        Notification notification = getStateNotification(context);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Only on API 26 and later does this build a channel from every field of data and register it;
     * registering an existing id again does not reset importance the user has changed.
     */
    public static String createNotificationChannel(Context mContext, MockDatabase.MockNotificationData data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = data.getChannelId();
            Logger.d("channelId>>" + channelId);
            CharSequence name = data.getChannelName();
            String description = data.getChannelDescription();
            int importance = data.getChannelImportance();
            boolean isEnableVibrate = data.isChannelEnableVibrate();
            int lockscreen = data.getChannelLockscreenVisibility();

            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.enableVibration(isEnableVibrate);
            channel.setDescription(description);
            channel.setLockscreenVisibility(lockscreen);

            // Register the channel with the system
            NotificationManager notificationManager = (NotificationManager)
                    mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            return channelId;
        }
        // Channels don't exist below API 26, so null is returned and passed to the compat
        // builders, which ignore the channel id on those versions.
        return null;
    }


    /**
     * firebase 通知
     */
    public static void generateFCMNotification(Context context, RemoteMessage.Notification message){

        // Only the message body is used; the title is always the app's own string.
        String text = message.getBody();
        MockDatabase.InboxStyleEmailAppData data = MockDatabase.getInboxStyleData();
        String channelId = createNotificationChannel(context, data);
        // No content intent is set, so a tap only dismisses it through auto-cancel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_spam_notifications)
                .setContentTitle(context.getString(R.string.clean))
                .setContentText(text)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(NOTIFICATION_AUTO_ID, builder.build());
    }



    public static void generateAutoCleanNotification(Context context){
    }

    /**
     * 创建一个普通的通知栏
     */
    public static Notification createForegroundNotification() {

        // Takes the Application from Utils, so this works with no context argument, but that
        // lookup must succeed first.
        Application context = Utils.getApplicationByReflection();
        MockDatabase.InboxStyleEmailAppData data = MockDatabase.getInboxStyleData();
        String channelId = createNotificationChannel(context, data);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_spam_notifications)
                .setAutoCancel(true);

        // Returns the notification unposted, with only an icon and auto-cancel set.
        return builder.build();
    }
}
