/*
 * Works out, on an io thread, how much mobile data each installed non-system app has used today
 * and this month, and posts the result to the main thread through a SingleLiveData. getDataList
 * walks the installed apps, asks each DataMonitorType for that app's bytes through
 * NetworkStatesHelper, and builds one DataMonitorCount per period. Apps that used zero bytes are
 * left out. Errors are only logged, so observers receive nothing when a query fails.
 */
package com.lanriza.clean.ui.home.data_monitoring;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataMonitorViewModel extends BaseViewModel {
    /**
     * The map comes from a LinkedHashMap, so observers see its keys in insertion order.
     */
    SingleLiveData<Map<DataMonitorType, DataMonitorCount>> mapSingleLiveData = new SingleLiveData<>();
    Context mContext = Utils.getApplicationByReflection();
    /**
     * Built once from the application context and reused for every query.
     */
    NetworkStatesHelper mNetworkStatesHelper = new NetworkStatesHelper(mContext);

    public SingleLiveData<Map<DataMonitorType, DataMonitorCount>> getMapSingleLiveData() {
        return mapSingleLiveData;
    }

    public void getMonitorData() {
        Observable.just(mContext).map(this::getDataList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listMap -> mapSingleLiveData.postValue(listMap),
                        throwable -> Logger.d("getMonitorData error:" + throwable));
    }

    private Map<DataMonitorType, DataMonitorCount> getDataList(Context context) {
        Map<DataMonitorType, DataMonitorCount> countMap = new LinkedHashMap<>();
        // The end time is fixed once, so every app and both periods share the same end.
        long endtime = System.currentTimeMillis();
        final PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> installedApplications = pm.getInstalledApplications(0);
        for (ApplicationInfo info : installedApplications) {
            //不监测本app， 不监测系统数据
            if (!info.packageName.equals(context.getPackageName()) && (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                for (DataMonitorType e : DataMonitorType.values()) {
                    // Counts are created lazily for the first qualifying app in values() order,
                    // DAY_MOBILE then MONTH_MOBILE; with no qualifying app the map stays empty.
                    DataMonitorCount monitorCount = countMap.get(e);
                    if (monitorCount == null) {
                        Logger.d("MonitorTitle:" + e.getMonitorTitle());
                        monitorCount = new DataMonitorCount(e.getMonitorTitle());
                        countMap.put(e, monitorCount);
                    }
                    // One system query per app per period, and each query recomputes the period
                    // start.
                    long netDataBytes = e.getMonitorSize(info.uid, endtime, mNetworkStatesHelper);
                    // A count exists for each period even if no app used data; only the per-app
                    // entries are skipped.
                    if (netDataBytes > 0) {
                        DataMonitorInfo appBean = new DataMonitorInfo();
                        // The label and icon are loaded only for apps that have usage.
                        appBean.setAppName(info.loadLabel(pm).toString());
                        appBean.setIcon(info.loadIcon(pm));
                        appBean.setDataMonitorSize(netDataBytes);
                        monitorCount.addDataMonitorInfo(appBean);
                    }
                }
            }
        }

        for (DataMonitorCount monitorCount : countMap.values()) {
            // Sorted largest first; e.g. 500, 2,000 and 100 bytes become 2,000, 500, 100.
            // Long.compare avoids the overflow that subtracting two longs could cause.
            Collections.sort(monitorCount.getMonitorInfoList(), (o1, o2) -> Long.compare(o2.getDataMonitorSize(), o1.getDataMonitorSize()));
        }
        return countMap;
    }


}
