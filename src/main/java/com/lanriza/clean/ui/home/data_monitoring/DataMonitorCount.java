/*
 * Groups per-app data usage under one title and keeps a running byte total as entries are added.
 * Only addDataMonitorInfo updates the total, so entries added directly to the list from
 * getMonitorInfoList are not counted. The Parcel form carries only the total and the title; the
 * per-app list is not written, so a copy made from a Parcel starts with an empty list.
 */
package com.lanriza.clean.ui.home.data_monitoring;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataMonitorCount implements Serializable, Parcelable {
    List<DataMonitorInfo> monitorInfoList = new ArrayList<>();

    private long totalSize = 0;
    private String monitorTitle;

    /**
     * Must read in the same order that writeToParcel writes: the long first, then the string.
     */
    protected DataMonitorCount(Parcel in) {
        totalSize = in.readLong();
        monitorTitle = in.readString();
    }

    public DataMonitorCount(String monitorTitle) {
        this.monitorTitle = monitorTitle;
    }


    public void addDataMonitorInfo(DataMonitorInfo dataMonitorInfo){
        // Null entries are ignored: they are neither listed nor counted.
        if(dataMonitorInfo ==null) return;
        monitorInfoList.add(dataMonitorInfo);
        // e.g. adding entries of 1,024 and 2,048 bytes gives a total of 3,072.
        totalSize += dataMonitorInfo.getDataMonitorSize();
    }

    public List<DataMonitorInfo> getMonitorInfoList() {
        return monitorInfoList;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getMonitorTitle() {
        return monitorTitle;
    }

    public static final Creator<DataMonitorCount> CREATOR = new Creator<DataMonitorCount>() {
        @Override
        public DataMonitorCount createFromParcel(Parcel in) {
            return new DataMonitorCount(in);
        }

        @Override
        public DataMonitorCount[] newArray(int size) {
            return new DataMonitorCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalSize);
        dest.writeString(monitorTitle);
    }
}
