/*
 * Tests of the low-use apps screen, which lists apps with no foreground use in the last 30 days.
 * Install times and usage records are set on shadows. The first test checks the filter and the
 * newest-update-first order. The second ticks every app and steps through one ACTION_DELETE prompt
 * per app, whatever each prompt returns. It then drops a row on a package-removed broadcast. The
 * third expects the usage setting to open without access and the screen to close on a cancelled
 * return.
 */
package com.lanriza.clean.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.LowFrequencyAppActivity;
import com.lanriza.clean.ui.appmgr.AppInfo;
import com.lanriza.kit.base.RecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;

/** Low-use apps (unused for 30 days) and their uninstall chain. */
@RunWith(RobolectricTestRunner.class)
public class LowFrequencyAppTest {
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Adds a usage record that spans from 60 days ago to now, with the given last-used time and
     * foreground milliseconds.
     */
    private static void used(String packageName, long lastUsed, long foreground) {
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) Apps.context().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(now - 60 * DAY).setLastTimeStamp(now)
                .setLastTimeUsed(lastUsed).setTotalTimeInForeground(foreground).build());
    }

    @SuppressWarnings("unchecked")
    private static List<String> listed(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list rather than its views, so no layout is needed.
        for (Object info : ((RecyclerViewAdapter<?, AppInfo>) list.getAdapter()).getDatas()) {
            names.add(((AppInfo) info).getPackageName());
        }
        return names;
    }

    private static LowFrequencyAppActivity open() {
        LowFrequencyAppActivity activity = Robolectric.buildActivity(LowFrequencyAppActivity.class).setup().get();
        Apps.settle(1000);
        return activity;
    }

    @Test
    public void onlyAppsWithoutForegroundUseInTheLast30DaysAreListed() {
        long now = System.currentTimeMillis();
        Apps.usageAccess(true);
        // These install times become the last-update times that set the list order.
        Apps.install("com.test.never", "Never", now - 90 * DAY, null);
        Apps.install("com.test.recent", "Recent", now - 80 * DAY, null);
        Apps.install("com.test.longago", "LongAgo", now - 70 * DAY, null);
        Apps.install("com.test.background", "Background", now - 60 * DAY, null);
        // Worked case: recent was used 5 days ago for 60 s and is left out. longago was last used
        // 31 days ago and is listed. background was used yesterday with 0 foreground ms and is
        // listed. never has no record and is listed. Ordered by update, that gives background (60
        // days), longago (70) and never (90).
        used("com.test.recent", now - 5 * DAY, 60_000);
        used("com.test.longago", now - 31 * DAY, 60_000);
        used("com.test.background", now - DAY, 0);

        List<String> names = listed(open());
        assertFalse(names.contains("com.test.recent"));
        assertFalse("the app itself is never listed", names.contains(Apps.context().getPackageName()));
        // newest update first
        assertEquals(List.of("com.test.background", "com.test.longago", "com.test.never"), names);
    }

    @Test
    public void tickedAppsAreUninstalledInTurnAndARemovedPackageLeavesTheList() {
        long now = System.currentTimeMillis();
        Apps.usageAccess(true);
        Apps.install("com.test.one", "One", now - 2 * DAY, null);
        Apps.install("com.test.two", "Two", now - 3 * DAY, null);
        LowFrequencyAppActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Button uninstall = activity.findViewById(R.id.btn_action);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse("nothing ticked yet", uninstall.isEnabled());

        // Ticks every row at once.
        activity.findViewById(R.id.iv_select_status).performClick();
        assertTrue(uninstall.isEnabled());
        uninstall.performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, first.getAction());
        // com.test.one was updated 2 days ago and com.test.two 3 days ago, so the prompts follow
        // the list order.
        assertEquals(Uri.parse("package:com.test.one"), first.getData());
        // the prompt was cancelled: the next one comes all the same
        shadowOf(activity).receiveResult(first, Activity.RESULT_CANCELED, null);
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("package:com.test.two"), second.getData());
        shadowOf(activity).receiveResult(second, Activity.RESULT_OK, null);
        // After the second result, nothing more is started.
        assertEquals("the chain ends with the selection", null, shadowOf(activity).getNextStartedActivity());

        // The package is removed from the shadow and the removal broadcast is sent by hand, with
        // the package URI.
        shadowOf(Apps.context().getPackageManager()).deletePackage("com.test.two");
        Apps.context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.test.two")));
        Apps.settle(100);
        assertEquals(List.of("com.test.one"), listed(activity));
    }

    @Test
    public void withoutUsageAccessTheSettingOpensAndARefusalCloses() {
        Apps.usageAccess(false);
        LowFrequencyAppActivity activity = Robolectric.buildActivity(LowFrequencyAppActivity.class).setup().get();
        // The settings intent is started during setup.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
