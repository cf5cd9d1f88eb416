/*
 * Opens the Settings tab with a protection start time set, then checks the header. The header
 * shows the protected-day count, the login prompt for the anonymous account, and a LoginDialog
 * opened from the name. The test then taps the VIP card and each list row, and reads each started
 * screen with next(). Because next() consumes one recorded start per call, each tap must be
 * followed by exactly one next() in the same order.
 */
package com.lanriza.clean.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.TestBackend;
import com.lanriza.clean.ui.AboutActivity;
import com.lanriza.clean.ui.DayNightActivity;
import com.lanriza.clean.ui.FeedbackActivity;
import com.lanriza.clean.ui.StaticPageActivity;
import com.lanriza.clean.ui.vip.VipActivity;
import com.z048.auth.LoginDialog;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Settings tab: account header, protected days, VIP card and the list's screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    /**
     * Returns and removes the oldest activity start the application recorded, so one call matches
     * one tap.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void headerAndListOpenTheirScreens() {
        // Four days plus a minute back, counted inclusively, gives 5 protected days.
        MmkvUtil.put("protect_save", System.currentTimeMillis() - 4 * 86400000L - 60000); // the home counts 5 days
        MainActivity activity = SettingsTab.open();
        Fragment settings = activity.getTabLayout().getCurrentFragment();
        assertEquals("5", ((TextView) settings.getView().findViewById(R.id.day_number)).getText().toString());
        assertEquals(activity.getString(R.string.days), ((TextView) settings.getView().findViewById(R.id.days)).getText().toString());
        TextView name = settings.getView().findViewById(R.id.nameView);
        // With no account signed in, the name field shows the login prompt.
        assertEquals("the anonymous account sees log in", activity.getString(R.string.login_now), name.getText().toString());

        name.performClick();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The login dialog is added to the settings fragment's child manager, tagged with the
        // login_now string.
        assertNotNull(settings.getChildFragmentManager().findFragmentByTag(activity.getString(R.string.login_now)));
        assertTrue(settings.getChildFragmentManager().findFragmentByTag(activity.getString(R.string.login_now)) instanceof LoginDialog);

        settings.getView().findViewById(R.id.btnSubscriptVip).performClick();
        assertEquals(VipActivity.class.getName(), next().getComponent().getClassName());
        SettingsTab.tap(activity, R.string.setting_feedback);
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        SettingsTab.tap(activity, R.string.day_night_mode);
        assertEquals(DayNightActivity.class.getName(), next().getComponent().getClassName());
        SettingsTab.tap(activity, R.string.setting_privacy_policy);
        Intent privacy = next();
        assertEquals(StaticPageActivity.class.getName(), privacy.getComponent().getClassName());
        // Privacy uses static_page_type 0 and terms uses 1; the default of -1 would reveal a
        // missing extra.
        assertEquals(0, privacy.getIntExtra("static_page_type", -1));
        SettingsTab.tap(activity, R.string.setting_terms_of_service);
        assertEquals(1, next().getIntExtra("static_page_type", -1));
        SettingsTab.tap(activity, R.string.setting_about);
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
    }
}
