/*
 * Holds a section number and its data. It has an empty sectionCheckNotify that subclasses
 * override, and SectionCheckedViewHolder fills in both values before caching it.
 */
package com.lanriza.clean.ui.home.view;

public class SectionNotifyer<D> implements SectionCheckedNotifyer<D> {
    int section;
    D data;

    public void setSection(int section) {
        this.section = section;
    }

    public void setData(D data) {
        this.data = data;
    }

    public int getSection() {
        return section;
    }

    public D getData() {
        return data;
    }

    @Override
    public void sectionCheckNotify() {
    }
}
