/*
 * A titled, ordered list of permission groups, built by repeated addPermissionGroup calls.
 */
package com.lanriza.clean.entity;

import java.util.ArrayList;
import java.util.List;

public class PermissionListData {
    List<PermissionGroupData> permissionGroupDataList = new ArrayList<>();
    private int title;

    public PermissionListData(int title) {
        this.title = title;
    }

    public void addPermissionGroup(PermissionGroupData permissionData) {
        permissionGroupDataList.add(permissionData);
    }

    public int getTitle() {
        return title;
    }

    /**
     * Returns the live list, so changes made by callers alter this object. Duplicates and nulls
     * are kept as added.
     */
    public List<PermissionGroupData> getPermissionGroupDataList() {
        return permissionGroupDataList;
    }
}
