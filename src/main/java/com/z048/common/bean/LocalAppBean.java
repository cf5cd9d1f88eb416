package com.z048.common.bean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * An installed app: package, label, version, system flag and icon.
 */
public class LocalAppBean {
    private String packageName;
    private String appName;
    private int versionCode;
    private String versionName;
    private boolean systemApp;
    private boolean check;
    private Drawable icon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The icon set with setIcon; null when none was set.
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * The icon set with setIcon, else the app's icon loaded from the package manager (and kept);
     * null when the package is no longer installed.
     */
    public Drawable getIcon(Context context) {
        if (icon == null) {
            try {
                icon = context.getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
