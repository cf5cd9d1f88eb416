/*
 * Holder for one list entry: a title given either as text or as string resource ids, an icon
 * resource id, attached data of any kind, and scanning and completed flags. Fields that a
 * constructor does not set keep the Java defaults of null, 0 or false.
 */
package com.lanriza.clean.entity.garbage;

public class TodoItem {
    private Object data;
    private String title;
    private int icon;
    private boolean isScanning;
    private boolean isCompeleted;
    private int nameId;
    private int subTitleId;



    /**
     * Sets the resource ids and the icon but leaves title null.
     */
    public TodoItem(int nameid,int subTitleId, int idid, Object datadata) {
        this.data = datadata;
        this.subTitleId = subTitleId;
        this.nameId = nameid;
        this.icon = idid;
    }

    public TodoItem(int nameid, int idid, Object datadata) {
        this.nameId = nameid;
        this.icon = idid;
        this.data = datadata;

    }

    /**
     * Sets the title text, so nameId and subTitleId stay 0.
     */
    public TodoItem(String title, int idid, Object datadata) {
        this.title = title;
        this.icon = idid;
        this.data = datadata;
    }

    /**
     * Leaves data null until setData is called.
     */
    public TodoItem(String title, int idid) {
        this.title = title;
        this.icon = idid;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getNameId() {
        return nameId;
    }
    public int getSubTitleId() {
        return subTitleId;
    }

    public void setSubTitleId(int subTitleId) {
        this.subTitleId = subTitleId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public boolean isScanning() {
        return isScanning;
    }

    /**
     * These are plain flags, and setting one does not change the other.
     */
    public void setScanning(boolean scanning) {
        isScanning = scanning;
    }

    public boolean isCompeleted() {
        return isCompeleted;
    }

    public void setCompeleted(boolean compeleted) {
        isCompeleted = compeleted;
    }
}
