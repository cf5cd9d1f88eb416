/*
 * Reads an installed package's storage sizes on API 26 and later through StorageStatsManager.
 * getAppSize looks up the package uid with getUid. It then queries stats for that uid on each
 * volume StorageManager lists, and copies the cache, data and app byte counts and their sum into a
 * new AppSize.
 */
package com.lanriza.clean.ui.appmgr.app_cache;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.annotation.RequiresApi;

import java.util.List;
import java.util.UUID;

/**
 * get app size info (api 26+)
 */
@RequiresApi(Build.VERSION_CODES.O)
public class GetAppSizeO {

    public static AppSize getAppSize(Context context, String packageName) {
        AppSize appSize = new AppSize();
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        for (StorageVolume volume : storageVolumes) {
            try {
                String uuidStr = volume.getUuid();
                // A volume with no UUID string is mapped to StorageManager.UUID_DEFAULT. Other
                // volumes are parsed with UUID.fromString, which throws on a malformed string and
                // lands in the catch below.
                UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                int uid = getUid(context,packageName);
                StorageStats storageStats = storageStatsManager.queryStatsForUid(uuid, uid);
                synchronized (GetAppSizeO.class) {
                    appSize.setCacheBytes(storageStats.getCacheBytes());
                    appSize.setDataBytes(storageStats.getDataBytes());
                    appSize.setAppBytes(storageStats.getAppBytes());
                    // The total is the sum of the three counts, e.g. 100 cache + 400 data + 2000
                    // app bytes gives 2500.
                    appSize.setTotalBytes(storageStats.getCacheBytes()+storageStats.getDataBytes()+storageStats.getAppBytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appSize;
    }

    /**
     * Returns the package's uid from its ApplicationInfo, or -1 when PackageManager reports the
     * name as not found.
     */
    public static int getUid(Context context, String pkgName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            return applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
