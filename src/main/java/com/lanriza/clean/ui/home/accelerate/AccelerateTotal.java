/*
 * Holds the total and used RAM sizes, where each setter also stores a formatted string from
 * StringUtil.formatFileSize, plus a percentage that is set separately.
 */
package com.lanriza.clean.ui.home.accelerate;

import com.z048.common.utils.StringUtil;

public class AccelerateTotal {
    private long ramTotalSize;
    private long ramUsedSize;

    private String ramTotalFormatSize;
    private String ramUsedFormatSize;
    private double persent;

    public long getRamTotalSize() {
        return ramTotalSize;
    }

    /**
     * The formatted strings are set only through these setters, so their getters return null until
     * the matching setter has run.
     */
    public void setRamTotalSize(long ramTotalSize) {
        this.ramTotalSize = ramTotalSize;
        this.ramTotalFormatSize = StringUtil.formatFileSize(ramTotalSize);
    }

    public long getRamUsedSize() {
        return ramUsedSize;
    }

    public void setRamUsedSize(long ramUsedSize) {
        this.ramUsedSize = ramUsedSize;
        this.ramUsedFormatSize = StringUtil.formatFileSize(ramUsedSize);
    }

    public String getRamTotalFormatSize() {
        return ramTotalFormatSize;
    }

    public String getRamUsedFormatSize() {
        return ramUsedFormatSize;
    }

    /**
     * Returns the primitive field boxed, so the result is 0.0 until setPersent is called and is
     * never null.
     */
    public Double getPersent() {
        return persent;
    }

    public void setPersent(double persent) {
        this.persent = persent;
    }
}
