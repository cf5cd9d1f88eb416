/*
 * Holds one app's entry in the accelerate list. It keeps the package fields inherited from
 * LocalAppBean, plus the first and last usage timestamps and foreground time that AccelerateMgr
 * fills in, and two selection flags.
 */
package com.lanriza.clean.ui.home.accelerate;

import com.z048.common.bean.LocalAppBean;

public class AccelerateInfo extends LocalAppBean {
    private long firstTimeStamp;
    private long lastTimeStamp;
    private long totalTimeInForeground;
    /**
     * New entries start checked and not kept.
     */
    private boolean isChecked = true, isKeep = false;

    public long getFirstTimeStamp() {
        return firstTimeStamp;
    }

    public void setFirstTimeStamp(long firstTimeStamp) {
        this.firstTimeStamp = firstTimeStamp;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public long getTotalTimeInForeground() {
        return totalTimeInForeground;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isKeep() {
        return isKeep;
    }

    public void setKeep(boolean keep) {
        isKeep = keep;
    }
}
