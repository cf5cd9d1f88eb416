package com.lanriza.clean.ui.appmgr;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the app manager lists: label, package, version, icon, total size, last
 * used (or updated) time and whether it is selected.
 */
public class AppInfo {
    String appName;
    String packageName;
    String versionName;
    int versionCode;
    Drawable icon;
    /**
     * Total bytes (code, data and cache).
     */
    long size;
    long lastTimeStamp;
    boolean isSelected;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
