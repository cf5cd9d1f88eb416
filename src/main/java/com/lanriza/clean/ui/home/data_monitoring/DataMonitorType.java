/*
 * Defines two mobile-data reporting periods: today from local midnight, and this month from the
 * first day at midnight. getMonitorSize turns a period into a byte count for one app uid by asking
 * NetworkStatesHelper for the range from the period start to the given end time. The titles are
 * read through the application context from Utils, so that context must be available before the
 * enum is first used.
 */
package com.lanriza.clean.ui.home.data_monitoring;

import com.lanriza.clean.R;
import com.z048.common.utils.Utils;

public enum DataMonitorType {
    /**
     * The title is computed once, when the enum is first loaded. startTime is recomputed
     * on each query. Type 0 is ConnectivityManager.TYPE_MOBILE.
     */
    DAY_MOBILE(NetworkStatesHelper.getTimesmorning(), 0, R.string.key_122),
    MONTH_MOBILE(NetworkStatesHelper.getTimesMonthmorning(), 0, R.string.key_123);

    long startTime;
    int networkType;
    String monitorTitle;

    DataMonitorType(long startTime, int type, int titleResId){
        this.startTime = startTime;
        this.networkType = type;
        monitorTitle = Utils.getApplicationByReflection().getString(titleResId);
    }

    public long getMonitorSize(int uid, long endTime,NetworkStatesHelper mNetworkStatesHelper) {
        // Any constant other than DAY_MOBILE falls through to the month start, so a new constant
        // needs its own branch here.
        long start = this == DAY_MOBILE ? NetworkStatesHelper.getTimesmorning() : NetworkStatesHelper.getTimesMonthmorning();
        return mNetworkStatesHelper.getNetDataBytes(networkType,uid, start,endTime);
    }

    public String getMonitorTitle() {
        return monitorTitle;
    }
}
