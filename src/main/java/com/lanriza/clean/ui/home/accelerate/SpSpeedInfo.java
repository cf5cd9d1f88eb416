/*
 * Serializable record of an app's display name, package name and a long timestamp, all set through
 * the constructor and changeable through plain setters.
 */
package com.lanriza.clean.ui.home.accelerate;

import java.io.Serializable;

public class SpSpeedInfo implements Serializable {
    private String appName;
    private String packageName;
    private long speedTimeStamp;
    /**
     * No argument is checked, so null names are stored as given.
     */
    public SpSpeedInfo(String appName, String packageName, long speedTimeStamp) {
        this.appName = appName;
        this.packageName = packageName;
        this.speedTimeStamp = speedTimeStamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSpeedTimeStamp() {
        return speedTimeStamp;
    }

    public void setSpeedTimeStamp(long speedTimeStamp) {
        this.speedTimeStamp = speedTimeStamp;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
