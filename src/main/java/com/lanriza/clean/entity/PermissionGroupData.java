/*
 * Groups permission rows under one title with a title colour and an optional array of subtitle
 * TextColor values. Neither constructor sets the rows, so setPermissionDataList must be called
 * first; until then getPermissionDataList returns null.
 */
package com.lanriza.clean.entity;

import com.z048.common.utils.TextColor;

public class PermissionGroupData {

    private String allTitleText;
    private int allTitleTextColor;
    private PermissionData[] permissionDataList;
    private TextColor[] subTitleTextColors;

    public PermissionGroupData(String allTitleText, int allTitleTextColor, TextColor[] subTitleTextColors) {
        this.allTitleText = allTitleText;
        this.allTitleTextColor = allTitleTextColor;
        this.subTitleTextColors = subTitleTextColors;
    }

    /**
     * Leaves subTitleTextColors null, so callers of getSubTitleTextColors must handle null.
     */
    public PermissionGroupData(String allTitleText, int allTitleTextColor) {
        this.allTitleText = allTitleText;
        this.allTitleTextColor = allTitleTextColor;
    }

    public String getAllTitleText() {
        return allTitleText;
    }

    public int getAllTitleTextColor() {
        return allTitleTextColor;
    }

    public void setAllTitleTextColor(int allTitleTextColor) {
        this.allTitleTextColor = allTitleTextColor;
    }

    /**
     * Returns the stored array itself, so writes to its elements change this object.
     */
    public TextColor[] getSubTitleTextColors() {
        return subTitleTextColors;
    }

    public void setSubTitleTextColors(TextColor[] subTitleTextColors) {
        this.subTitleTextColors = subTitleTextColors;
    }

    public PermissionData[] getPermissionDataList() {
        return permissionDataList;
    }

    /**
     * This is a varargs method. A call with no arguments stores an empty array, not null. An array
     * passed directly is stored by reference, so later changes to it show through.
     */
    public void setPermissionDataList(PermissionData... permissionDataList) {
        this.permissionDataList = permissionDataList;
    }
}
