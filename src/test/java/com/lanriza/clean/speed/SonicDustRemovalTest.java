package com.lanriza.clean.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.SonicDustRemovalActivity;
import com.lanriza.clean.ui.dialog.ExitProcessingDialog;
import com.lanriza.clean.ui.dialog.InterstitialAdsDialog;
import com.lanriza.clean.ui.dialog.SonicCleanDialog;
import com.z048.common.utils.MmkvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Sonic dust removal: confirm, the sound from the assets, the 51 s run, back asks first. */
@RunWith(RobolectricTestRunner.class)
public class SonicDustRemovalTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private SonicDustRemovalActivity activity;
    private Button button;

    private static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Before
    public void setUp() {
        // The host's media player knows the clip: 2 s long, prepared after 50 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(2000, 50));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.buildActivity(SonicDustRemovalActivity.class).setup().get();
        FreeMemoryTest.showWindow(activity);
        // From here frames come with the clock as on a device, not one after another at once.
        ShadowChoreographer.setPaused(true);
        button = activity.findViewById(R.id.bt);
    }

    @org.junit.After
    public void restoreFrameClock() {
        ShadowChoreographer.setPaused(false);
    }

    /** Taps the button and OK on the dialog that explains the run. */
    private MediaPlayer start() {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SonicCleanDialog);
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        run(100);
        return players.get(players.size() - 1);
    }

    @Test
    public void confirmedRunPlaysTheClipAndRunsToItsEnd() {
        MediaPlayer player = start();
        assertTrue("the clip plays once prepared", player.isPlaying());
        assertFalse(button.isEnabled());
        assertEquals(activity.getString(R.string.sonic_wait), ((TextView) activity.findViewById(R.id.textView36)).getText().toString());

        run(25_500);
        assertEquals("50%", button.getText().toString());
        run(26_000);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.compeleted).getVisibility());
        assertEquals(activity.getString(R.string.sonic_compeleted) + "\n" + activity.getString(R.string.sonic_rememeber),
                ((TextView) activity.findViewById(R.id.textView36)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        for (int i = 0; i < 10; i++) run(200); // the notice counts down in 400 ms steps
        Dialog notice = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof InterstitialAdsDialog).findFirst().get();
        assertFalse("the notice before the interstitial closes itself", notice.isShowing());
        activity.onBackPressed();
        assertTrue("after the run back leaves at once", activity.isFinishing());
    }

    @Test
    public void backDuringTheRunAsksFirst() {
        MediaPlayer player = start();
        run(5_000);

        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ExitProcessingDialog);
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(activity.isFinishing());
        run(1_000);
        assertTrue(player.isPlaying() || shadowOf(player).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        assertNotEquals("10%", button.getText().toString());

        activity.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNotEquals(0L, MmkvUtil.getLong("SonicDust", 0L));
    }
}
