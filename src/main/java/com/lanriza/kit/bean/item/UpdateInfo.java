package com.lanriza.kit.bean.item;

/**
 * The newest APK the server knows for this package. forceFlag 1 means the update may not be
 * skipped.
 */
public class UpdateInfo {
    private long versionCode;
    private String versionName;
    private String updateContent;
    private int forceFlag;

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getForceFlag() {
        return forceFlag;
    }
}
