/*
 * Builds the fixed menus the app shows: tool entries, settings rows in phone and TV variants, home
 * list and grid tiles, the garbage-scan checklist, subscription plans and the day/night choices.
 * Each create method reads labels from the application's resources at call time and returns a new
 * list of new objects, so callers never share entries and always get strings for the current
 * configuration. Menu entries are ItemData values keyed by the int id constants; each either names
 * an Activity class, sometimes with a permission array, or carries a DoFunction that runs its own
 * code. Several entries add an interceptor that first sends the user to the usage-access screen,
 * passing the target activity's class name, when the current activity lacks that permission. Two
 * grid tiles recompute a size tag from the stored scan result every time their view is bound.
 */
package com.lanriza.clean.entity.item;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.db.GarbageScanResult;
import com.lanriza.clean.entity.DayNight;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.TodoItem;
import com.lanriza.clean.ui.AboutActivity;
import com.lanriza.clean.ui.ApkExActivity;
import com.lanriza.clean.ui.AppWhiteListActivity;
import com.lanriza.clean.ui.AppsSpecialtyCleanActivity;
import com.lanriza.clean.ui.DataMonitoringActivity;
import com.lanriza.clean.ui.DayNightActivity;
import com.lanriza.clean.ui.FeedbackActivity;
import com.lanriza.clean.ui.FreeMemoryActivity;
import com.lanriza.clean.ui.LargeFileCleanActivity;
import com.lanriza.clean.ui.LockboxActivity;
import com.lanriza.clean.ui.LowFrequencyAppActivity;
import com.lanriza.clean.ui.ManagerSoftwareActivity;
import com.lanriza.clean.ui.OurGarbageCleanActivity;
import com.lanriza.clean.ui.PhotoGarbageCleanActivity;
import com.lanriza.clean.ui.PhotoSlimmingActvity;
import com.lanriza.clean.ui.RepeatFileActivity;
import com.lanriza.clean.ui.SafeScanActivity;
import com.lanriza.clean.ui.SensitivePermissionsActivity;
import com.lanriza.clean.ui.SonicDustRemovalActivity;
import com.lanriza.clean.ui.StaticPageActivity;
import com.lanriza.clean.ui.ToolboxActivity;
import com.lanriza.clean.ui.UiBlockLogActivity;
import com.lanriza.clean.ui.UsageDataAccessActivity;
import com.lanriza.clean.ui.dialog.ShareDialog;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.bean.Vip;
import com.lanriza.kit.bean.item.BindViewItemData;
import com.lanriza.kit.bean.item.ItemData;
import com.lanriza.kit.bean.item.ItemTag;
import com.lanriza.kit.bean.item.action.DoFunction;
import com.z048.common.utils.AppUtil;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import static com.z048.common.utils.PermissionsUtils.STORAGE_PERMISSIONS;
import static com.z048.common.utils.PermissionsUtils.checkUsagePermission;

/**
 * Holds only static constants and static factory methods; nothing here keeps state between calls
 * apart from what the called helpers read, such as the stored scan result and the saved day/night
 * mode.
 */
public class ItemFactory {

    /**
     * Private ids in the 320s are used only inside this class. Ids are not kept per list: the tool
     * list reuses HOME_SONIC and HOME_SENSITIVE_PERMISSIONS, and the home list and grid use TOOL_
     * ids. Keep every value distinct, since an id is the only int that tells entries apart.
     */
    private static final int HOME_WIFI                   = 321;
    private static final int HOME_APP_MANAGER            = 320;
    private static final int HOME_SONIC                  = 322;
    private static final int HOME_CLIPS                  = 323;
    private static final int HOME_FREE_MEMORY            = 324;
    private static final int HOME_TOOL                   = 325;
    /**
     * Public home ids run from 1 to 21 with no gaps. The debug settings entry uses id 0, which
     * none of these constants take.
     */
    public static final  int HOME_PROFESSION_CLEAN       = 1;
    public static final  int HOME_CLEAN_UP               = 2;
    public static final  int HOME_SECURITY_SCAN          = 3;
    public static final  int HOME_ULTRA_POWER_SAVING     = 4;
    public static final  int HOME_CPU_COOLER             = 5;
    public static final  int HOME_APP_CLEANER            = 6;
    public static final  int HOME_GAME                   = 7;
    public static final  int HOME_GAME_2                 = 8;
    public static final  int HOME_SAVE_STORAGE_SPACE     = 9;
    public static final  int HOME_CLEAN_IMAGE            = 10;
    public static final  int HOME_CLEAN_LARGE_FILE       = 11;
    public static final  int HOME_MANAGER_SOFTWARE       = 12;
    public static final  int HOME_USEFUL_FUNCTIONS       = 13;
    public static final  int HOME_DATA_MONITOR           = 14;
    public static final  int HOME_APP_REPORT             = 15;
    public static final  int HOME_SECURITY_AND_PROTECTION= 16;
    public static final  int HOME_SENSITIVE_PERMISSIONS  = 17;
    public static final  int HOME_APP_CLEANER_WECHART    = 18;
    public static final  int HOME_APP_CLEANER_QQ         = 19;
    public static final  int HOME_CLEAN_GENERAL          = 20;
    public static final  int HOME_REPEAT_FILE            = 21;

