/*
 * Named group of WalkFile entries handled as one item. The total size is cached on first request,
 * and clean deletes the files that still exist, subtracting each length from the cache and
 * reporting it to the listener. A last-update time is stored separately and read back through
 * getLastUsedTimeStamp.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Utils;

import java.util.List;

public class RootJunksGarbage extends AppGarbage<List<WalkFile>, Drawable> {
    long size;
    private String name;

    public RootJunksGarbage(String name, List<WalkFile> walkFileList) {
        super(walkFileList);
        this.name = name;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.RootLogJunks;
    }

    @Override
    public long getSize() {
        if (size != 0) return size;
        for (WalkFile thisFile : getData()) {
            size += thisFile.length();
        }
        return size;
    }

    @Override
    public String getUnitSize() {
        return Utils.bytes2kb(getSize());
    }

    @Override
    public void clean() {
        // When the item is not cleanable, nothing is deleted and the cached size stays as it was.
        if (!isCleanable()) return;
        for (WalkFile walkFile : getData()) {
            // Read before cleaning, so the listener gets the size the file had. A missing file
            // still counts toward the subtraction and the report.
            long len = walkFile.length();
            size -= len;
            if (walkFile.exists()) {
                walkFile.clean();
            }
            if (getListener() != null) {
                getListener().onCleanByLengthProgress(len);
            }
        }
    }


    private long lastUpdateTime;

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLastUsedTimeStamp() {
        return lastUpdateTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }
}
