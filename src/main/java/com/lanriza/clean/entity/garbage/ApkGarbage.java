/*
 * Wraps a single APK file as one garbage item. Its name, icon, size and version text all come from
 * the ApkInfo built in the constructor.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.entity.filewalk.WalkFile;

public class ApkGarbage extends Garbage<ApkInfo, Drawable> {

    public ApkGarbage(WalkFile walkFile) {
        super(new ApkInfo(walkFile));
    }

        @Override
    public String getName() {
        return getData().getName();
    }

    @Override
    public long getSize() {
        return getData().getSize();
    }

    @Override
    public void clean() {
        if (!isCleanable()) {
            return;
        }
        // Read the length before cleaning so the listener gets the bytes freed. getSize, by
        // contrast, returns the size that ApkInfo recorded at construction.
        long length = getData().getData().length();
        getData().clean();
        if (getListener() != null) {
            getListener().onCleanByLengthProgress(length);
        }
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Apk;
    }

    @Override
    public Drawable getIcon() {
        return getData().getIcon();
    }

    @Override
    public String getSubText() {
        return getData().getVersion();
    }

    @Override
    public int getGarbageNumber() {
        return 1;
    }
}
