/*
 * Snapshot of a storage volume's path, total and available bytes, and whether it is internal. It
 * is built either by querying DeviceUtil for a path or by copying the values of a UsbState.
 */
package com.lanriza.clean.entity;

import com.lanriza.clean.utils.DeviceUtil;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.livedatas.UsbLiveData;

public class StorageInfo {
    protected String path;

    protected long totalRom;

    protected long availableRom;

    protected boolean isInternalStorage;

    /**
     * Sizes are read once here and never refreshed. This constructor always marks the volume as
     * internal.
     */
    public StorageInfo(String path) {
        this.path = path;
        this.totalRom = DeviceUtil.getROMTotalSize(BaseApplication.getInstance(), path);
        this.availableRom = DeviceUtil.getROMAvailableSize(BaseApplication.getInstance(), path);
        this.isInternalStorage = true;
    }

    /**
     * The internal flag is copied from the USB state rather than assumed.
     */
    public StorageInfo(UsbLiveData.UsbState usbState) {
        this.path = usbState.getPath();
        this.availableRom = usbState.getAvailableSize();
        this.totalRom = usbState.getTotalSize();
        this.isInternalStorage = usbState.isInternalStorage();
    }

    public long getTotalRom() {
        return totalRom;
    }

    public long getAvailableRom() {
        return availableRom;
    }

    @Override
    public String toString() {
        // The output looks like JSON, but the path is wrapped in single quotes, for example
        // {"path":'/x', "totalRom":100, "availableRom":40}.
        return "{" +
                "\"path\":\'" + path + '\'' +
                ", \"totalRom\":" + totalRom +
                ", \"availableRom\":" + availableRom +
                '}';
    }

    public String getPath() {
        return path;
    }

    /**
     * Bytes in use: with a total of 100 and 40 available, this returns 60.
     */
    public long getUsed() {
        return totalRom - availableRom;
    }

    public boolean isInternalStorage() {
        return isInternalStorage;
    }

    public void setInternalStorage(boolean isInternalStorage) {
        this.isInternalStorage = isInternalStorage;
    }
}
