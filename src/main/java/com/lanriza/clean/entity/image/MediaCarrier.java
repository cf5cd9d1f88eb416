package com.lanriza.clean.entity.image;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.entity.filewalk.WalkFile;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of media results: a title, an optional icon (e.g. the owning app's) and the files
 * collected under it.
 */
public class MediaCarrier {
    String name;
    Drawable icon;
    List<WalkFile> datas = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Returns the live list, so callers add and remove files on it directly.
     */
    public List<WalkFile> getDatas() {
        return datas;
    }

    /**
     * Number of files in the section.
     */
    public int getSize() {
        return datas.size();
    }

    /**
     * Summed over the list on every call, with no caching. An empty section gives 0.
     */
    public long getTotalFileLength() {
        long length = 0;
        for (WalkFile walkFile : datas) {
            length += walkFile.length();
        }
        return length;
    }
}
