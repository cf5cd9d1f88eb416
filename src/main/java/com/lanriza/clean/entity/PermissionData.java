/*
 * Describes one permission row: two int icon values, an int name value and the Permission kind it
 * stands for.
 */
package com.lanriza.clean.entity;

public class PermissionData {
    private int icon;
    private int iconEnabled;
    private int name;
    /**
     * This is the only field with a setter; the icon, enabled icon and name are fixed at
     * construction.
     */
    private Permission permission;

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public PermissionData(int icon, int iconEnabled, int name, Permission permission) {
        this.icon = icon;
        this.iconEnabled = iconEnabled;
        this.name = name;
        this.permission = permission;
    }

    public int getIconEnabled() {
        return iconEnabled;
    }

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    /**
     * Eight kinds. Each PermissionData row is tagged with exactly one of them.
     */
    public enum Permission {
        AutoLaunch, Accessibility, Storage, UsageDataAccess, NotificationAccess, AccessDeviceStatus, LocationService, LocationPermissions;
    }
}
