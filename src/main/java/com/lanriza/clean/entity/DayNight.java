package com.lanriza.clean.entity;

/**
 * One day/night mode choice: icon, name, an optional second line and whether it is selected.
 */
public class DayNight {
    int icon;
    String name;
    String sub;
    boolean isCheck;

    public DayNight(int icon, String name, boolean isCheck) {
        this(icon, name, null, isCheck);
    }

    public DayNight(int icon, String name, String sub, boolean isCheck) {
        this.icon = icon;
        this.name = name;
        this.sub = sub;
        this.isCheck = isCheck;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the entry has no second line.
     */
    public String getSub() {
        return sub;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
