/*
 * Large-file scan item whose data is a list of LargeData groups. getSize caches the total of all
 * groups. clean deletes the cleanable files, drops groups left empty and reports a running count
 * to the listener, then adds the cleaned bytes to AccumulateMgrs.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.entity.filewalk.WalkFile;

import java.util.Iterator;
import java.util.List;

public class LargeFileGarbage extends AppGarbage<List<LargeData>, Drawable> {
    long size;

    public LargeFileGarbage(List<LargeData> garbage) {
        super(garbage);
    }

    @Override
    public GarbageType getType() {
        return GarbageType.LargeFile;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public long getSize() {
        // A cached 0 is read as not yet computed, so an empty list is summed again on each call.
        if (size != 0) return size;
        for (LargeData largeData : getData()) {
            size += largeData.getFileLength();
        }
        return size;
    }

    @Override
    public void clean() {
        // Fills the cached size first so the subtractions below start from the real total.
        getSize();
        long cleanSize = 0;
        Iterator<LargeData> largeDataIterator = getData().iterator();
        try {
            int count = 0;
            while (largeDataIterator.hasNext()) {
                LargeData largeData = largeDataIterator.next();
                Iterator<WalkFile> walkFileIterator = largeData.getData().iterator();
                try {
                    while (walkFileIterator.hasNext()) {
                        WalkFile walkFile = walkFileIterator.next();

                        if (walkFile.isCleanable()) {
                            if (walkFile.exists()) {
                                // The file is removed from its group before its length is read and
                                // before it is cleaned, so len is its size before deletion. For
                                // example, cleanable files of 10 and 20 bytes drop size from 30 to
                                // 0 and make cleanSize 30.
                                walkFileIterator.remove();
                                long len = walkFile.length();
                                size -= len;
                                cleanSize+=len;
                                walkFile.clean();
                            }
                            // Counts every cleanable file, including those already gone from disk.
                            count++;
                            if (getListener() != null) {
                                getListener().onCleanCountProgress(count);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (largeData.getData().isEmpty()) {
                    largeDataIterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccumulateMgrs.get().accumulateGarbageInfo(cleanSize);
    }

    @Override
    public Drawable getIcon() {
        return null;
    }
}
