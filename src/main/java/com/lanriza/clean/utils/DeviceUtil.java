package com.lanriza.clean.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;

/**
 * Device memory and storage sizes, in bytes, and the usage access permission.
 */
public class DeviceUtil {

    /**
     * Total RAM in bytes.
     */
    public static long getRAMTotalMemorySize(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    /**
     * Available RAM in bytes.
     */
    public static long getRAMAvaialbeMemorySize(Context context) {
        return getMemoryInfo(context).availMem;
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Total bytes of the file system that holds path.
     */
    public static long getROMTotalSize(Context context, String path) {
        return new StatFs(path).getTotalBytes();
    }

    /**
     * Bytes of the file system that holds path that an app can still use.
     */
    public static long getROMAvailableSize(Context context, String path) {
        return new StatFs(path).getAvailableBytes();
    }

    /**
     * Whether this app may read usage stats (Settings > Usage access).
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // MODE_DEFAULT leaves the decision to the permission itself.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Opens the usage access settings; throws if the device has no such page.
     */
    public static void startStatAccessPage(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }
}