    /**
     * Tool ids sit in the 400 range, apart from the 300s used by settings and the small home ids.
     */
    public static final int TOOL_APP_REPORT      = 401;
    public static final int TOOL_DATA_MONITOR    = 400;
    public static final int TOOL_MANAGE_SOFTWARE = 402;
    public static final int TOOL_LOCK_BOX        = 403;
    public static final int TOOL_PHOTO_SLIMMING  = 405;
    public static final int TOOL_BATTERY_INFORMATION  = 404;
    public static final int TOOL_APK_EXPORT  = 406;
    public static final int TOOL_SAFE_SCAN = 407;

    /**
     * Settings ids run from 300 to 312 and match the order of declaration, not the order in which
     * the rows are added below.
     */
    public static final int SETTING_WHITE_LIST              = 300;
    public static final int SETTING_BATTERY_DRAINING_NOTICE = 301;
    public static final int SETTING_TO_UPDATE               = 302;
    public static final int SETTING_SHARE                   = 303;
    public static final int SETTING_FOCUS_ON_US             = 304;
    public static final int SETTING_ABOUT                   = 305;
    public static final int SETTING_PRIVACY_POLICY          = 306;
    public static final int SETTING_TERMS_OF_SERVICE        = 307;
    public static final int SETTING_SCORE_US                = 308;
    public static final int SETTING_CONTACT_US              = 309;
    public static final int SETTING_APPLICATION_RECOMMENDATION = 310;
    public static final int SETTING_LANGUAGE                = 311;
    public static final int SETTING_DAY_NIGHT               = 312;

    /**
     * Returns the five toolbox entries in display order: scan, safe box, APK export, sonic dust
     * removal and sensitive permissions.
     */
    public static List<ItemData> createTools() {
        final Resources resources = BaseApplication.getInstance().getResources();
        List<ItemData> list = new ArrayList<>();

        // The scan entry carries the camera permission instead of the storage set that the next
        // two entries use.
        ItemData safeScan = new ItemData(TOOL_SAFE_SCAN, resources.getString(R.string.scan),SafeScanActivity.class,new String[]{Manifest.permission.CAMERA});
        safeScan.setIcon(R.drawable.ic_tool_scan);
        list.add(safeScan);

        ItemData safeBox = new ItemData(TOOL_LOCK_BOX, resources.getString(R.string.stongbox),LockboxActivity.class,STORAGE_PERMISSIONS);
        safeBox.setIcon(R.drawable.ic_tool_safetybox);
        list.add(safeBox);

        ItemData apkExport = new ItemData(TOOL_APK_EXPORT, resources.getString(R.string.app_export),ApkExActivity.class,STORAGE_PERMISSIONS);
        apkExport.setIcon(R.drawable.ic_tool_appreport);
        list.add(apkExport);

        // Entries built without a permission array, like this one and the next, carry only an id,
        // a label and a target activity.
        ItemData sonic = new ItemData(HOME_SONIC,resources.getString(R.string.sonic_dust_removal),SonicDustRemovalActivity.class);
        sonic.setIcon(R.drawable.ic_sonic_dust);
        list.add(sonic);

        ItemData focusOnYou = new ItemData(HOME_SENSITIVE_PERMISSIONS,resources.getString(R.string.home_sensitive_permissions),SensitivePermissionsActivity.class);
        focusOnYou.setIcon(R.drawable.ic_home_privacy);
        list.add(focusOnYou);
        return list;
    }

