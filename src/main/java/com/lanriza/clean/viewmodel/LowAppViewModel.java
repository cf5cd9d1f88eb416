/*
 * Lists installed non-system apps, other than this one, that have not been in the foreground
 * during the last 30 days, together with their sizes. The results go into the shared
 * appStatistics, which is published through a SingleLiveData. getInstallList runs the scan on an
 * RxJava io thread and posts appStatistics on the main thread once the scan returns.
 * getInstalledAppList first builds a '#'-delimited string of recently used packages with
 * getMonthAgo, then filters every installed package against it. It measures size through a
 * callback below API 26 and synchronously from API 26, and finally sorts the list by newest update
 * first.
 */
package com.lanriza.clean.viewmodel;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;

import com.lanriza.clean.ui.appmgr.AppInfo;
import com.lanriza.clean.ui.appmgr.AppStatistics;
import com.lanriza.clean.ui.appmgr.app_cache.GetAppSizeO;
import com.lanriza.clean.ui.appmgr.app_cache.GetAppSizeOther;
import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LowAppViewModel extends BaseViewModel {
    /**
     * Filled by getInstalledAppList, from the binder callback thread below API 26, and posted to
     * observers as-is.
     */
    AppStatistics appStatistics = new AppStatistics();
    Context context= Utils.getApplicationByReflection();
    /**
     * Used for listing packages, loading labels and icons, and querying sizes.
     */
    PackageManager mPackageManager = context.getPackageManager();
    /**
     * Creates the SingleLiveData on first use, so getInstallList can post before any observer has
     * asked for it.
     */
    public SingleLiveData<AppStatistics> getStatisticsSingleLiveData() {
        if (statisticsSingleLiveData==null){
            statisticsSingleLiveData=new SingleLiveData<>();
        }
        return statisticsSingleLiveData;
    }

    SingleLiveData<AppStatistics> statisticsSingleLiveData;

    /**
     * The false passed into map is ignored; getInstalledAppList(false) leaves out system apps, and
     * the returned empty string only signals completion to the subscriber.
     */
    public void getInstallList(){
        Observable.just(false)
                .map( b -> {
                    getInstalledAppList(false);
                    return "";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        getStatisticsSingleLiveData().postValue(appStatistics);
                    }
                });
    }

    private void getInstalledAppList(boolean isSystemAppsIncluded) {
        // Built once before the loop so every package is checked against the same usage window.
        final String usagePackageList=getMonthAgo();
        List<PackageInfo> packages = mPackageManager.getInstalledPackages(0);
        int count = packages.size();
        for (int i = 0; i < count; i++) {
            final PackageInfo packageInfo = packages.get(i);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // An app is kept only if it has no FLAG_SYSTEM bit (unless system apps are requested)
            // and is not this app itself.
            if ((isSystemAppsIncluded || !isSystemApp) && !packageInfo.packageName.equals(context.getPackageName())) {
                if (Build.VERSION.SDK_INT <26) {
                    final CountDownLatch latch = new CountDownLatch(1);
                    // The observer receives the stats asynchronously; the latch below makes the
                    // loop wait for it per package.
                    GetAppSizeOther.getAppSize(mPackageManager, packageInfo.packageName, new IPackageStatsObserver.Stub() {
                        @Override
                        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
                            try {
                            AppInfo appInfo=getAppInfo(packageInfo);
                            // Reported size is cache plus data plus code bytes.
                            appInfo.setSize(pStats.cacheSize + pStats.dataSize + pStats.codeSize);
                            // Wrapping the name in '#' matches whole names only: for the list
                            // "#com.a.b#com.x#", "#com.x#" matches, but "#com.a#" does not match
                            // com.a.b.
                            if (!usagePackageList.contains(String.format("#%s#",appInfo.getPackageName())))
                                 appStatistics.addAppInfo(appInfo);
                            } finally {
                                latch.countDown();
                            }
                        }
                    });
                    // Wait for this callback so the list is complete before sorting. getAppSize
                    // never calls back when its reflection fails, so the wait is bounded.
                    try {
                        latch.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and stops scanning; the sort below still
                        // runs on whatever was collected.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }else{
                    // From API 26 the size is read synchronously, so no waiting is needed.
                    AppInfo appInfo=getAppInfo(packageInfo);
                    appInfo.setSize(
                            GetAppSizeO.getAppSize(context,packageInfo.packageName).getTotalBytes());
                    if (!usagePackageList.contains(String.format("#%s#",appInfo.getPackageName())))
                          appStatistics.addAppInfo(appInfo);
                }
            }
        }
        // Sorts by lastUpdateTime, largest first; for timestamps 100 and 200, the 200 entry comes
        // first.
        Collections.sort(appStatistics.getAppInfos(), (o1, o2) -> Long.compare(o2.getLastTimeStamp(),o1.getLastTimeStamp()));
    }

    /**
     * lastTimeStamp is filled from the package's last update time, not its last use.
     */
    private AppInfo getAppInfo(PackageInfo packageInfo){
        AppInfo appInfo=new AppInfo();
        appInfo.setAppName(packageInfo.applicationInfo.loadLabel(mPackageManager).toString());
        appInfo.setPackageName(packageInfo.packageName);
        appInfo.setVersionName(packageInfo.versionName);
        appInfo.setVersionCode(packageInfo.versionCode);
        appInfo.setIcon(packageInfo.applicationInfo.loadIcon(mPackageManager));
        appInfo.setLastTimeStamp(packageInfo.lastUpdateTime);
        return appInfo;
    }

    /**
     * Builds a string such as "#a#b#" for packages used in the foreground within the last 30 days;
     * below API 21 it returns just "#", which contains no package name.
     */
    private String getMonthAgo(){
        StringBuilder packageList=new StringBuilder();
        if (Build.VERSION.SDK_INT >= 21) {
            // "usagestats" is the value of Context.USAGE_STATS_SERVICE.
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
            long endTime = System.currentTimeMillis();
            // 30 days in milliseconds
            long beginTime = endTime-2592000000L;
            List<UsageStats> usageStatsList = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
            for (UsageStats usageStats : usageStatsList) {
                // Skips this app, entries with no foreground time, and entries last used at or
                // before the window start.
                if (context.getPackageName().equals(usageStats.getPackageName())||usageStats.getTotalTimeInForeground()<=0||usageStats.getLastTimeUsed()<=beginTime)continue;
                packageList.append(String.format("#%s",usageStats.getPackageName()));
            }
        }
        // The closing '#' terminates the last name, so packages a and b give "#a#b#".
        packageList.append("#");
        return packageList.toString();
    }
}
