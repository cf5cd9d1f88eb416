/*
 * Represents one whitelist entry: a garbage type name, a data string, an option string and a
 * timestamp, plus selection state and a back link to its owning WhiteListSet. getType turns the
 * stored name into a GarbageType constant. The data string is read either as an APK file path
 * (getApkInfo) or as a package name (getAppInfo) to build a label-and-icon snippet.
 */
package com.lanriza.clean.db;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lanriza.clean.entity.WhiteListSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.utils.PackageUtil;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.AppIconHelper;

import java.io.File;

public class WhiteList {
    private String garbageType;
    private String data;
    private String option;
    private long timestamp;
    /**
     * Set by the WhiteListSet constructor; stays null for an entry that has not been grouped.
     */
    private WhiteListSet parent;
    /**
     * Selection state only; the four-argument constructor leaves it false.
     */
    private boolean checked;

    public WhiteList(String garbageType, String data, String option, long timestamp) {
        this.garbageType = garbageType;
        this.data = data;
        this.option = option;
        this.timestamp = timestamp;
    }

    public WhiteList() {
    }

    public String getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(String garbageType) {
        this.garbageType = garbageType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public WhiteListSet getParent() {
        return parent;
    }

    public void setParent(WhiteListSet parent) {
        this.parent = parent;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public GarbageType getType() {
        // Enum.valueOf needs an exact constant name: it throws IllegalArgumentException on a
        // mismatch and NullPointerException when garbageType is null.
        return GarbageType.valueOf(garbageType);
    }

    public PackageUtil.AppSnippet getApkInfo(Context context) {
        // Treats data as an archive file path. getPackageArchiveInfo returns null for a missing or
        // unparsable file, and then this method returns null.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(data, PackageManager.GET_ACTIVITIES);
        PackageUtil.AppSnippet appSnippet = null;
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            File apkFile = new File(data);
            appSnippet = PackageUtil.getAppSnippet(BaseApplication.getInstance(), appInfo, apkFile);
        }
        return appSnippet;
    }

    public PackageUtil.AppSnippet getAppInfo(Context context) {
        // Treats data as a package name and looks it up among installed packages. The result is
        // null when isExistPkg yields null.
        PackageInfo packageInfo = LocalAppDataProvider.isExistPkg(BaseApplication.getInstance().getPm(), data);
        PackageUtil.AppSnippet appSnippet = null;
        if (packageInfo != null) {
            Drawable drawable = AppIconHelper.getIcon(BaseApplication.getInstance(), data);
            // The label comes from the installed app's ApplicationInfo and the icon from
            // AppIconHelper, both keyed by the same package name.
            appSnippet = new PackageUtil.AppSnippet(
                    packageInfo.applicationInfo.loadLabel(BaseApplication.getInstance().getPm()).toString(),
                    drawable);
        }
        return appSnippet;
    }
}
