/*
 * Wraps NetworkStatsManager to total transmitted plus received bytes. It can total the whole
 * device over Wi-Fi or mobile, or one uid over a given network type and time range. It also
 * supplies the local-midnight and month-start timestamps used as range starts. Mobile queries pass
 * a subscriber id that is read only below Android 10 and is null otherwise. The device summaries
 * return -1 on RemoteException; exceptions from the per-uid query are not caught here.
 */
package com.lanriza.clean.ui.home.data_monitoring;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.z048.common.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

/**
 * 流量统计
 */
public class NetworkStatesHelper {

    /**
     * A member-less, source-only marker that tags the networkType parameter of getNetDataBytes; it
     * does not limit the accepted values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
    }


    NetworkStatsManager mNetworkStatsManager;
    Context mContext;

    public NetworkStatesHelper(Context mContext) {
        this.mContext = mContext;
        mNetworkStatsManager = (NetworkStatsManager) mContext.getSystemService(Context.NETWORK_STATS_SERVICE);
    }

    public long getAllBytesWifi() {
        NetworkStats.Bucket bucket;
        try {
            // Covers time 0 up to now, i.e. all history the stats service still keeps, with an
            // empty subscriber id.
            bucket = mNetworkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, "",
                    0, System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        // e.g. 3,000,000 bytes sent plus 40,000,000 received returns 43,000,000.
        return bucket.getTxBytes() + bucket.getRxBytes();
    }

    public long getAllBytesMobile(long startTime) {
        NetworkStats.Bucket bucket;
        try {
            bucket =
                    mNetworkStatsManager.querySummaryForDevice(
                            ConnectivityManager.TYPE_MOBILE, getSubscriberId(), startTime,
                            System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }


    private String getSubscriberId() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = null;
        // From Android 10 the call is skipped; on older versions any exception also leaves the id
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {  //android10 以下
            try {
                subscriberId = telephonyManager.getSubscriberId();
            } catch (Exception e) {
            }
        }

        return subscriberId;
    }

    /**
     * 获得今天凌晨时间
     */
    public static long getTimesmorning() {
        // Clears the time fields of the current local calendar; e.g. a call at 15:42:10.500
        // returns the same day at 00:00:00.000 in the default time zone.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long monningTime = cal.getTimeInMillis();
        Logger.d("monningTime==" + monningTime);
        return monningTime;
    }

    /**
     * 获得本月第一天0点时间
     */
    public static long getTimesMonthmorning() {
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the time is cleared, so 09:00 on the 20th becomes 00:00 on
        // the 1st of the same month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long monthTime = cal.getTimeInMillis();
        Logger.d("monthTime==" + monthTime);
        return monthTime;
    }


    public long getNetDataBytes(@NetworkType int networkType, int uid, long startTime, long endTime){
        NetworkStats networkStats = mNetworkStatsManager.queryDetailsForUid(networkType, getSubscriberId(),
                startTime, endTime, uid);
        // The finally block closes the NetworkStats even if summing it throws.
        try {
            return getTXRXBytes(networkStats);
        } finally {
            networkStats.close();
        }
    }

    /**
     * Reuses one Bucket for every step and adds each bucket's tx plus rx bytes; e.g. buckets of
     * 100+50 and 20+30 bytes give 200.
     */
    private long getTXRXBytes(NetworkStats snapshotStats) {
        long temp = 0;
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (snapshotStats.hasNextBucket()) {
            snapshotStats.getNextBucket(bucket);
            temp += bucket.getTxBytes() + bucket.getRxBytes();
        }
        snapshotStats.getNextBucket(bucket);
        return temp;
    }

}
