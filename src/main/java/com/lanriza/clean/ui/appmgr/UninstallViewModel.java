/*
 * Loads installed apps into one shared AppStatistics and publishes it through a SingleLiveData
 * once loading ends. getInstallList picks a path by API level. Below 26 it walks the package list
 * one at a time through asynchronous size callbacks. From 26 it scans on an io thread and reads
 * sizes from GetAppSizeO. getInstallListForWhites builds the list from launcher activities
 * instead, adds recent usage times and pre-selects listed packages. Every path sorts with the set
 * comparator or, without one, newest lastTimeStamp first.
 */
package com.lanriza.clean.ui.appmgr;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Build;

import com.lanriza.clean.ui.appmgr.app_cache.GetAppSizeO;
import com.lanriza.clean.ui.appmgr.app_cache.GetAppSizeOther;
import com.lanriza.clean.ui.home.data_monitoring.NetworkStatesHelper;
import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class UninstallViewModel extends BaseViewModel {

    /**
     * Shared by all loaders and only ever appended to here, so a second load adds to the entries
     * of the first.
     */
    AppStatistics appStatistics = new AppStatistics();
    Comparator<AppInfo> comparator;
    Context context = Utils.getApplicationByReflection();
    PackageManager mPackageManager = context.getPackageManager();
    /**
     * Created lazily by its getter, which every post goes through.
     */
    SingleLiveData<AppStatistics> statisticsSingleLiveData;
    /**
     * Read only by the below-26 walk and never reset, so after cancel() that walk stops for the
     * life of this ViewModel.
     */
    private boolean isCancel;
    private int underOGetAppSizeCompleteCount;

    public SingleLiveData<AppStatistics> getStatisticsSingleLiveData(){
        if (statisticsSingleLiveData == null){
            statisticsSingleLiveData =new SingleLiveData<>();
        }
        return statisticsSingleLiveData;
    }

    public void setComparator(Comparator<AppInfo> comparator) {
        this.comparator = comparator;
    }

    /**
     * Below API 26 the callback fires when the recursive walk finishes. The listener is used as a
     * plain completion hook and its MediaPlayer argument is ignored.
     */
    public void getInstallList(boolean containSystemApp){
        if(Build.VERSION.SDK_INT < 26){
            getInstalledAppListUnderO(containSystemApp,mp -> {
                Logger.d("AppStatistics <8.0 size=" + appStatistics.getAppInfos().size());
                getStatisticsSingleLiveData().postValue(appStatistics);
            });
        }else{
            // The map step does the whole scan on the io thread and emits an empty string only so
            // the main-thread subscriber runs afterwards and posts the result.
            Observable.just(containSystemApp).map(aBoolean -> {
                getInstalledAppList(aBoolean);
                return "";
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Throwable {
                            Logger.d("AppStatistics >8.0 size=" + appStatistics.getAppInfos().size());
                            getStatisticsSingleLiveData().postValue(appStatistics);
                        }
                    });
        }
    }

    /**
     * Uses the launcher-based scan on every API level, with no size lookup.
     */
    public void getInstallListForWhites(List<String> whitePackages){
        Observable.just(whitePackages).map(list -> {
            getInstalledAppListForWhites(list);
            return "";
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        Logger.d("AppStatistics 2 size=" + appStatistics.getAppInfos().size());
                        getStatisticsSingleLiveData().postValue(appStatistics);
                    }
                });
    }

    private void getInstalledAppListForWhites(List<String> whitePackages){
        //最近使用过的
        UsageStatsManager mUsageStatsManager =(UsageStatsManager)context.getSystemService(Context.USAGE_STATS_SERVICE);
        final long end = System.currentTimeMillis();//结束时间
        // Three days back is 259,200,000 ms. If the clock is so early that the difference is
        // negative and its absolute value exceeds end, start falls back to getTimesmorning().
        long start = Math.abs(end - 1000L * 60 * 60 * 24 * 3);//开始时间
        start = start > end ?NetworkStatesHelper.getTimesmorning() :start;
        List<UsageStats> lists = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, start, end);
        //每个包名只保留最近一次使用时间
        HashMap<String,Long> timeMaps=new HashMap<>();
        // Keeps the largest getLastTimeUsed per package, so entries of 100 and then 250 leave 250,
        // and a later 80 is ignored.
        for (int i = 0; i < lists.size(); i++) {
            UsageStats db = lists.get(i);
            String pn = db.getPackageName();
            if (!timeMaps.containsKey(pn)) {
                timeMaps.put(pn,db.getLastTimeUsed());
            } else {
                if (db.getLastTimeUsed() > timeMaps.get(pn)) {
                    timeMaps.put(pn, db.getLastTimeUsed());
                    Logger.e("重复 时间最新 覆盖 >"+pn);
                }else{
                    Logger.e("重复 时间较远 不覆盖 >"+pn);
                }
            }
        }

        //获取桌面启动项
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // No deduplication is done, so a package with two launcher activities is queried and added
        // twice.
        List<ResolveInfo> resolveInfoList = mPackageManager.queryIntentActivities(mainIntent, 0);
        if (resolveInfoList != null) {
            for (int i = 0; i < resolveInfoList.size(); i++) {
                //得到该应用程序的包名
                if (resolveInfoList.get(i).activityInfo ==null) continue;
                String pkg = resolveInfoList.get(i).activityInfo.packageName;
                PackageInfo pkgInfo = null;
                try {
                    pkgInfo = mPackageManager.getPackageInfo(pkg, 0);
                    int isSystemApp = pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM;
                    boolean isSelf = pkgInfo.packageName.equals(context.getPackageName());
                    if (!isSelf) {
                        AppInfo appInfo = getAppInfo(pkgInfo);
                        // Overrides the lastUpdateTime set by getAppInfo only when usage stats
                        // have an entry for the package.
                        if (timeMaps.containsKey(pkg)) {
                            appInfo.setLastTimeStamp(timeMaps.get(pkg));
                        }
                        // Only the AppInfo flag is set, so the selected list, count and state in
                        // AppStatistics still read as none selected.
                        if (whitePackages != null && !whitePackages.isEmpty()) {
                            if (whitePackages.contains(pkg)) {
                                appInfo.setSelected(true);
                            }
                        }
                        appStatistics.addAppInfo(appInfo);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            //按照上次使用时间，最新在前排
            Collections.sort(appStatistics.getAppInfos(), comparator == null ? (o1, o2) ->
                    Long.compare(o2.getLastTimeStamp(),o1.getLastTimeStamp()) : comparator);
            lists.clear();
            timeMaps.clear();
        }
    }

    private void getInstalledAppList(boolean containSystemApp) {
        List<PackageInfo> packageInfos = mPackageManager.getInstalledPackages(0);

        for(int i = 0; i < packageInfos.size(); ++i) {
            PackageInfo packageInfo = (PackageInfo)packageInfos.get(i);
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM.
            boolean isSystemApp = (packageInfo.applicationInfo.flags & 1) != 0;
            if (containSystemApp || !isSystemApp) {
                if (!packageInfo.packageName.equals(context.getPackageName())) {
                    AppInfo appInfo = getAppInfo(packageInfo);
                    // The size is the total bytes reported by GetAppSizeO for this package,
                    // fetched synchronously on the io thread.
                    appInfo.setSize(GetAppSizeO.getAppSize(context, packageInfo.packageName).getTotalBytes());
                    appStatistics.addAppInfo(appInfo);
                }
            }
        }

        // Any sort failure is swallowed, and the list keeps its insertion order.
        try{
            Collections.sort(appStatistics.getAppInfos(), comparator == null ? (o1, o2) ->
                    Long.compare(o2.getLastTimeStamp(),o1.getLastTimeStamp()) : comparator);
        }catch (Throwable t){
        }

    }

    private void getInstalledAppListUnderO(boolean containSystemApp, MediaPlayer.OnCompletionListener onCompletionListener) {
        List<PackageInfo> packageInfos = mPackageManager.getInstalledPackages(0);
        nextInstalledAppListUnderO(containSystemApp, packageInfos, onCompletionListener);
    }

    /**
     * Each call consumes the head of the caller's list. Filtered packages recurse straight away,
     * while the others recurse only from inside onGetStatsCompleted, so sizes are fetched strictly
     * one after another. When cancelled, the walk returns without calling the listener, so nothing
     * is posted.
     */
    public void nextInstalledAppListUnderO(boolean containSystemApp, List<PackageInfo> packageInfos, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (isCancel) return;
        if (packageInfos.size() > 0){
            PackageInfo packageInfo = packageInfos.remove(0);
            // A null entry ends the walk without the completion callback.
            if (packageInfo == null) return;
            boolean isSystemApp = (packageInfo.applicationInfo.flags & 1) != 0;
            if (!containSystemApp && isSystemApp) {
                nextInstalledAppListUnderO(containSystemApp, packageInfos ,onCompletionListener);
                return;
            }
            boolean isSelf = packageInfo.packageName.equals(context.getPackageName());
            if (isSelf){
                nextInstalledAppListUnderO(containSystemApp, packageInfos ,onCompletionListener);
                return;
            }
            GetAppSizeOther.getAppSize(mPackageManager, packageInfo.packageName,new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
                    AppInfo appInfo = getAppInfo(packageInfo);
                    // Size is cache plus data plus code, so 2 MB + 10 MB + 30 MB gives 42 MB.
                    appInfo.setSize(packageStats.cacheSize + packageStats.dataSize + packageStats.codeSize);
                    appStatistics.addAppInfo(appInfo);
                    Logger.d("AppStatistics onGetStatsCompleted name=%s,size=%d",packageInfo.packageName,packageStats.dataSize);

                    // The next package is requested from within this callback, which keeps the
                    // chain going until the list is empty.
                    nextInstalledAppListUnderO(containSystemApp, packageInfos, onCompletionListener);
                }
            });
        }else{
            if (appStatistics.getAppInfos().size() > 0){
                Collections.sort(appStatistics.getAppInfos(), comparator == null ? (o1, o2) ->
                        Long.compare(o2.getLastTimeStamp(), o1.getLastTimeStamp()) : comparator);
            }
            if (onCompletionListener != null){
                onCompletionListener.onCompletion(null);
            }
        }
    }

    /**
     * lastTimeStamp is seeded with lastUpdateTime, so the default sort follows the latest install
     * or update unless usage stats replace it.
     */
    private AppInfo getAppInfo(PackageInfo packageInfo) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppName(packageInfo.applicationInfo.loadLabel(mPackageManager).toString());
        appInfo.setPackageName(packageInfo.packageName);
        appInfo.setVersionName(packageInfo.versionName);
        appInfo.setVersionCode(packageInfo.versionCode);
        appInfo.setIcon(packageInfo.applicationInfo.loadIcon(mPackageManager));
        appInfo.setLastTimeStamp(packageInfo.lastUpdateTime);
        return appInfo;
    }

    public void cancel(){
        isCancel = true;
    }

}
