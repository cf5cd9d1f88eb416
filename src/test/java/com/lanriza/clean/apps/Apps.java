/*
 * Helpers shared by this package's tests. They give the application context, a settle loop that
 * alternates main-looper idling with real sleeps, a switch for the usage-stats app op, and an
 * installer that registers a package and its launcher entry with the shadow package manager.
 */
package com.lanriza.clean.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** What the tests of this package give the host: installed packages and usage access. */
final class Apps {
    private Apps() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets io-thread work finish and the main looper deliver what it posted. */
    static void settle(long millis) {
        // Runs 20 rounds. Each round idles the looper for millis/20 + 1 ms of looper time, then
        // sleeps 20 ms of real time so io threads can post. For example, settle(500) gives 20 × 26
        // = 520 ms of looper time and about 400 ms of real sleep.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(millis / 20 + 1, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so that callers need not declare it.
                throw new RuntimeException(e);
            }
        }
        // A last idle delivers whatever was posted during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    static void usageAccess(boolean granted) {
        AppOpsManager appOps = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /** Installs a user app with a launcher entry, a label, requested permissions and an APK path. */
    static PackageInfo install(String packageName, String label, long lastUpdateTime, String sourceDir, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.lastUpdateTime = lastUpdateTime;
        // With no permissions given, the array is null rather than empty.
        info.requestedPermissions = permissions.length == 0 ? null : permissions;
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.sourceDir = sourceDir;
        app.publicSourceDir = sourceDir;
        // hashCode % 5000 lies in -4999..4999, so abs never overflows and the uid falls in
        // 10000..14999. The same package name always gives the same uid.
        app.uid = 10000 + Math.abs(packageName.hashCode() % 5000);
        info.applicationInfo = app;
        shadowOf(context().getPackageManager()).installPackage(info);

        // Registers a MAIN/LAUNCHER resolve entry so that launcher queries return this app. Each
        // call adds one more entry.
        ResolveInfo launcher = new ResolveInfo();
        launcher.nonLocalizedLabel = label;
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = app;
        launcher.activityInfo.nonLocalizedLabel = label;
        Intent main = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(main, launcher);
        return info;
    }
}
