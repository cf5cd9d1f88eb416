/*
 * Group of repeated files handled as one item. Size sums the files' current lengths on each call,
 * and the unit size string is derived from it with Utils.bytes2kb. The name, suggest type and
 * cleanable setters ignore their input, the display getters return null, and isCleanable always
 * reports false.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.Bitmap;

import com.lanriza.clean.entity.filewalk.IFile;
import com.z048.common.utils.Utils;

import java.util.Iterator;
import java.util.List;

public class RepeatGarbage extends Garbage<List<IFile>, Bitmap> {
    public RepeatGarbage(List<IFile> garbage) {
        super(garbage);
    }

    @Override
    public GarbageType getType() {
        return GarbageType.RepeatFile;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public long getSize() {
        long size = 0;
        for (IFile iFile : getData()) {
            size += iFile.length();
        }
        return size;
    }

    /**
     * Computed from getSize, so the value passed to setUnitSize is never stored.
     */
    @Override
    public String getUnitSize() {
        return Utils.bytes2kb(getSize());
    }

    @Override
    public void setUnitSize(String unitSize) {

    }

    @Override
    public void clean() {
        // Each file that reports itself cleanable is cleaned and then removed through the
        // iterator, so the list can shrink while it is walked, and its length is reported to the
        // listener.
        Iterator<IFile> iterator = getData().iterator();
        while (iterator.hasNext()) {
            IFile iFile = iterator.next();
            if (iFile.isCleanable()) {
                iFile.clean();
                iterator.remove();
                if (getListener() != null) {
                    getListener().onCleanByLengthProgress(iFile.length());
                }
            }
        }
    }

    @Override
    public void setName(String name) {

    }

    @Override
    public void setSuggestType(SuggestType type) {

    }

    @Override
    public void setCleanable(boolean cleanable) {

    }

    @Override
    public boolean isCleanable() {
        return false;
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public SuggestType getSuggestType() {
        return null;
    }

    @Override
    public String getSubText() {
        return null;
    }
}
