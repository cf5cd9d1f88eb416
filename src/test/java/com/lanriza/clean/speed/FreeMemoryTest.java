/*
 * Tests the free-memory feature on Robolectric shadows: each test sets the usage-stats app-ops
 * mode, the memory info the activity manager reports, installed apps with launcher entries and
 * usage buckets, then drives the screens. runUntil alternates real sleeps with main-looper time
 * because results are computed on io threads and posted to the main looper. The first test follows
 * the gate when usage access is ignored, the second ticks rows and presses Free through to the
 * stored record of freed apps, and the third calls AccelerateMgr.getAccelerateListToday directly
 * to pin which usage entries it keeps and in what order.
 */
package com.lanriza.clean.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.FreeMemoryApp;
import com.lanriza.clean.ui.FreeMemoryActivity;
import com.lanriza.clean.ui.UsageDataAccessActivity;
import com.lanriza.clean.ui.home.accelerate.AccelerateInfo;
import com.lanriza.clean.ui.home.accelerate.AccelerateMgr;
import com.lanriza.clean.ui.home.data_monitoring.NetworkStatesHelper;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Free memory, from the home list through the usage-access gate to the freed processes. */
@RunWith(RobolectricTestRunner.class)
public class FreeMemoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Taken as the start of today: usage times below are offsets from it, and the third test's
     * entry at morning - 1 counts as yesterday.
     */
    private final long morning = NetworkStatesHelper.getTimesmorning();

    private static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the io-thread work has posted its result. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 20 ms real sleep and 100 ms of looper time, about 2 s of real
        // time; the assert after the loop fails the test if done never holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            run(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The window manager shows the activity's window (Robolectric leaves the app window hidden, so a
     * Lottie animation restarted after GONE would wait for it).
     */
    static void showWindow(android.app.Activity activity) {
        // handleAppVisibility is a hidden method of the view root, reached by reflection; run(100)
        // then lets the main looper handle what the change posts.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        run(100);
    }

    private void grantUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ALLOWED, as against MODE_IGNORED in the first test, lets FreeMemoryActivity list
        // apps instead of sending the user to the settings.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** An installed app with a launcher activity. */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        // The launcher entry makes a query for ACTION_MAIN with CATEGORY_LAUNCHER return this
        // package.
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }

    private void used(String pkg, long first, long last, long lastUsed, long foreground) {
        UsageStats stats = UsageStatsBuilder.newBuilder().setPackageName(pkg)
                .setFirstTimeStamp(first).setLastTimeStamp(last)
                .setLastTimeUsed(lastUsed).setTotalTimeInForeground(foreground).build();
        ShadowUsageStatsManager shadow = shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE));
        // Each call adds a further bucket, so one package can have several entries; the third test
        // gives com.example.a two.
        shadow.addUsageStats(UsageStatsManager.INTERVAL_BEST, stats);
    }

    /**
     * With total 8000 and available 2000 the second test expects (8000 - 2000) / 8000 = 75.00%
     * shown as used.
     */
    private void setMemory(long total, long available) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = total;
        memoryInfo.availMem = available;
        ShadowActivityManager am = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        am.setMemoryInfo(memoryInfo);
    }

    @Test
    public void homeListTileWithoutUsageAccessOpensTheGate() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_IGNORED);
        setMemory(8000, 2000);
        MmkvUtil.put("isFirstStart", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(3000);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Position 0 of the home list is the free-memory tile; with access ignored its click
        // starts UsageDataAccessActivity carrying the target screen's class name in the "clasz"
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UsageDataAccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FreeMemoryActivity.class.getName(), next.getStringExtra("clasz"));

        // Opened without access anyway, the screen asks for the settings and closes when refused.
        FreeMemoryActivity activity = Robolectric.buildActivity(FreeMemoryActivity.class).setup().get();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // A canceled result from the settings screen, with access still ignored, makes the screen
        // finish.
        shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsTodaysAppsAndFreesTheTickedOnes() throws InterruptedException {
        grantUsageAccess();
        setMemory(8000, 2000);
        install("com.example.kept", "Kept");
        install("com.example.freed", "Freed");
        // freed was last used at morning + 2 and kept at morning + 1, so freed is the newer and
        // comes first in the list.
        used("com.example.freed", morning, morning, morning + 2, 60_000);
        used("com.example.kept", morning, morning, morning + 1, 60_000);

        FreeMemoryActivity activity = Robolectric.buildActivity(FreeMemoryActivity.class).setup().get();
        showWindow(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Extra looper time for the percentage and button text to be posted after the list fills.
        run(600);
        assertEquals("75.00%", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        Button free = activity.findViewById(R.id.btn_action);
        // Both rows start ticked, so the button counts 2.
        assertEquals(activity.getString(R.string.free) + " ( 2 )", free.getText().toString());

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Freed", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // Each click toggles a row's tick: unticking kept leaves 1, unticking freed leaves 0 and
        // hides the button, and the third click ticks freed again so only it gets freed.
        second.performClick();
        assertEquals(activity.getString(R.string.free) + " ( 1 )", free.getText().toString());
        first.performClick();
        assertEquals("nothing ticked hides Free", View.GONE, free.getVisibility());
        first.performClick();

        free.performClick();
        ShadowActivityManager am = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // The shadow activity manager records the package last passed to killBackgroundProcesses;
        // seeing freed there shows the free work reached that call.
        runUntil(() -> "com.example.freed".equals(am.getBackgroundPackage()));
        // Freed apps are stored under "freeMemory_app_list" keyed by package name; only the ticked
        // one is in it.
        HashMap<String, FreeMemoryApp> saved = (HashMap<String, FreeMemoryApp>) MmkvUtil.getSerializable("freeMemory_app_list");
        assertTrue(saved.containsKey("com.example.freed"));
        assertFalse(saved.containsKey("com.example.kept"));
        View result = activity.findViewById(R.id.layout_no_info);
        // Once the work ends, layout_no_info shows the freed-memory alert and the loading view is
        // gone.
        runUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(activity.getString(R.string.freeup_memory_alert),
                ((TextView) result.findViewById(R.id.textView21)).getText().toString());
    }

    @Test
    public void todaysListKeepsTodaysForegroundAppsNewestFirst() {
        install("com.example.a", "A");
        install("com.example.b", "B");
        install("com.example.yesterday", "Y");
        install("com.example.background", "Bg");
        install("com.example.cleared", "C");
        used("com.example.a", morning, morning, morning + 5, 1000);
        // A second, older bucket for a: the list must hold one entry for a, carrying the newer
        // time.
        used("com.example.a", morning, morning, morning + 1, 1000); // older bucket of a
        used("com.example.b", morning, morning, morning + 3, 1000);
        // Last used at morning - 1, before today, so left out.
        used("com.example.yesterday", morning - 7_200_000, morning - 1, morning - 1, 1000);
        // Zero foreground time, so left out although used today.
        used("com.example.background", morning, morning, morning + 4, 0);
        used("com.example.cleared", morning, morning, morning + 2, 1000);
        // This app's own package, left out of the list.
        used(context.getPackageName(), morning, morning, morning + 6, 1000);
        // Has usage but no installed package, so left out.
        used("com.example.uninstalled", morning, morning, morning + 7, 1000);
        FreeMemoryApp cleared = new FreeMemoryApp("com.example.cleared");
        // Freed at morning + 3, after its last use at morning + 2, so it is left out; a later use
        // would bring it back.
        cleared.setLastFreed(morning + 3);
        HashMap<String, FreeMemoryApp> saved = new HashMap<>();
        saved.put("com.example.cleared", cleared);
        MmkvUtil.put("freeMemory_app_list", saved);

        List<AccelerateInfo> today = AccelerateMgr.getAccelerateListToday(context);
        List<String> names = new ArrayList<>();
        for (AccelerateInfo info : today) names.add(info.getPackageName());
        // Only a and b stay, ordered by last use: a at morning + 5 before b at morning + 3.
        assertEquals(List.of("com.example.a", "com.example.b"), names);
        // The newer of a's two buckets is kept: morning + 5, not morning + 1.
        assertEquals(morning + 5, today.get(0).getLastTimeStamp());
    }
}