    /**
     * Returns the phone settings rows. An optional debug row comes first, then white list, update,
     * share, follow, feedback, day/night, privacy policy, terms, rating and about, giving ten or
     * eleven rows.
     */
    public static List<ItemData> createSettings() {
        final Resources resources = BaseApplication.getInstance().getResources();
        List<ItemData> list = new ArrayList<>();
        // The debug row uses a hard-coded label instead of a string resource, and it appears only
        // when the logger's debug flag is set when this method runs.
        if(Logger.debugMode) {
            ItemData debugInfoCheckout = new ItemData(0, "UI卡顿检测", UiBlockLogActivity.class);
            debugInfoCheckout.setIcon(R.drawable.ic_debug);
            list.add(debugInfoCheckout);
        }
        ItemData applicationWhiteList = new ItemData(SETTING_WHITE_LIST,resources.getString(R.string.app_protected), AppWhiteListActivity.class);
        applicationWhiteList.setIcon(R.drawable.ic_setting_garbagewhitelist);
        // Interceptor for the white-list row: when the foreground activity exists and lacks usage
        // access, it opens the usage-access screen with the white-list class name and returns
        // true, reporting the tap as handled here. When there is no current activity it returns
        // false without checking anything.
        applicationWhiteList.getAction().setInterceptor((action, chain) -> {
            Activity activity = BaseApplication.getInstance().getLifecycleCallbacks().current();
            if (activity != null && !checkUsagePermission(activity)) {
                UsageDataAccessActivity.start(activity,AppWhiteListActivity.class.getName());
                return true;
            }
            return false;
        });
        list.add(applicationWhiteList);

        // This row has no target activity; its behaviour comes entirely from the DoFunction set
        // below.
        ItemData toUpdate = new ItemData(SETTING_TO_UPDATE,resources.getString(R.string.setting_to_update));
        toUpdate.setIcon(R.drawable.ic_setting_update);
        toUpdate.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {
                // Non-null update info opens the store page; null means no update is known, so a
                // long toast is shown instead. Both branches use the application context, not the
                // context passed to perform.
                if(BaseApplication.getInstance().getUpdateInfo() != null){
                    AppUtil.gotoGooglePlayMarket(BaseApplication.getInstance());
                }else{
                    Toast.makeText(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.update_newest_alert),Toast.LENGTH_LONG).show();
                }
            }
        });
        list.add(toUpdate);

        // The share row's action builds a new dialog on every tap, so no dialog state carries over
        // between taps.
        ItemData share = new ItemData(SETTING_SHARE,resources.getString(R.string.setting_share));
        share.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {
                // The cast means perform must receive an Activity; any other Context type would
                // throw ClassCastException here.
                ShareDialog shareDialog = new ShareDialog((Activity) context);
                shareDialog.show();
            }
        });
        share.setIcon(R.drawable.ic_setting_share);
        list.add(share);

        // The follow row checks for a handler before opening the external page and does nothing at
        // all, with no message, when none is found.
        ItemData focusOnUs = new ItemData(SETTING_FOCUS_ON_US,resources.getString(R.string.setting_focus_on_us));
        focusOnUs.setIcon(R.drawable.ic_setting_focusonus);
        focusOnUs.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {

                // This web-view intent is only a probe passed to queryIntentActivities with no
                // flags; it is never started itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                final PackageManager packageManager = context.getApplicationContext().getPackageManager();
                final List activities = packageManager.queryIntentActivities(intent, 0);
                // Only open the page when some app can handle web links
                if (!activities.isEmpty()) {
                    AppUtil.startFackbookHome(context,"https://www.facebook.com/ExamplePage/");
                }
            }
        });
        list.add(focusOnUs);

        // Feedback and day/night rows simply open their activities and carry no permissions or
        // interceptor.
        ItemData contactUs = new ItemData(SETTING_CONTACT_US,resources.getString(R.string.setting_feedback), FeedbackActivity.class);
        contactUs.setIcon(R.drawable.ic_setting_contactus);
        list.add(contactUs);

        ItemData dayNight = new ItemData(SETTING_DAY_NIGHT,resources.getString(R.string.day_night_mode), DayNightActivity.class);
        dayNight.setIcon(R.drawable.ic_setting_dn);
        list.add(dayNight);

        // Privacy policy and terms share one static-page activity and differ only in the int page
        // index: 0 here, 1 for terms.
        ItemData privacyPolicy = new ItemData(SETTING_PRIVACY_POLICY,resources.getString(R.string.setting_privacy_policy));
        privacyPolicy.setIcon(R.drawable.ic_setting_privacypolicy);
        privacyPolicy.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {
                StaticPageActivity.startStaticPage(context,0);
            }
        });
        list.add(privacyPolicy);

        ItemData termsOfService = new ItemData(SETTING_TERMS_OF_SERVICE,resources.getString(R.string.setting_terms_of_service));
        termsOfService.setIcon(R.drawable.ic_setting_termsofservice);
        termsOfService.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {
                StaticPageActivity.startStaticPage(context,1);
            }
        });
        list.add(termsOfService);

        // Rating always opens the store page, with no check of update info, unlike the update row.
        ItemData scoreUs = new ItemData(SETTING_SCORE_US,resources.getString(R.string.setting_score_us));
        scoreUs.setIcon(R.drawable.ic_setting_scoreus);
        scoreUs.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {
                AppUtil.gotoGooglePlayMarket(BaseApplication.getInstance());
            }
        });
        list.add(scoreUs);

        ItemData aboutUs = new ItemData(SETTING_ABOUT,resources.getString(R.string.setting_about), AboutActivity.class);
        aboutUs.setIcon(R.drawable.ic_setting_about);
        list.add(aboutUs);

        return list;
    }

    /**
     * Builds the TV settings list with the same debug, white-list, update, follow, feedback,
     * privacy, terms and about rows as createSettings, in the same order, but without the share,
     * day/night and rating rows. Changes to a shared row have to be made in both methods.
     */
    public static List<ItemData> createTvSettings() {
        final Resources resources = BaseApplication.getInstance().getResources();
        List<ItemData> list = new ArrayList<>();
        if(Logger.debugMode) {
            ItemData debugInfoCheckout = new ItemData(0, "UI卡顿检测", UiBlockLogActivity.class);
            debugInfoCheckout.setIcon(R.drawable.ic_debug);
            list.add(debugInfoCheckout);
        }
        ItemData applicationWhiteList = new ItemData(SETTING_WHITE_LIST,resources.getString(R.string.app_protected), AppWhiteListActivity.class);
        applicationWhiteList.setIcon(R.drawable.ic_setting_garbagewhitelist);
        // Same usage-access interceptor as the phone white-list row, sending the white-list class
        // name so that screen can lead on once access is granted.
        applicationWhiteList.getAction().setInterceptor((action, chain) -> {
            Activity activity = BaseApplication.getInstance().getLifecycleCallbacks().current();
            if (activity != null && !checkUsagePermission(activity)) {
                UsageDataAccessActivity.start(activity,AppWhiteListActivity.class.getName());
                return true;
            }
            return false;
        });
        list.add(applicationWhiteList);

        ItemData toUpdate = new ItemData(SETTING_TO_UPDATE,resources.getString(R.string.setting_to_update));
        toUpdate.setIcon(R.drawable.ic_setting_update);
        toUpdate.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {
                if(BaseApplication.getInstance().getUpdateInfo() != null){
                    AppUtil.gotoGooglePlayMarket(BaseApplication.getInstance());
                }else{
                    Toast.makeText(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.update_newest_alert),Toast.LENGTH_LONG).show();
                }
            }
        });
        list.add(toUpdate);

        // Same probe-then-open logic as the phone follow row; when no app can handle web links the
        // tap does nothing.
        ItemData focusOnUs = new ItemData(SETTING_FOCUS_ON_US,resources.getString(R.string.setting_focus_on_us));
        focusOnUs.setIcon(R.drawable.ic_setting_focusonus);
        focusOnUs.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                final PackageManager packageManager = context.getApplicationContext().getPackageManager();
                final List activities = packageManager.queryIntentActivities(intent, 0);
                // Only open the page when some app can handle web links
                if (!activities.isEmpty()) {
                    AppUtil.startFackbookHome(context,"https://www.facebook.com/ExamplePage/");
                }
            }
        });
        list.add(focusOnUs);

        ItemData contactUs = new ItemData(SETTING_CONTACT_US,resources.getString(R.string.setting_feedback), FeedbackActivity.class);
        contactUs.setIcon(R.drawable.ic_setting_contactus);
        list.add(contactUs);

        // Page index 0 selects the privacy policy page, matching the phone list.
        ItemData privacyPolicy = new ItemData(SETTING_PRIVACY_POLICY,resources.getString(R.string.setting_privacy_policy));
        privacyPolicy.setIcon(R.drawable.ic_setting_privacypolicy);
        privacyPolicy.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {
                StaticPageActivity.startStaticPage(context,0);
            }
        });
        list.add(privacyPolicy);

        ItemData termsOfService = new ItemData(SETTING_TERMS_OF_SERVICE,resources.getString(R.string.setting_terms_of_service));
        termsOfService.setIcon(R.drawable.ic_setting_termsofservice);
        termsOfService.setAction(new DoFunction() {
            @Override
            public void perform(Context context, ItemData data) {
                StaticPageActivity.startStaticPage(context,1);
            }
        });
        list.add(termsOfService);

        ItemData aboutUs = new ItemData(SETTING_ABOUT,resources.getString(R.string.setting_about), AboutActivity.class);
        aboutUs.setIcon(R.drawable.ic_setting_about);
        list.add(aboutUs);

        return list;
    }

    /**
     * Returns the home list: free memory, the repeat-file entry on older systems, data monitor,
     * photo slimming and the toolbox link, so four or five entries depending on API level.
     */
    public static List<ItemData> createHomeList() {
        final Resources resources = BaseApplication.getInstance().getResources();
        List<ItemData> list = new ArrayList<>();

        ItemData freeMemory = new ItemData(HOME_FREE_MEMORY,resources.getString(R.string.free_memory),FreeMemoryActivity.class);
        freeMemory.setIcon(R.drawable.ic_home_memory);
        // Free memory needs usage access; without it, and with a current activity, the user goes
        // to the usage-access screen carrying the FreeMemoryActivity class name and the
        // interceptor returns true.
        freeMemory.getAction().setInterceptor((action, chain) -> {
            Activity activity = BaseApplication.getInstance().getLifecycleCallbacks().current();
            if (activity != null && !checkUsagePermission(activity)) {
                UsageDataAccessActivity.start(activity,FreeMemoryActivity.class.getName());
                return true;
            }
            return false;
        });
        list.add(freeMemory);

        // The repeat-file entry is added only below API 30 (R). On API 30 and up the list has four
        // entries, and ids after this point no longer line up with fixed positions.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.R) {
            ItemData repeat = new ItemData(HOME_REPEAT_FILE, resources.getString(R.string.home_repeat), RepeatFileActivity.class, STORAGE_PERMISSIONS);
            repeat.setIcon(R.drawable.ic_home_repeat);
            list.add(repeat);
        }

        // Data monitor's interceptor has three outcomes, unlike the others: unsupported system,
        // missing usage access, or normal launch.
        ItemData dataMonitor = new ItemData(TOOL_DATA_MONITOR,resources.getString(R.string.data_monitor),DataMonitoringActivity.class);
        dataMonitor.setIcon(R.drawable.ic_tool_traffic);
        dataMonitor.getAction().setInterceptor((action, chain) -> {
            // Below API 23 (M) it shows a long toast and falls through to return true, so the tap
            // never reaches the monitoring screen on those versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Toast.makeText(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.android_v_not_support),Toast.LENGTH_LONG).show();
            }else {
                // With a current activity and no usage access it opens the usage-access screen and
                // reaches return true; with access granted, or with no current activity, it
                // returns false.
                Activity activity = BaseApplication.getInstance().getLifecycleCallbacks().current();
                if (activity != null && !checkUsagePermission(activity)) {
                    UsageDataAccessActivity.start(activity,DataMonitoringActivity.class.getName());
                }else {
                    return false;
                }
            }
            // Reached from both the toast branch and the redirect branch, so either one reports
            // the tap as handled.
            return true;
        });
        list.add(dataMonitor);

        ItemData photoSlimming = new ItemData(TOOL_PHOTO_SLIMMING,resources.getString(R.string.photo_slimming),PhotoSlimmingActvity.class,STORAGE_PERMISSIONS);
        photoSlimming.setIcon(R.drawable.ic_tool_imgslimming);
        list.add(photoSlimming);

        ItemData tools = new ItemData(HOME_TOOL,resources.getString(R.string.home_tool_box), ToolboxActivity.class);
        tools.setIcon(R.drawable.ic_home_tool);
        list.add(tools);
        return list;
    }

    /**
     * Returns the five home grid tiles in order: image clean, general clean, large file clean,
     * low-frequency apps and app data occupation.
     */
    public static List<ItemData> createHomeGrid() {
        final Resources resources = BaseApplication.getInstance().getResources();
        List<ItemData> list = new ArrayList<>();
        ItemData image = new ItemData(HOME_CLEAN_IMAGE,resources.getString(R.string.home_clean_image), PhotoGarbageCleanActivity.class,STORAGE_PERMISSIONS);
        image.setIcon(R.drawable.ic_home_picture);
        list.add(image);

        // BindViewItemData lets this tile refresh its badge in onViewBind. Its label comes from
        // the last stored scan result, not from a new scan.
        ItemData generalCleanItem = new BindViewItemData(HOME_CLEAN_GENERAL,resources.getString(R.string.home_general_clean), OurGarbageCleanActivity.class,STORAGE_PERMISSIONS) {

            @Override
            public void onViewBind() {
                // The scan result is read again on every bind, so the badge follows whatever
                // result was stored most recently.
                GarbageScanResult garbageScanResult = Config.get().getGarbageScanResult();
                if(garbageScanResult!=null){
                    long generalGarbageSize = garbageScanResult.getGeneralGarbageSize();
                    // A size of zero counts as nothing to show; any non-zero value becomes a tag
                    // built from Utils.bytes2kb of the byte count.
                    if(generalGarbageSize!=0){
                        setItemTag(new ItemTag(Utils.bytes2kb(generalGarbageSize)));
                        return;
                    }
                }
                // Clearing the tag on every path that finds nothing keeps an old badge from
                // staying on the tile once the stored size drops to zero or the result is missing.
                setItemTag(null);
            }
        };
        generalCleanItem.setIcon(R.drawable.ic_home_rocket);
        list.add(generalCleanItem);

        // Same badge logic as the general tile but reading the large-file total; a null result or
        // a zero value leaves the tile with no tag.
        ItemData largeFileCleanItem = new BindViewItemData(HOME_CLEAN_LARGE_FILE, resources.getString(R.string.home_clean_large_file), LargeFileCleanActivity.class,STORAGE_PERMISSIONS) {

            @Override
            public void onViewBind() {
                GarbageScanResult garbageScanResult = Config.get().getGarbageScanResult();
                if(garbageScanResult!=null){
                    long largeFile = garbageScanResult.getLargeFile();
                    if(largeFile!=0){
                        setItemTag(new ItemTag(Utils.bytes2kb(largeFile)));
                        return;
                    }
                }
                setItemTag(null);
            }
        };
        largeFileCleanItem.setIcon(R.drawable.ic_home_largefile);
        list.add(largeFileCleanItem);

        // The entry is added to the list before its interceptor is set; this still works because
        // the list holds the same object, so the interceptor is in place when the grid is used.
        ItemData lowFrequencyApp = new ItemData(HOME_APP_MANAGER,resources.getString(R.string.Low_frequency_app),LowFrequencyAppActivity.class);
        lowFrequencyApp.setIcon(R.drawable.ic_home_lowapp);
        list.add(lowFrequencyApp);

        // Redirects to usage access with the LowFrequencyAppActivity class name when the current
        // activity lacks that permission; otherwise returns false.
        lowFrequencyApp.getAction().setInterceptor((action, chain) -> {
            Activity activity = BaseApplication.getInstance().getLifecycleCallbacks().current();
            if (activity != null && !checkUsagePermission(activity)) {
                UsageDataAccessActivity.start(activity,LowFrequencyAppActivity.class.getName());
                return true;
            }
            return false;
        });

        // Specialty clean carries the storage permission set and has no interceptor, so usage
        // access is not checked for it.
        ItemData profession = new ItemData(HOME_PROFESSION_CLEAN,resources.getString(R.string.home_profession_clean), AppsSpecialtyCleanActivity.class,STORAGE_PERMISSIONS);
        profession.setIcon(R.drawable.ic_home_appcleaner);
        list.add(profession);

        // This tile uses the TOOL_MANAGE_SOFTWARE id and, like the other usage-based entries, asks
        // for usage access first when the current activity lacks it.
        ItemData appDataOccupation = new ItemData(TOOL_MANAGE_SOFTWARE,resources.getString(R.string.app_data_occupation), ManagerSoftwareActivity.class);
        appDataOccupation.setIcon(R.drawable.ic_home_date);
        appDataOccupation.getAction().setInterceptor((action, chain) -> {
            Activity activity = BaseApplication.getInstance().getLifecycleCallbacks().current();
            if (activity != null && !checkUsagePermission(activity)) {
                UsageDataAccessActivity.start(activity,ManagerSoftwareActivity.class.getName());
                return true;
            }
            return false;
        });
        list.add(appDataOccupation);
        return list;
    }

    /**
     * Returns the five checklist rows shown while a garbage scan runs. Each pairs a label, an icon
     * and the GarbageType it stands for, and the list order is the display order.
     */
    public static List<TodoItem> createGarbageScanTodoList(){
        List<TodoItem> list = new ArrayList<>();
        list.add(new TodoItem(R.string.app_junks_files, R.drawable.ic_little_appclean_appjunks, GarbageType.Cache));
        list.add(new TodoItem(R.string.residual_files, R.drawable.ic_little_appclean_residual, GarbageType.Uninstall));
        // The cache-files label and icon map to GarbageType.RootLogJunks, not to
        // GarbageType.Cache, which the first row uses.
        list.add(new TodoItem(R.string.cache_files, R.drawable.ic_little_appclean_cached, GarbageType.RootLogJunks));
        list.add(new TodoItem(R.string.obsolete_apk, R.drawable.ic_little_appclean_apk, GarbageType.Apk));
        list.add(new TodoItem(R.string.ad_files, R.drawable.ic_little_appclean_ad, GarbageType.Ad));
        return list;
    }

    /**
     * Returns the three subscription plans: one month, three months and one year. Each plan
     * carries a product id, a title, a formatted subscription label, two float prices named cut
     * and bc, and a trailing int flag.
     */
    public static List<Vip> createVipList() {
        final Resources resources = BaseApplication.getInstance().getResources();
        List<Vip> vipList = new ArrayList<>();
        String vip_one_month= resources.getString(R.string.vip_one_month);
        String vip_three_months= resources.getString(R.string.vip_three_months);
        String vip_one_year= resources.getString(R.string.vip_one_year);

        // The cut price is what the label shows. For example, 1.49f formatted with "$%.2f" gives
        // "$1.49", which is placed with the one-month title into the vip_subscription string.
        float cut1 = 1.49f;
        float bc1 = 1.89f;
        // String.format uses the default locale here, so the decimal separator in the label
        // follows the device's language settings.
        vipList.add(new Vip("dp_sub_m_1", vip_one_month,resources.getString(R.string.vip_subscription,vip_one_month,String.format("$%.2f",cut1)),cut1,bc1,0));

        float cut2 = 1.99f;
        float bc2 = 4.49f;
        vipList.add(new Vip("dp_sub_m_3_new", vip_three_months,resources.getString(R.string.vip_subscription,vip_three_months,String.format("$%.2f",cut2)),cut2,bc2,0));

        float cut3 = 6.99f;
        // The yearly plan passes its bc price as a literal and is the only plan whose last
        // argument is 1; the other two pass 0.
        vipList.add(new Vip("dp_sub_y_1_new", vip_one_year,resources.getString(R.string.vip_subscription,vip_one_year,String.format("$%.2f",cut3)),cut3,8.49f,1));

        return vipList;
    }

    /**
     * Returns the three theme choices in the order day, night, automatic, marking as selected the
     * one that matches the saved mode.
     */
    public static List<DayNight> createDayNightList() {
        final Resources resources = BaseApplication.getInstance().getResources();
        List<DayNight> list = new ArrayList<>();
        // Stored mode: 0 = day, 1 = night, 2 = automatic (default)
        final int currentMode = MmkvUtil.getInt("dn_mode",2);
        // Exactly one entry is marked only when the stored value is 0, 1 or 2; any other stored
        // number leaves all three unselected, while a missing key falls back to 2 and selects
        // automatic.
        list.add(new DayNight(R.drawable.ic_dn_day,resources.getString(R.string.dn_day),currentMode == 0));
        list.add(new DayNight(R.drawable.ic_dn_night,resources.getString(R.string.dn_night),currentMode == 1));
        // Only the automatic entry has a subtitle, a fixed string listing the day range 07:00 to
        // 17:59 and the night range 18:00 to 06:59; the other two use the shorter constructor with
        // no subtitle.
        list.add(new DayNight(R.drawable.ic_dn_auto,resources.getString(R.string.dn_auto),"\uD83C\uDF1D 07:00 ~ 17:59  \uD83C\uDF1B 18:00 ~ 06:59",currentMode == 2));
        return list;
    }
}
