package com.lanriza.clean.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Label and icon of an app, also for an APK file that is not installed.
 */
public class PackageUtil {

    /**
     * An app's label and icon.
     */
    public static class AppSnippet {
        public CharSequence label;
        public Drawable icon;

        public AppSnippet(CharSequence label, Drawable icon) {
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * Reads label and icon from the archive at sourceFile. appInfo is the one parsed from that
     * archive; its source paths are pointed at the file so its resources can be loaded. Falls back
     * to the package name and the system's default icon.
     */
    public static AppSnippet getAppSnippet(Context context, ApplicationInfo appInfo, File sourceFile) {
        String archiveFilePath = sourceFile.getAbsolutePath();
        appInfo.sourceDir = archiveFilePath;
        appInfo.publicSourceDir = archiveFilePath;
        PackageManager pm = context.getPackageManager();
        return new AppSnippet(appInfo.loadLabel(pm), appInfo.loadIcon(pm));
    }
}
