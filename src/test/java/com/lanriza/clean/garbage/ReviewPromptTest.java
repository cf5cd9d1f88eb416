/*
 * Runs two scan-and-clean rounds inside one test and checks which services the application has
 * started after each. After the first round none is recorded. After the second, the stored
 * "clean_time" count is 2 and a bind to the review service is recorded. The shown-dialog count
 * still equals the one taken after round one.
 */
package com.lanriza.clean.garbage;

import static com.lanriza.clean.garbage.GarbageCleanTest.clean;
import static com.lanriza.clean.garbage.GarbageCleanTest.scanned;
import static com.lanriza.clean.garbage.GarbageCleanTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.OurGarbageCleanActivity;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The in-app review is asked for after the second general clean, not after the first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReviewPromptTest {

    @Test
    public void secondCleanAsksForTheReview() throws Exception {
        new Junk();
        Junk.grantDataDir();
        OurGarbageCleanActivity activity = scanned(start());
        clean(activity);
        // getNextStartedService takes the oldest recorded start off the queue, so null means the
        // first clean started no service at all.
        assertNull("the first clean does not ask", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Baseline for the last assertion: any dialog shown during the second round would raise
        // this count.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.finish();

        // A fresh Junk for the second round; Junk.grantDataDir is not called again, so the grant
        // from the first round is relied on.
        new Junk();
        activity = scanned(start());
        clean(activity);
        Junk.settle(500);
        assertEquals(2, MmkvUtil.getInt("clean_time", 0));
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("Play's review service is asked", "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE", review.getAction());
        assertEquals("com.android.vending", review.getPackage());
        assertEquals("no interstitial in its place", dialogs, ShadowDialog.getShownDialogs().size());
        // The second round still reports 11.43KB, the same total the first round's Junk gives.
        assertNotNull("the clean ends normally", Junk.text(activity, activity.getString(R.string.cleaned_junks, "11.43KB")));
    }
}
