/*
 * Catalogues the app's features as enum constants, each tying together the Activity class that
 * opens the feature, a string key, a string resource for its title and an integer index. Callers
 * read these four values through the getters; nothing here changes them after construction.
 */
package com.lanriza.clean;

import com.lanriza.clean.ui.AboutActivity;
import com.lanriza.clean.ui.AccumulateActivity;
import com.lanriza.clean.ui.ApkExActivity;
import com.lanriza.clean.ui.AppReportActivity;
import com.lanriza.clean.ui.AppWhiteListActivity;
import com.lanriza.clean.ui.AppsSpecialtyCleanActivity;
import com.lanriza.clean.ui.DataMonitoringActivity;
import com.lanriza.clean.ui.ExportedActivity;
import com.lanriza.clean.ui.FileDetailActivity;
import com.lanriza.clean.ui.FreeMemoryActivity;
import com.lanriza.clean.ui.LargeFileCleanActivity;
import com.lanriza.clean.ui.LockboxActivity;
import com.lanriza.clean.ui.LowFrequencyAppActivity;
import com.lanriza.clean.ui.ManagerSoftwareActivity;
import com.lanriza.clean.ui.OurGarbageCleanActivity;
import com.lanriza.clean.ui.PhotoGarbageCleanActivity;
import com.lanriza.clean.ui.PhotoSlimmingActvity;
import com.lanriza.clean.ui.SensitivePermissionsActivity;
import com.lanriza.clean.ui.SonicDustRemovalActivity;
import com.lanriza.clean.ui.StorageBrowseActivity;

/**
 * The index is set per constant rather than taken from ordinal(). The values skip 8, and
 * CLEANUP_REPORT (21) is declared before ABOUT (20), so code that needs a feature's number should
 * call getIndex(), and code that needs declaration order should use values().
 */
public enum FunctionType {
    QUICK_CLEAN(OurGarbageCleanActivity.class, "Function_Quick_Clean", R.string.home_general_clean,0),//快速清理
    PHOTO_CLEAN(PhotoGarbageCleanActivity.class, "Function_Photo_Clean",R.string.home_clean_image,1),//我们的图片清理
    SOFT_MANAGER(ManagerSoftwareActivity.class, "Function_Soft_Manager", R.string.key_193,2),//软件管理
    LOW_FREQUENCY(LowFrequencyAppActivity.class, "Function_Low_Frequency", R.string.Low_frequency_app,3),//低频app
    IMS_CLEAN(AppsSpecialtyCleanActivity.class, "Function_Ims_Clean", R.string.home_profession_clean,4),//即时通讯垃圾清理
    LARGE_CLEAN(LargeFileCleanActivity.class, "Function_Large_Clean", R.string.home_clean_large_file,5),//大文件清理
    MEMORY_RELEASE(FreeMemoryActivity.class, "Function_FreeUp_Memory", R.string.free_memory,6),//清理内存
    SONIC_DUST(SonicDustRemovalActivity.class, "Function_Sonic_Dust", R.string.sonic_dust_removal,7),//超声波除尘
    SENSITIVE_PERMISSIONS(SensitivePermissionsActivity.class, "Function_Sensitive_Permissions", R.string.key_452,9),
    FILE_DETAILS(FileDetailActivity.class, "Function_File_Details", R.string.file_browse, 10),
    STORAGE_BROWSE(StorageBrowseActivity.class, "Function_Storage_Browse", R.string.internal_storage, 11),
    LOCK_BOX(LockboxActivity.class, "Function_LockBox", R.string.stongbox, 12),
    APK_EXPORT(ApkExActivity.class, "Function_ApkExport", R.string.app_export, 13),
    APK_EXPORTED(ExportedActivity.class, "Function_ApkExported", R.string.exported, 14),
    PHOTO_SLIMMING(PhotoSlimmingActvity.class, "Function_Photo_Slimming", R.string.photo_slimming, 15),
    APP_REPORT(AppReportActivity.class, "Function_App_Report", R.string.key_24, 16),
    DATA_MONITOR(DataMonitoringActivity.class, "Function_Data_Monitor", R.string.key_116, 17),
    /**
     * The Activity class is not unique per constant: BATTERY_INFO and WHITE_LIST both carry
     * AppWhiteListActivity, so a class cannot be mapped back to a single constant.
     */
    BATTERY_INFO(AppWhiteListActivity.class, "Function_Battery_Info",R.string.home_general_clean,18),
    WHITE_LIST(AppWhiteListActivity.class, "Function_White_List", R.string.setting_garbage_white_list,19),
    CLEANUP_REPORT(AccumulateActivity.class, "Function_CleanUpReport",R.string.cleanup_report, 21),
    ABOUT(AboutActivity.class, "Function_About", R.string.setting_about,20),;
    Class t;
    String key;
    int index;
    int resId;

    /**
     * Arguments come as class, key, resId, index, while the fields list index before resId; in
     * every constant above, the third value is the string resource and the fourth the index.
     */
    FunctionType(Class t, String key, int resId, int index) {
        this.t = t;
        this.key = key;
        this.index = index;
        this.resId = resId;
    }

    public Class getT() {
        return t;
    }

    public String getKey() {
        return key;
    }

    public int getResId() {
        return resId;
    }

    public int getIndex() {
        return index;
    }
}
