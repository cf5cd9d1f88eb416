/*
 * Builds display details for an APK file on disk. The constructor asks the package manager to
 * parse the archive. When parsing succeeds, the label and icon come from PackageUtil and the
 * version text from the package. Otherwise it uses the file name, a default app icon and an empty
 * version. Size is the file length at construction and stays fixed unless setSize is called.
 */
package com.lanriza.clean.entity.garbage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.utils.PackageUtil;
import com.lanriza.kit.base.BaseApplication;

public class ApkInfo {
    private String name;
    private String pkgName;
    private long size;
    private Drawable icon;
    private String version;
    private WalkFile walkFile;
    /**
     * Defaults to false and changes only through setCleanable. ApkGarbage checks the inherited
     * Garbage flag instead.
     */
    private boolean isCleanable;

    public ApkInfo(WalkFile pInfo) {
        walkFile = pInfo;
        PackageInfo pi = BaseApplication.getInstance().getPackageManager().getPackageArchiveInfo(
                walkFile.getPath(), PackageManager.GET_ACTIVITIES);
        if (pi != null) {

            ApplicationInfo applicationInfo = pi.applicationInfo;
            final PackageUtil.AppSnippet as = PackageUtil.getAppSnippet(BaseApplication.getInstance(), applicationInfo, walkFile.getData());
            name = as.label.toString();
            icon = as.icon;

            // The version is stored with a leading marker and spaces, ready to be shown as
            // subtext.
            version = " ⓘ "+ pi.versionName;
        } else {
            name = pInfo.getName();
            icon = BaseApplication.getInstance().getDrawable(R.drawable.ic_format_app);
            version = "";
        }
        size = walkFile.length();
    }

    public void setSize(long size) {
        this.size = size;
    }

    public WalkFile getData() {
        return walkFile;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * Leaves every field unset, including walkFile. With this constructor, getPath throws a
     * NullPointerException, while clean returns without doing anything.
     */
    public ApkInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPath() {
        return walkFile.getPath();
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getVersion() {
        return version;
    }

    public boolean isCleanable() {
        return isCleanable;
    }

    public void setCleanable(boolean cleanable) {
        isCleanable = cleanable;
    }

    public void clean() {
        if (walkFile == null) {
            return;
        }
        walkFile.clean();
    }
}
