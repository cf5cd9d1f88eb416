/*
 * Measures RAM usage when created and posts it on the event bus, then offers background jobs that
 * scan for apps and that kill background processes of launcher apps. Both scans build their list
 * on the io scheduler and hand it to the main thread: one posts it on
 * "phone_accelerate_scan_list", the other pushes it through a lazily created SingleLiveData.
 * releaseApplications also records each released package with one shared timestamp in a map stored
 * under "freeMemory_app_list" in MMKV, so the history persists between calls.
 */
package com.lanriza.clean.ui.home.accelerate;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.entity.FreeMemoryApp;
import com.lanriza.clean.event.MGEvent;
import com.lanriza.clean.utils.DeviceUtil;
import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccelerateViewModel extends BaseViewModel {
    /**
     * Application context from Utils, used by the constructor and by all three jobs.
     */
    protected Context mContext = Utils.getApplicationByReflection();
    /**
     * Filled once in the constructor; nothing later refreshes it.
     */
    private AccelerateTotal mAccelerateTotal = new AccelerateTotal();
    protected SingleLiveData<List<AccelerateInfo>> singleLiveData;

    /**
     * Created on first call; scanAccelerateListForLanriza also goes through this getter, so it and
     * any observer share the same instance.
     */
    public SingleLiveData<List<AccelerateInfo>> getSingleLiveData() {
        if (singleLiveData == null) {
            singleLiveData = new SingleLiveData<>();
        }
        return singleLiveData;
    }

    public AccelerateViewModel() {
        long RAMTotalMemorySize = DeviceUtil.getRAMTotalMemorySize(mContext);
        // Used RAM is total minus available; e.g. 6,000,000,000 total with 1,500,000,000 available
        // gives 4,500,000,000 used and persent 75.0.
        long RAMUsedMemorySize = RAMTotalMemorySize - DeviceUtil.getRAMAvaialbeMemorySize(mContext);
        mAccelerateTotal.setRamTotalSize(RAMTotalMemorySize);
        mAccelerateTotal.setRamUsedSize(RAMUsedMemorySize);
        double persent = RAMUsedMemorySize * 100.0 / RAMTotalMemorySize;
        Logger.d("persent=="+persent);
        // Rounded to one decimal, half up: 33.333... becomes 33.3 and 66.666... becomes 66.7.
        mAccelerateTotal.setPersent(new BigDecimal(persent).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        // Posted with code 0 as soon as the ViewModel is built, so listeners on
        // "phone_accelerate_scan_change" get the totals without any further call.
        LiveEventBus.get("phone_accelerate_scan_change").post(new MGEvent(0, mAccelerateTotal));
    }

    public void scanAccelerateList() {
        Observable.just(mContext).map(new Function<Context, List<AccelerateInfo>>() {
            @Override
            public List<AccelerateInfo> apply(Context context) {
                return AccelerateMgr.getAccelerateList(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accelerateInfos -> LiveEventBus.get("phone_accelerate_scan_list").post(new MGEvent(0, accelerateInfos)));
    }

    /**
     * Same threading as scanAccelerateList, but it reads AccelerateMgr.getAccelerateListToday and
     * delivers through getSingleLiveData() instead of the event bus; the emitted Boolean only
     * starts the map.
     */
    public void scanAccelerateListForLanriza() {
        Observable.just(true).map(aBoolean -> {
            return AccelerateMgr.getAccelerateListToday(mContext);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getSingleLiveData().postValue(list));
    }

    /**
     * Splits the given list by checked state: checked entries are logged as freed, and unchecked
     * package names form a whitelist. The kill loop then checks every launcher app against the
     * whitelist alone, so launcher apps that are not in the list at all are also killed.
     */
    public void releaseApplications(List<AccelerateInfo> list) {
        // These lists are created on the calling thread but filled only inside the emitter on the
        // io thread.
        List<AccelerateInfo> resultList = new ArrayList<>();
        final String currPakageName = mContext.getPackageName();
        final PackageManager packageManager = mContext.getPackageManager();
        final ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<String> whiteList = new ArrayList<>();
        Observable.create(emitter -> {
            for (int i = 0; i < list.size(); i++) {
                AccelerateInfo info = list.get(i);
                if (info.isChecked()) {
                    resultList.add(info);
                } else {
                    whiteList.add(info.getPackageName());
                }
            }
            // Loads the saved history; with no stored value it is null and an empty map is used
            // instead.
            HashMap<String, FreeMemoryApp> freeMemoryAppHashMap = (HashMap<String, FreeMemoryApp>) MmkvUtil.getSerializable("freeMemory_app_list");
            if (freeMemoryAppHashMap == null) {
                freeMemoryAppHashMap = new HashMap<>();
            }
            // One timestamp shared by every entry freed in this call.
            long time = System.currentTimeMillis();
            for (int i = 0; i < resultList.size(); i++) {
                AccelerateInfo info = resultList.get(i);
                FreeMemoryApp freeMemoryApp;
                // An existing record is updated in place rather than replaced; only its name and
                // lastFreed are overwritten.
                if (!freeMemoryAppHashMap.containsKey(info.getPackageName())) {
                    freeMemoryApp = new FreeMemoryApp(info.getPackageName());
                } else {
                    freeMemoryApp = freeMemoryAppHashMap.get(info.getPackageName());
                }
                freeMemoryApp.setName(info.getAppName());
                freeMemoryApp.setLastFreed(time);
                freeMemoryAppHashMap.put(info.getPackageName(), freeMemoryApp);
                Logger.e("被释放应用=="+freeMemoryApp.getName());
            }
            // Saved before any kill is attempted, so the history is written whatever the kill loop
            // does.
            MmkvUtil.put("freeMemory_app_list", freeMemoryAppHashMap);
            // MAIN plus LAUNCHER resolves one entry per launcher activity, so a package with
            // several launcher activities is handled once per activity.
            Intent mIntent = new Intent("android.intent.action.MAIN", null);
            mIntent.addCategory("android.intent.category.LAUNCHER");
            // Get all launcher activities.
            List<ResolveInfo> mAllApps = packageManager.queryIntentActivities(mIntent, 0);
            if (mAllApps != null) {
                for (int i = 0; i < mAllApps.size(); i++) {
                    if (mAllApps.get(i).activityInfo == null) {
                        continue;
                    }
                    String packageName = mAllApps.get(i).activityInfo.packageName;
                    // Empty package names, this app and whitelisted packages are only logged.
                    if (!TextUtils.isEmpty(packageName) && !currPakageName.equals(packageName) && !whiteList.contains(packageName)) {
                        try {
                            // Throwable is caught per package so that one failure does not stop
                            // the rest of the loop.
                            activityManager.killBackgroundProcesses(packageName);
                        } catch (Throwable t) {
                            Logger.e("释放失败>>"+mAllApps.get(i).activityInfo.loadLabel(packageManager));
                        }
                    } else {
                        Logger.e("不满足释放条件>>"+mAllApps.get(i).activityInfo.loadLabel(packageManager));
                    }
                }
                mAllApps.clear();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
