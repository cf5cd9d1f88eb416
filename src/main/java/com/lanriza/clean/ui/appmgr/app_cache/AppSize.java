/*
 * Holds one app's storage sizes in bytes (cache, data, app code and a total) with plain getters
 * and setters that do no checks. Every field starts at 0 until set.
 */
package com.lanriza.clean.ui.appmgr.app_cache;

import java.io.Serializable;

public class AppSize implements Serializable {
    private long cacheBytes;
    private long dataBytes;
    private long appBytes;
    /**
     * Stored on its own rather than derived, so the setters never keep it equal to the sum of the
     * other three.
     */
    private long totalBytes;

    public long getCacheBytes() {
        return cacheBytes;
    }

    public void setCacheBytes(long cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public long getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(long dataBytes) {
        this.dataBytes = dataBytes;
    }

    public long getAppBytes() {
        return appBytes;
    }

    public void setAppBytes(long appBytes) {
        this.appBytes = appBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
