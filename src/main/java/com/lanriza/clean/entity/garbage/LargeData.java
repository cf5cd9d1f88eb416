/*
 * Groups large WalkFile entries under one LargeFileType, takes its string, description and
 * drawable resource ids from that type, and sums the file lengths on demand.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.entity.filewalk.WalkFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LargeData implements Serializable {
    LargeFileType type;
    List<WalkFile> largeWalkFileData = new ArrayList<>();

    public LargeData(LargeFileType type) {
        this.type = type;
    }

    public LargeFileType getType() {
        return type;
    }

    public List<WalkFile> getData() {
        return largeWalkFileData;
    }

    /**
     * Transient, so the icon is not serialized and is null after deserialization.
     */
    transient Drawable icon;

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getDrawableRes() {
        return type.getDrawableRes();
    }

    String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getStringRes() {
        return type.getStringRes();
    }

    public int getDescribeRes() {
        return type.getDescribe();
    }

    /**
     * Walks the list on every call, so the total follows removals made while cleaning.
     */
    public long getFileLength() {
        long length = 0;
        for (WalkFile walkFile : largeWalkFileData) {
            length += walkFile.length();
        }
        return length;
    }
}
