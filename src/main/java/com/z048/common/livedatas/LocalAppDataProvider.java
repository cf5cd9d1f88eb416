package com.z048.common.livedatas;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.z048.common.bean.LocalAppBean;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps installed on the device.
 */
public class LocalAppDataProvider {
    private static final LocalAppDataProvider INSTANCE = new LocalAppDataProvider();

    public static LocalAppDataProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The installed user apps (system apps left out), read fresh on every call. Icons are not
     * loaded here: LocalAppBean.getIcon(Context) loads them when shown. Slow, so call it off the
     * main thread.
     */
    public List<LocalAppBean> getAllApps() {
        PackageManager pm = Utils.getApplicationByReflection().getPackageManager();
        List<LocalAppBean> list = new ArrayList<>();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            LocalAppBean bean = new LocalAppBean();
            bean.setPackageName(packageInfo.packageName);
            bean.setAppName(packageInfo.applicationInfo.loadLabel(pm).toString());
            bean.setVersionCode(packageInfo.versionCode);
            bean.setVersionName(packageInfo.versionName);
            bean.setSystemApp(false);
            list.add(bean);
        }
        return list;
    }

    /**
     * The PackageInfo of packageName; null when it is not installed.
     */
    public static PackageInfo isExistPkg(PackageManager pm, String packageName) {
        try {
            return pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
