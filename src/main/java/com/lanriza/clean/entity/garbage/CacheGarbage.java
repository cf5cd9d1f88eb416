/*
 * Holds one app's cache files as WalkFile entries, with their count and byte size, plus a package
 * name and a last-update time that the caller sets. clean deletes the files in one pass on the
 * calling thread.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Utils;

import java.util.List;

public class CacheGarbage extends AppGarbage<List<WalkFile>, Drawable> {


    private String pkg;
    long size;
    private long lastUpdateTime;

    public CacheGarbage(String pkgName, List<WalkFile> caches) {
        super(caches);
        pkg = pkgName;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Cache;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public long getSize() {
        // The total is stored in size on the first call. A total of 0 is recomputed every time.
        if (size != 0L) {
            return size;
        }

        for (WalkFile datum : getData()) {
            size += datum.length();
        }
        return size;
    }

    @Override
    public String getUnitSize() {
        return Utils.bytes2kb(getSize());
    }

    @Override
    public void clean() {
        if (!isCleanable()) {
            return;
        }
        for (WalkFile datum : getData()) {
            long temp = datum.length();
            // Each length is subtracted and reported even when the file is already gone, so
            // progress covers the whole list.
            size -= temp;
            if (datum.exists()) {
                datum.clean();
            }
            if (getListener() != null) {
                getListener().onCleanByLengthProgress(temp);
            }
        }
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLastUsedTimeStamp() {
        return lastUpdateTime;
    }

    public String getPackageName() {
        return pkg;
    }

}
