/*
 * Drives MainActivity under Robolectric through the first-start panel with its agree toggle and
 * try button, the home screen, the tab switches and the back-press exit. start() builds the
 * activity and runs three seconds of fake time so the start screen can finish. run() then advances
 * that fake clock after each click. The isFirstStart flag in MmkvUtil decides which path a start
 * takes: the first test relies on it being unset, and the others set it to false to skip the
 * panel.
 */
package com.lanriza.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lanriza.clean.home.HomeNewFragment;
import com.lanriza.clean.ui.fragment.FileMgrFragment;
import com.lanriza.clean.ui.fragment.SettingFragment;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start, the first-start panel, the three tabs and the double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs every main-looper task due within the given span of fake time, moving the fake clock
     * forward by that span.
     */
    private static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        run(3000);
        return controller.get();
    }

    /**
     * Reads the solid color of whichever drawable state the toggle shows now; the cast expects
     * that state to be a GradientDrawable.
     */
    private static int dot(ImageView toggle) {
        return ((GradientDrawable) toggle.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void firstStartThroughTryToHomeThenSwitchTabs() {
        MainActivity activity = start();
        View tryButton = activity.findViewById(R.id.btnTry);
        assertNotNull("the first start shows the start panel", tryButton);
        assertTrue(tryButton.isEnabled());
        ImageView agree = ((View) tryButton.getParent()).findViewById(R.id.iv);
        int agreed = dot(agree);
        assertNotEquals("the agree toggle shows on the panel", activity.getColor(R.color.colorPrimary), agreed);
        // Turning the toggle off disables the try button and redraws the dot in another color;
        // turning it on again re-enables the button.
        agree.performClick();
        assertFalse(tryButton.isEnabled());
        assertNotEquals("not agreed is drawn apart", agreed, dot(agree));
        agree.performClick();
        assertTrue(tryButton.isEnabled());
        tryButton.performClick();
        run(3000);
        // Tapping try stores isFirstStart as false, so later starts skip the panel, as
        // laterStartMovesOnByItself checks.
        assertFalse(MmkvUtil.getBoolean("isFirstStart", true));
        assertNull("the splash has gone", activity.findViewById(R.id.btnTry));
        assertTrue(activity.getTabLayout().getCurrentFragment() instanceof HomeNewFragment);

        // Tab rows are adapter positions 0 to 2 (home, file manager, settings); after each click
        // the test runs a second of fake time before reading the current fragment.
        activity.getTabLayout().findViewHolderForAdapterPosition(1).itemView.performClick();
        run(1000);
        assertTrue(activity.getTabLayout().getCurrentFragment() instanceof FileMgrFragment);
        activity.getTabLayout().findViewHolderForAdapterPosition(2).itemView.performClick();
        run(1000);
        assertTrue(activity.getTabLayout().getCurrentFragment() instanceof SettingFragment);
    }

    @Test
    public void laterStartMovesOnByItself() {
        MmkvUtil.put("isFirstStart", false);
        MainActivity activity = start();
        assertNull(activity.findViewById(R.id.btnTry));
        assertTrue(activity.getTabLayout().getCurrentFragment() instanceof HomeNewFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MmkvUtil.put("isFirstStart", false);
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_app_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Thread.sleep(2100); // the check reads the wall clock
        // The first press only shows the toast. After the 2.1 s pause this press counts as a first
        // press again, so only the immediate third press finishes the activity.
        activity.onBackPressed();
        assertFalse("a press after 2 s only shows the toast again", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
