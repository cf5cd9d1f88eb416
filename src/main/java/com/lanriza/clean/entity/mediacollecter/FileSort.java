package com.lanriza.clean.entity.mediacollecter;

import android.graphics.drawable.Drawable;

/**
 * One entry of the sort menu: its sort index, name string resource, icon and whether it is the
 * current choice.
 */
public class FileSort {
    int index;
    int name;
    Drawable icon;
    boolean isChecked;

    public FileSort(int index, int name, Drawable icon, boolean isChecked) {
        this.index = index;
        this.name = name;
        this.icon = icon;
        this.isChecked = isChecked;
    }

    public int getIndex() {
        return index;
    }

    /**
     * A string resource id.
     */
    public int getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
