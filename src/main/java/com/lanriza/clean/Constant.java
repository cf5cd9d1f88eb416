/*
 * Shared constants: event names, keys for stored settings, two date formats, and the three
 * day/night mode codes that are stored under KEY_DN.
 */
package com.lanriza.clean;

import java.text.SimpleDateFormat;

public interface Constant {

    /**
     * Both formats use the default locale and are shared static instances; L1 prints year, month
     * and day joined by hyphens, and L2 prints a year, a comma and a space, then a two-digit
     * month.
     */
    SimpleDateFormat SIMPLE_DATE_FORMAT_L1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat SIMPLE_DATE_FORMAT_L2 = new SimpleDateFormat("yyyy, MM");

    String KEY_ACCOUNT = "account";
    /**
     * Holds one of DN_DAY, DN_NIGHT or DN_AUTO; Flavor.configDayNight reads it with DN_AUTO as the
     * default.
     */
    String KEY_DN = "dn_mode";//  0 1 2

    String APP_FILE_SIZE_CHANGED = "app_file_size_changed";
    String ITEM_SPACE_L1 = "    ";

    String GARBAGE_SCAN_CHANGE = "garbage_scan_change";
    String GARBAGE_SCAN_DIR_CHANGE = "garbage_scan_dir_change";
    String GARBAGE_WILL_CLEAN_SIZE_CHANGE = "garbage_will_clean_size_change";//垃圾扫描将要清理大小变化
    String GARBAGE_SCAN_SIZE_CHANGE = "garbage_scan_size_change";//垃圾扫描清理大小变化

    String HOME_STORAGE_USED_CHANGE = "storage_used_change";
    String HOME_LARGE_FILE_GARBAGE_SCAN_CHANGE = "home_large_file_garbage_scan_change";
    String HOME_CARE_GARBAGE_SCAN_CHANGE = "home_care_garbage_scan_change";
    String HOME_RECENTLY_RUNNING_APP_LIST = "home_recently_running_app_list";
    String HOME_IMAGE_GARBAGE_SCAN_CHANGE = "home_image_garbage_scan_change";

    String PHONE_ACCELERATE_SCAN_LIST = "phone_accelerate_scan_list";
    String KEY_FREEMEMORY_APP_LIST = "freeMemory_app_list";
    String KEY_APP_WHITELIST="app_whitelist";
    String KEY_REQEUST_UPDATE_LASTTIME = "update_lasttime";
    /**
     * CustomApplication uses this as the event bus channel for update info and posts null on it
     * when the update request fails.
     */
    String KEK_APK_VERSION_INFO = "apk_version_info";
    String KEY_IMINFO_STATE = "key_iminfo_state_v1";
    int DN_DAY = 0;
    int DN_NIGHT = 1;
    /**
     * DN_AUTO picks day or night from the current hour in Flavor.setDayNightAction.
     */
    int DN_AUTO = 2;




    String PHONE_ACCELERATE_SCAN_CHANGE = "phone_accelerate_scan_change";

    String KEY_CLEAN_TIME = "clean_time";

    String KEY_SCAN_PROGRESS_UPDATE = "ScanProgress";
    String KEY_CLEAN_PROGRESS_UPDATE = "CleanProgress";
    String KEY_SCAN_RESULT = "ScanResult";
    String KEY_CLEAN_RESULT = "CleanResult";
    String KEY_SCAN_TYPE_CACHE = "CacheType";
}
