/*
 * Calls PackageManager.getPackageSizeInfo(String, IPackageStatsObserver) through reflection,
 * passing the caller's observer stub, so size results arrive through that callback and not as a
 * return value.
 */
package com.lanriza.clean.ui.appmgr.app_cache;

import android.annotation.SuppressLint;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * get app size info through the hidden PackageManager#getPackageSizeInfo
 */
public class GetAppSizeOther {

    public static void getAppSize(PackageManager packageManager,String packageName,IPackageStatsObserver.Stub callback){
        try {

            @SuppressLint("DiscouragedPrivateApi") Method getPackageSizeInfo;
            getPackageSizeInfo = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(packageManager,packageName,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
