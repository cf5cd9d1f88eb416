/*
 * Groups the files found by one GarbageCollectAD under that collector's name. The count and byte
 * size are taken from the file list. clean deletes the files one by one and reports each file's
 * length to the listener.
 */
package com.lanriza.clean.entity.garbage;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.smasher.GarbageCollectAD;

import java.util.List;

public class AdGarbage extends Garbage<List<WalkFile>, Integer> {

    GarbageCollectAD collectAD;
    long size;

    public AdGarbage(GarbageCollectAD garbageCollect, List<WalkFile> walkFiles) {
        super(walkFiles);
        this.collectAD = garbageCollect;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Ad;
    }

    @Override
    public String getName() {
        return collectAD.getName();
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public long getSize() {
        // Only clean sets size to a nonzero value, so during cleaning this returns the bytes still
        // left. Otherwise the sum is recomputed on each call and not stored.
        if (size != 0L) {
            return size;
        }
        long length = 0;
        for (WalkFile datum : getData()) {
            length += datum.length();
        }
        return length;
    }

    @Override
    public void clean() {
        if (!isCleanable()) {
            return;
        }
        // Take a snapshot of the total before deleting. Each length is then subtracted and
        // reported even when the file no longer exists.
        size = getSize();
        for (WalkFile datum : getData()) {
            long temp = datum.length();
            size -= temp;
            if (datum.exists()) {
                datum.clean();
            }
            if (getListener() != null) {
                getListener().onCleanByLengthProgress(temp);
            }
        }
    }

    @Override
    public Integer getIcon() {
        return R.drawable.ic_myfiles_folder;
    }
}
