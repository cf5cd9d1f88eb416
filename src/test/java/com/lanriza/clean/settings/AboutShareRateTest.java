/*
 * Checks the version name on the About screen, then the three outward actions in the Settings
 * list: share, follow and rate. Each action is observed as the next activity start recorded on the
 * application shadow. Each tap's intent is therefore taken before the next tap, and the taps run
 * in a fixed order.
 */
package com.lanriza.clean.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.AboutActivity;
import com.lanriza.clean.ui.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** About, and share / follow on Facebook / rate us, from the Settings list. */
@RunWith(RobolectricTestRunner.class)
public class AboutShareRateTest {

    /**
     * Returns and removes the oldest activity start the application recorded, or null if there is
     * none; each call consumes one start.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The exact version string is expected, so a change to the version name breaks this check.
        assertEquals("1.0.59", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void shareFollowAndRateBuildTheirIntents() {
        // a browser, so that "follow us" finds something to open web links with
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // The filter is attached after the activity is registered; it matches VIEW with the
        // DEFAULT category and the http scheme.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);

        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, R.string.setting_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        // On this dialog the button with id cancel is the one that fires the share intent.
        dialog.findViewById(R.id.cancel).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store link, whatever text comes before it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.market_url_for_google)));
        // Closed so that the dialog does not stay over the list for the following taps.
        dialog.dismiss();

        SettingsTab.tap(activity, R.string.setting_focus_on_us);
        Intent follow = next();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        // The follow row opens this exact page address.
        assertEquals(Uri.parse("https://www.facebook.com/ExamplePage/"), follow.getData());

        SettingsTab.tap(activity, R.string.setting_score_us);
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store page for this app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
    }
}
