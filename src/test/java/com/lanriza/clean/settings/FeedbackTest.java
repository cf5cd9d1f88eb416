/*
 * Sends feedback to TestBackend, which stores what it receives in feedback.txt; the test reads
 * that file back. One test sends over a network, waits for the success toast, and checks that the
 * screen closes. The other removes the active network and checks for the no-network toast and that
 * nothing arrives. A nanoTime suffix makes each message unique, so text left in the shared file by
 * earlier runs cannot satisfy these checks.
 */
package com.lanriza.clean.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanriza.clean.R;
import com.lanriza.clean.TestBackend;
import com.lanriza.clean.ui.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Settings -> Feedback; the message and e-mail reach the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Gives an empty string while nothing has been received yet, so contains() checks fail instead
     * of throwing.
     */
    private static String feedbackFile() throws Exception {
        File file = TestBackend.file("feedback.txt");
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void messageAndEmailReachTheBackend() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Button submit = activity.findViewById(R.id.btn_submit);
        EditText message = activity.findViewById(R.id.edit_input);
        // Submit follows the message field only: it turns on when text is typed and off again once
        // the text is cleared, even with an e-mail filled in.
        assertFalse("submit is off while the message is empty", submit.isEnabled());
        String text = "Scan stops at 80% " + System.nanoTime();
        message.setText(text);
        ((EditText) activity.findViewById(R.id.edit_email)).setText("user@example.com");
        assertTrue(submit.isEnabled());
        message.setText("");
        assertFalse(submit.isEnabled());
        message.setText(text);

        submit.performClick();
        // Waits on the success toast, not a fixed delay, because the send finishes in the
        // background.
        TestBackend.idleUntil(() -> activity.getString(R.string.feedback_succeed).equals(ShadowToast.getTextOfLatestToast()), 10000);
        String received = feedbackFile();
        assertTrue(received, received.contains(text));
        // The e-mail reaches the backend as an email= field next to the message.
        assertTrue(received, received.contains("email=user@example.com"));
        // The screen finishes some time after the toast; 1500 ms of main-looper time covers that
        // delay.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue("the screen closes after the toast", activity.isFinishing());
    }

    @Test
    public void noNetworkShowsTheToastAndSendsNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screen detects that it is offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        String text = "offline message " + System.nanoTime();
        ((EditText) activity.findViewById(R.id.edit_input)).setText(text);
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // A real sleep gives any stray background send time to reach the backend before the test
        // checks that nothing arrived.
        Thread.sleep(300);
        assertFalse(feedbackFile().contains(text));
    }
}
