/*
 * Adds to LocalAppBean one byte count, which DataMonitorViewModel fills with an app's mobile-data
 * use over one DataMonitorType period.
 */
package com.lanriza.clean.ui.home.data_monitoring;

import com.z048.common.bean.LocalAppBean;

public class DataMonitorInfo extends LocalAppBean {
    private long dataMonitorSize;

    public long getDataMonitorSize() {
        return dataMonitorSize;
    }

    public void setDataMonitorSize(long dataMonitorSize) {
        this.dataMonitorSize = dataMonitorSize;
    }
}
