package com.z048.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class AppUtil {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /**
     * Opens this app's page in the store.
     */
    public static void gotoGooglePlayMarket(Context context) {
        gotoGooglePlayMarket(context, context.getPackageName());
    }

    /**
     * Opens the store page of packageName in the Play Store app, or in the browser when no store
     * app is there. Works with any Context.
     */
    public static void gotoGooglePlayMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Opens the system settings page of the app.
     */
    public static void gotoAppDetail(Context context, String packageName) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)));
    }

    /**
     * Opens the Facebook page at url: in the Facebook app when it is installed, else in the browser.
     */
    public static void startFackbookHome(Context context, String url) {
        Uri uri = Uri.parse(url);
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            uri = Uri.parse("fb://facewebmodal/f?href=" + url);
        } catch (PackageManager.NameNotFoundException e) {
            // No Facebook app: the page opens in the browser.
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
