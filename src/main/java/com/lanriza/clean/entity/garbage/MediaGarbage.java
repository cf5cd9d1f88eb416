/*
 * Single media file item whose type is chosen by the caller at construction. Its size is the
 * file's current length, it counts as one item, and clean does nothing.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.entity.filewalk.IFile;

public class MediaGarbage extends Garbage<IFile, Drawable> {


    GarbageType garbageType;

    public MediaGarbage(IFile iFile, GarbageType garbageType) {
        super(iFile);
        this.garbageType = garbageType;
    }

    @Override
    public GarbageType getType() {
        return garbageType;
    }

    @Override
    public long getSize() {
        return getData().length();
    }

    @Override
    public void clean() {

    }

    @Override
    public int getGarbageNumber() {
        return 1;
    }
}
