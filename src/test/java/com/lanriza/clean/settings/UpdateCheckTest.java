/*
 * Drives the main screen's start-up update check against a local test backend whose
 * version.properties file the tests rewrite. Before each test the file's bytes are kept and false
 * is stored under isFirstStart; after it the kept bytes are written back, so an offered version
 * never leaks into the next test. offer swaps in a version code and name, startAndWaitForTheCheck
 * starts the main screen and waits until the check stores its time under "update_lasttime", and
 * each test then inspects the latest dialog, the started intent or the latest toast.
 */
package com.lanriza.clean.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.TestBackend;
import com.lanriza.clean.ui.dialog.UpdateDialog;
import com.z048.common.utils.MmkvUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The once-a-day update check after the splash, against the backend's newest version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private File versionFile;
    /**
     * The file as found before the test, written back byte for byte in restoreVersion.
     */
    private byte[] shipped;

    @Before
    public void keepVersion() throws Exception {
        versionFile = TestBackend.file("version.properties");
        shipped = Files.readAllBytes(versionFile.toPath());
        MmkvUtil.put("isFirstStart", false);
    }

    @After
    public void restoreVersion() throws Exception {
        Files.write(versionFile.toPath(), shipped);
    }

    private void offer(long versionCode, String versionName) throws Exception {
        // (?m) makes ^ and $ match at each line, so only the versionCode and versionName lines
        // change and every other property keeps its shipped value; offer(60, "1.0.60") turns the
        // versionCode line into versionCode=60. If a key has no line, nothing is replaced and it
        // stays absent.
        String text = new String(shipped, StandardCharsets.UTF_8)
                .replaceAll("(?m)^versionCode=.*$", "versionCode=" + versionCode)
                .replaceAll("(?m)^versionName=.*$", "versionName=" + versionName);
        Files.write(versionFile.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static MainActivity startAndWaitForTheCheck() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A nonzero "update_lasttime" marks the check as done, the same key
        // checkedTodayAlreadyAsksNotAgain seeds; 15000 is the limit handed to
        // TestBackend.idleUntil.
        TestBackend.idleUntil(() -> MmkvUtil.getLong("update_lasttime", 0) != 0, 15000);
        // More main-looper time, so a dialog posted after the time was stored is shown before the
        // test looks for it.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void newerVersionShowsTheDialogWhoseOkOpensTheStore() throws Exception {
        offer(60, "1.0.60");
        MainActivity activity = startAndWaitForTheCheck();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertTrue(dialog.isShowing());
        assertEquals("1.0.60", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        dialog.findViewById(R.id.okView).performClick();
        // The OK button's intent is taken from the application shadow's queue of started
        // activities.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void sameVersionShowsNothingAndTheSettingsItemSaysNewest() {
        MainActivity activity = startAndWaitForTheCheck();
        // Without offer the backend keeps the shipped version, so no dialog is shown during this
        // test and getLatestDialog returns null.
        assertNull(ShadowDialog.getLatestDialog());
        // Position 2 of the tab bar opens settings; the 1000 ms of looper time lets that page
        // appear before SettingsTab.tap looks for its row.
        activity.getTabLayout().findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        SettingsTab.tap(activity, R.string.setting_to_update);
        assertEquals(activity.getString(R.string.update_newest_alert), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkedTodayAlreadyAsksNotAgain() throws Exception {
        offer(60, "1.0.60");
        // One second ago is still today unless the test runs in the first second after midnight;
        // it is stored before the start so the check finds it already ran today.
        long earlierToday = System.currentTimeMillis() - 1000;
        MmkvUtil.put("update_lasttime", earlierToday);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // A real sleep for io-thread work between two rounds of looper time, giving a check that
        // did run the chance to show its dialog.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        // The stored time is unchanged, so the check neither ran nor rewrote it.
        assertEquals(earlierToday, MmkvUtil.getLong("update_lasttime", 0));
    }
}
