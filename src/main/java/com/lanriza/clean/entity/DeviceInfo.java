/*
 * Extends StorageInfo for the external storage directory, adding RAM totals and percentage-used
 * helpers for both RAM and storage.
 */
package com.lanriza.clean.entity;

import com.lanriza.clean.utils.DeviceUtil;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.utils.DirectoryUtils;

public class DeviceInfo extends StorageInfo {
    private long totalRam;

    private long availableRam;

    private String cpuTemp;

    private float batteryPower;

    /**
     * The superclass reads storage sizes once. Total RAM is also read once here, while available
     * RAM is read again on each updateAvailableRam call.
     */
    public DeviceInfo() {
        super(DirectoryUtils.getExternalStorageDirectory());
        totalRam = DeviceUtil.getRAMTotalMemorySize(BaseApplication.getInstance());
        updateAvailableRam();
    }

    public void updateAvailableRam() {
        availableRam = DeviceUtil.getRAMAvaialbeMemorySize(BaseApplication.getInstance());
    }

    public long getTotalRam() {
        return totalRam;
    }

    public long getAvailableRam() {
        return availableRam;
    }

    public float getRamUsageRate() {
        // Percent used: with 8000 total and 2000 available, (8000 - 2000) * 100 / 8000 = 75.0. A
        // zero total gives NaN or infinity, because float division does not throw.
        return (totalRam - availableRam) * 100f / (float) totalRam;
    }

    public float getRomUsageRate() {
        // ROM figures are fixed at construction, so this rate stays the same for the object's
        // lifetime.
        return (totalRom - availableRom) * 100f / (float) totalRom;
    }
}
