/*
 * Builds lists of apps used today from UsageStatsManager. Both variants skip this app, apps with
 * an empty label, apps the PackageManager no longer knows, and apps cleaned after their last use.
 * They differ in how cleaned apps are known: getAccelerateListToday reads a map of last-freed
 * times from MMKV, while getAccelerateList uses a per-day speeded-up list from shared preferences
 * plus the last free-up time in Config. putSpeedUpListSp and getSpeededUpList maintain that list,
 * and getSpeededUpList discards it once its first entry falls on another calendar day.
 */
package com.lanriza.clean.ui.home.accelerate;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.lanriza.clean.Config;
import com.lanriza.clean.entity.FreeMemoryApp;
import com.lanriza.clean.ui.home.data_monitoring.NetworkStatesHelper;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccelerateMgr {
    /**
     * Returns the apps used today with the most recent last use first, or an empty list below
     * Lollipop. Stats can hold several entries for one package, so the first loop keeps the entry
     * with the latest last-used time for each package. The second loop then resolves each package
     * to its name, version, icon and system flag.
     */
    public static List<AccelerateInfo> getAccelerateListToday(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return new ArrayList<>();
        } else {
            PackageManager packageManager = context.getPackageManager();
            UsageStatsManager mUsm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();
            // The query window runs from NetworkStatesHelper.getTimesmorning() up to now.
            List<UsageStats> usageStatsList =
                    mUsm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, NetworkStatesHelper.getTimesmorning(), endTime);
            //读取上次清理的时间map
            HashMap<String, FreeMemoryApp> saveFreeMap = (HashMap<String, FreeMemoryApp>) MmkvUtil
                    .getSerializable("freeMemory_app_list");
            // A missing saved map is treated as empty, so the containsKey checks below still work.
            if (saveFreeMap == null) {
                saveFreeMap = new HashMap<>();
            }

            Logger.e("saveFreeMap size>>" + saveFreeMap.size());

            Map<String, UsageStats> usageStatsMap = new HashMap<>();
            for (int i = 0; i < usageStatsList.size(); i++) {
                // Entries with no foreground time are ignored.
                if (usageStatsList.get(i).getTotalTimeInForeground() > 0) {
                    String pkg = usageStatsList.get(i).getPackageName();
                    if (pkg.equals(context.getPackageName())) continue;

                    // An app freed after its last use is skipped. For example, freed at 10:05 and
                    // last used at 10:00 it is dropped, but used at 10:10 it is kept.
                    if (saveFreeMap.containsKey(pkg) &&
                            saveFreeMap.get(pkg).getLastFreed() > usageStatsList.get(i).getLastTimeUsed()) {
                        continue;
                    }
                    if (!usageStatsMap.containsKey(pkg)) {
                        usageStatsMap.put(pkg, usageStatsList.get(i));
                    } else {
                        // For a duplicate package, keep whichever entry has the later last-used
                        // time.
                        if (usageStatsList.get(i).getLastTimeUsed() > usageStatsMap.get(pkg).getLastTimeUsed()) {
                            usageStatsMap.put(pkg, usageStatsList.get(i));
                            Logger.e("重复 时间最新 覆盖 >" + pkg);
                        } else {
                            Logger.e("重复 时间较远 不覆盖 >" + pkg);
                        }
                    }
                }
            }
            Iterator<Map.Entry<String, UsageStats>> iterator = usageStatsMap.entrySet().iterator();
            List<AccelerateInfo> runningInfoList = new ArrayList<>();
            while ((iterator.hasNext())) {
                Map.Entry<String, UsageStats> entry = iterator.next();
                String pkg = entry.getKey();

                Logger.e("Pkg>>" + pkg);
                android.content.pm.PackageInfo packInfo = null;
                String appName = null;
                AccelerateInfo packageInfo2;
                try {
                    // Flag 为0时获取基本信息
                    packInfo = packageManager.getPackageInfo(pkg, 0);
                    appName = packInfo.applicationInfo.loadLabel(packageManager).toString();
                    // Apps with an empty label are left out of the result.
                    if (TextUtils.isEmpty(appName)) {
                        continue;
                    }
                    packageInfo2 = new AccelerateInfo();
                    packageInfo2.setAppName(appName);
                    packageInfo2.setVersionCode(packInfo.versionCode);
                    packageInfo2.setVersionName(packInfo.versionName);
                    packageInfo2.setIcon(packInfo.applicationInfo.loadIcon(packageManager));
                    packageInfo2.setSystemApp(
                            (packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? true : false);
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package can no longer be found, the entry is skipped.
                    e.printStackTrace();
                    continue;
                }

                UsageStats packageStats = entry.getValue();
                packageInfo2.setFirstTimeStamp(packageStats.getFirstTimeStamp());
                packageInfo2.setLastTimeStamp(packageStats.getLastTimeUsed());
                packageInfo2.setTotalTimeInForeground(packageStats.getTotalTimeInForeground());
                packageInfo2.setPackageName(packageStats.getPackageName());
                runningInfoList.add(packageInfo2);
            }

            Logger.e("runingApps size>>" + runningInfoList.size());
            // Comparing t1 against info sorts by last-used time in descending order, so the most
            // recent app comes first.
            Collections.sort(runningInfoList, (info, t1) -> Long.compare(t1.getLastTimeStamp(), info.getLastTimeStamp()));
            return runningInfoList;
        }
    }

    /**
     * Sorts the raw stats by last use first, so the first entry seen for a package is its latest
     * one; later duplicates are then skipped through usePkgList. An app in today's speeded-up list
     * is left out only if the last free-up in Config happened after its last use. Returns an empty
     * list below Lollipop.
     */
    public static List<AccelerateInfo> getAccelerateList(Context context) {

        List<AccelerateInfo> runningInfoList = new ArrayList<>();

        // Time of the last memory free-up, compared below with each app's last use.
        long lastFreeupMemoryTime = Config.get().getGarbageScanResult().getLastFreeupMemoryTimestamp();
        List<SpSpeedInfo> spSpeedInfoList = getSpeededUpList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PackageManager packageManager = context.getPackageManager();
            UsageStatsManager mUsm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();

            long morningTimes = NetworkStatesHelper.getTimesmorning();
            List<UsageStats> usageStatsList =
                    mUsm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, morningTimes, endTime);

            List<String> usePkgList = new ArrayList<>();

            // Newest last use comes first, so the check against usePkgList keeps each package's
            // most recent entry.
            Collections.sort(usageStatsList, (lhs, rhs) -> (Long.compare(rhs.getLastTimeUsed(),
                    lhs.getLastTimeUsed())));

            for (UsageStats usage : usageStatsList) {
                if (context.getPackageName().equals(usage.getPackageName())) {
                    continue;
                }
                if (usePkgList.contains(usage.getPackageName())) {
                    continue;
                }
                if (usage.getTotalTimeInForeground() > 0) {
                    // Besides the query range, each entry's own last use must fall after the start
                    // of today; an entry last used exactly at that instant is dropped.
                    if (usage.getLastTimeUsed() > morningTimes) {
                        Logger.d("pkg>>" + usage.getPackageName());

                        // A speeded-up app stays hidden only while it has not been used since the
                        // last free-up. For example, freed at 14:00 and last used at 13:50 it is
                        // skipped, but used at 14:10 it shows again.
                        if (isSeepdUp(spSpeedInfoList, usage.getPackageName())) {
                            if(lastFreeupMemoryTime>usage.getLastTimeUsed()){
                                continue;
                            }
                        }
                        AccelerateInfo packageInfo2;
                        packageInfo2 = new AccelerateInfo();
                        packageInfo2.setFirstTimeStamp(usage.getFirstTimeStamp());
                        packageInfo2.setLastTimeStamp(usage.getLastTimeUsed());
                        packageInfo2.setTotalTimeInForeground(usage.getTotalTimeInForeground());
                        packageInfo2.setPackageName(usage.getPackageName());
                        PackageInfo packageInfo;
                        try {
                            packageInfo = packageManager.getPackageInfo(usage.getPackageName(), 0);
                            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                            if (TextUtils.isEmpty(appName)) {
                                continue;
                            }
                            packageInfo2.setAppName(appName);
                            packageInfo2.setVersionCode(packageInfo.versionCode);
                            packageInfo2.setVersionName(packageInfo.versionName);
                            packageInfo2.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                            packageInfo2.setSystemApp((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            continue;
                        }
                        // A package is recorded only after a successful lookup, so one that failed
                        // here can still be tried again from an older entry.
                        usePkgList.add(usage.getPackageName());
                        runningInfoList.add(packageInfo2);
                    }
                }
            }
        }
        return runningInfoList;
    }

    /**
     * Returns true when any entry in the list has the given package name; a null or empty list
     * gives false.
     */
    private static boolean isSeepdUp(List<SpSpeedInfo> objectList, String pkgName) {
        if (objectList != null && !objectList.isEmpty()) {
            for (SpSpeedInfo spSpeedInfo : objectList) {
                if (spSpeedInfo.getPackageName().equals(pkgName)) {
                    Logger.d("AppName2==" + pkgName + " ,name==" + spSpeedInfo.getAppName());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends objectList to the stored list, removes every entry whose package is in pkgs
     * (including entries just appended), and saves the result. getSpeededUpList first drops a list
     * from an earlier day, so stale entries are discarded before the append.
     */
    public static void putSpeedUpListSp(List<SpSpeedInfo> objectList, List<String> pkgs) {
        List<SpSpeedInfo> speedUpList = getSpeededUpList();
        if (speedUpList != null) {
            speedUpList.addAll(objectList);
            if (pkgs != null && !pkgs.isEmpty()) {
                Iterator<SpSpeedInfo> iterator = speedUpList.iterator();
                while (iterator.hasNext()) {
                    String pkg = iterator.next().getPackageName();
                    if (pkgs.contains(pkg)) {
                        iterator.remove();
                    }
                }
            }
            SharedPreferencesUtils.putList("speeded_up_list", speedUpList);
        } else {
            SharedPreferencesUtils.putList("speeded_up_list", objectList);
        }
    }

    /**
     * Reads the stored list and keeps it only if its first entry's speed timestamp falls on
     * today's date in the default time zone; otherwise the key is cleared. A missing or stale list
     * yields a new empty list, so callers never get null.
     */
    public static List<SpSpeedInfo> getSpeededUpList() {
        List<SpSpeedInfo> speedUpList = SharedPreferencesUtils.getList("speeded_up_list");
        if (speedUpList != null) {
            for (SpSpeedInfo spSpeedInfo : speedUpList) {
                Logger.d("Speeded>>>" + spSpeedInfo.getAppName());
            }
        }
        if (speedUpList != null && !speedUpList.isEmpty()) {
            // Only the first entry's timestamp is checked, so the whole list is treated as one
            // day's batch.
            if (!isSameDay(System.currentTimeMillis(), speedUpList.get(0).getSpeedTimeStamp())) {
                SharedPreferencesUtils.clearByKey("speeded_up_list");
                speedUpList = null;
            }
        }

        if (speedUpList == null) {
            speedUpList = new ArrayList<>();
        }
        return speedUpList;
    }

    /**
     * Compares yyyy-MM-dd strings formatted in the default time zone, so 23:59 and 00:01 the next
     * day count as different days even though they are two minutes apart.
     */
    private static boolean isSameDay(long timestamp1, long timestamp2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString1 = sdf.format(timestamp1);
        String dateString2 = sdf.format(timestamp2);
        return dateString1.equals(dateString2);
    }
}
