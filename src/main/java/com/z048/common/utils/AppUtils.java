package com.z048.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppUtils {

    /**
     * Shows the system uninstall prompt for packageName; onActivityResult gets requestCode when it
     * closes.
     */
    public static void uninstall(Activity activity, String packageName, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * versionName of the installed package; "" when it is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
