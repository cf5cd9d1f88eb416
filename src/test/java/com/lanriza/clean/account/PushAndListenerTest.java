/*
 * Robolectric tests of three push and notification paths. A notification message handed to the
 * messaging service should post exactly one system notification that carries the message body.
 * Once the first activity has signed in, the push token should be written to the backend's token
 * file under the account id. The notification listener should log a post and then a removal. Each
 * test builds its own service or activity through Robolectric and reads the outcome from shadows,
 * the backend's files or the captured log.
 */
package com.lanriza.clean.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.lanriza.clean.Config;
import com.lanriza.clean.TestBackend;
import com.lanriza.clean.firebase.MyFirebaseMessagingService;
import com.lanriza.clean.ui.AboutActivity;
import com.lanriza.clean.ui.home.notification_clean.NotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Push messages and the push token; the notification listener. */
@RunWith(RobolectricTestRunner.class)
public class PushAndListenerTest {

    @Test
    public void aNotificationMessageBecomesASystemNotification() {
        Bundle bundle = new Bundle();
        // The "gcm.n." keys are the ones RemoteMessage reads as the notification part, so the
        // service sees a notification message rather than a data-only one.
        bundle.putString("gcm.n.title", "Smart Clean");
        bundle.putString("gcm.n.body", "1.2 GB of junk found");
        bundle.putString("from", "sender");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The callback is called directly, so no Firebase delivery is involved.
        service.onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists everything posted to the manager, and the count of 1 fails if the
        // message posts more than once.
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("1.2 GB of junk found", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void theTokenReachesTheBackendOnceLoggedIn() throws Exception {
        Robolectric.buildActivity(AboutActivity.class).setup(); // the first activity signs in
        // getResult is read without waiting, so the token task must already be complete here.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Polls the token file for up to 10 s. A read failure becomes an AssertionError because
        // the lambda cannot throw checked exceptions.
        TestBackend.idleUntil(() -> {
            try {
                return Backend.read("tokens.properties").contains(token);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
        // This check is stricter than the poll, because the stored properties line must pair the
        // token with this account's id as its key.
        assertTrue(Backend.read("tokens.properties").contains(Config.get().getAccount().getAccountId() + "=" + token));
    }

    @Test
    public void theListenerHearsPostedAndRemovedNotifications() {
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        Notification notification = new Notification();
        // The notification has no content, since only the listener's two callbacks are exercised:
        // package, id 7, a null tag and this process's uid, pid and user.
        StatusBarNotification sbn = new StatusBarNotification("org.example.chat", "org.example.chat", 7, null,
                Process.myUid(), Process.myPid(), 0, notification, Process.myUserHandle(), System.currentTimeMillis());
        listener.onNotificationPosted(sbn);
        listener.onNotificationRemoved(sbn);
        // ShadowLog keeps log calls per tag in order, so the post must be logged at index 0 and
        // the removal at index 1.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NotificationListener");
        assertEquals("Notification posted", logs.get(0).msg);
        assertEquals("Notification removed", logs.get(1).msg);
    }
}
