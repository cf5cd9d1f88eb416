/*
 * Holds one menu row's icon, title and description, set once by the constructor and read through
 * getters; the package-private fields can also be read directly within the package.
 */
package com.z048.common.view.menu;

import android.graphics.drawable.Drawable;

/**
 * One menu row: icon, title and a description line.
 */
public class MenuItem {
    Drawable icon;
    String title;
    String description;

    public MenuItem(Drawable icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
