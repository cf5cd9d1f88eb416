/*
 * Classifies the permissions requested by installed apps and gives them display text.
 * SENSITIVE_PERMISSIONS is the one list isSensitivePermission checks; getSensitiveName and
 * getSensitiveDescribe switch over the same 24 strings to return localized labels.
 * getPermissionList scans user-installed packages other than this app, reads each one's requested
 * permissions through getPermissionInfos, splits them into sensitive and normal lists, and sorts
 * apps by how many sensitive permissions they request. getBackgroundApp does a similar package
 * scan, keeping only user apps not flagged as stopped.
 */
package com.lanriza.clean.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.sensitive_permissions.SensitivePerAppInfo;
import com.z048.common.bean.LocalAppBean;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionsMgr {

    /**
     * Full permission strings matched exactly by isSensitivePermission; any entry added here also
     * needs a case in both switches below, or its name and description come back as "".
     */
    public static String SENSITIVE_PERMISSIONS[] = {
            "android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR",
            "android.permission.CAMERA",
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
            "android.permission.GET_ACCOUNTS",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE",
            "android.permission.CALL_PHONE",
            "android.permission.READ_CALL_LOG",
            "android.permission.WRITE_CALL_LOG",
            "android.permission.ADD_VOICEMAIL",
            "android.permission.USE_SIP",
            "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.BODY_SENSORS",
            "android.permission.SEND_SMS",
            "android.permission.RECEIVE_SMS",
            "android.permission.READ_SMS",
            "android.permission.RECEIVE_WAP_PUSH",
            "android.permission.RECEIVE_MMS",
            "android.permission.READ_EXTERNAL_STORAGE"
            ,"android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Linear scan with equals, so the match is exact and case-sensitive; a null permission matches
     * nothing and returns false.
     */
    public static boolean isSensitivePermission(String permission) {
        for (int i = 0, length = SENSITIVE_PERMISSIONS.length; i < length; i++) {
            if (SENSITIVE_PERMISSIONS[i].equals(permission))
                return true;
        }
        return false;
    }

    /**
     * Needs the Application from Utils to resolve the string resource.
     */
    public static String getSensitiveName(String tag) {
        Context context = Utils.getApplicationByReflection();
        // Unknown tags fall through the switch and return this empty string; a null tag throws
        // NullPointerException, as a Java switch on String does.
        String name = "";
        switch (tag) {
            case "android.permission.READ_CALENDAR":
                name = context.getString(R.string.key_389);
                break;
            case "android.permission.WRITE_CALENDAR":
                name = context.getString(R.string.key_578);
                break;
            case "android.permission.CAMERA":
                name = context.getString(R.string.key_53);
                break;
            case "android.permission.READ_CONTACTS":
                name = context.getString(R.string.key_393);
                break;
            case "android.permission.WRITE_CONTACTS":
                name = context.getString(R.string.key_582);
                break;
            case "android.permission.GET_ACCOUNTS":
                name = context.getString(R.string.key_152);
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                name = context.getString(R.string.key_3);
                break;
            case "android.permission.ACCESS_COARSE_LOCATION":
                name = context.getString(R.string.key_1);
                break;
            case "android.permission.RECORD_AUDIO":
                name = context.getString(R.string.key_407);
                break;
            case "android.permission.READ_PHONE_STATE":
                name = context.getString(R.string.key_397);
                break;
            case "android.permission.CALL_PHONE":
                name = context.getString(R.string.key_51);
                break;
            case "android.permission.READ_CALL_LOG":
                name = context.getString(R.string.key_391);
                break;
            case "android.permission.WRITE_CALL_LOG":
                name = context.getString(R.string.key_580);
                break;
            case "android.permission.ADD_VOICEMAIL":
                name = context.getString(R.string.key_5);
                break;
            case "android.permission.USE_SIP":
                name = context.getString(R.string.key_571);
                break;
            case "android.permission.PROCESS_OUTGOING_CALLS":
                name = context.getString(R.string.key_293);
                break;
            case "android.permission.BODY_SENSORS":
                name = context.getString(R.string.key_46);
                break;
            case "android.permission.SEND_SMS":
                name = context.getString(R.string.key_409);
                break;
            case "android.permission.RECEIVE_SMS":
                name = context.getString(R.string.key_403);
                break;
            case "android.permission.READ_SMS":
                name = context.getString(R.string.key_399);
                break;
            case "android.permission.RECEIVE_WAP_PUSH":
                name = context.getString(R.string.key_405);
                break;
            case "android.permission.RECEIVE_MMS":
                name = context.getString(R.string.key_401);
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                name = context.getString(R.string.key_395);
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                name = context.getString(R.string.key_584);
                break;
        }
        // For example, "android.permission.CAMERA" returns the R.string.key_53 text, and
        // "android.permission.INTERNET" returns "".
        return name;
    }

    /**
     * Same keys as getSensitiveName, returning the paired description resource instead, with ""
     * for unknown tags and a NullPointerException for null.
     */
    public static String getSensitiveDescribe(String tag) {
        String describe = "";
        Context context = Utils.getApplicationByReflection();
        switch (tag) {
            case "android.permission.READ_CALENDAR":
                describe = context.getString(R.string.key_390);
                break;
            case "android.permission.WRITE_CALENDAR":
                describe = context.getString(R.string.key_579);
                break;
            case "android.permission.CAMERA":
                describe = context.getString(R.string.key_54);
                break;
            case "android.permission.READ_CONTACTS":
                describe = context.getString(R.string.key_394);
                break;
            case "android.permission.WRITE_CONTACTS":
                describe = context.getString(R.string.key_583);
                break;
            case "android.permission.GET_ACCOUNTS":
                describe = context.getString(R.string.key_153);
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                describe = context.getString(R.string.key_4);
                break;
            case "android.permission.ACCESS_COARSE_LOCATION":
                describe = context.getString(R.string.key_2);
                break;
            case "android.permission.RECORD_AUDIO":
                describe = context.getString(R.string.key_408);
                break;
            case "android.permission.READ_PHONE_STATE":
                describe = context.getString(R.string.key_398);
                break;
            case "android.permission.CALL_PHONE":
                describe = context.getString(R.string.key_52);
                break;
            case "android.permission.READ_CALL_LOG":
                describe = context.getString(R.string.key_392);
                break;
            case "android.permission.WRITE_CALL_LOG":
                describe = context.getString(R.string.key_581);
                break;
            case "android.permission.ADD_VOICEMAIL":
                describe = context.getString(R.string.key_6);
                break;
            case "android.permission.USE_SIP":
                describe = context.getString(R.string.key_572);
                break;
            case "android.permission.PROCESS_OUTGOING_CALLS":
                describe = context.getString(R.string.key_294);
                break;
            case "android.permission.BODY_SENSORS":
                describe = context.getString(R.string.key_47);
                break;
            case "android.permission.SEND_SMS":
                describe = context.getString(R.string.key_410);
                break;
            case "android.permission.RECEIVE_SMS":
                describe = context.getString(R.string.key_404);
                break;
            case "android.permission.READ_SMS":
                describe = context.getString(R.string.key_400);
                break;
            case "android.permission.RECEIVE_WAP_PUSH":
                describe = context.getString(R.string.key_406);
                break;
            case "android.permission.RECEIVE_MMS":
                describe = context.getString(R.string.key_402);
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                describe = context.getString(R.string.key_396);
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                describe = context.getString(R.string.key_585);
                break;
        }
        return describe;
    }

    /**
     * Returns the package's requested permissions, or null when the package has none or is not
     * installed.
     */
    public static String[] getPermissionInfos(PackageManager manager, String packageName) {
        String permissionInfos[] = null;
        try {
            // The flag is passed as the literal 4096; only requestedPermissions is read from the
            // result.
            PackageInfo info = manager.getPackageInfo(packageName, 4096);
            permissionInfos = info.requestedPermissions;
            if (permissionInfos != null) {
                // Logs each permission for debugging; it doesn't change the returned array.
                for (int i = 0, length = permissionInfos.length; i < length; i++)
                    Logger.d("AppName PermissionInfo==" + permissionInfos[i]);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package removed between listing and lookup lands here, and the method returns null
            // instead of throwing.
            e.printStackTrace();
        }
        return permissionInfos;
    }

    /**
     * Builds one entry per user app that requests at least one permission, sorted from most to
     * fewest sensitive permissions.
     */
    public static List<SensitivePerAppInfo> getPermissionList() {
        List<SensitivePerAppInfo> list = new ArrayList<>();
        Context context = Utils.getApplicationByReflection();
        PackageManager packageManager = context.getPackageManager();
        // Lists every installed package; the filters below decide which are kept.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages((int) PackageManager.GET_PERMISSIONS);
        for (PackageInfo packageInfo : packageInfos) {
            // Skips this app itself, preinstalled system apps and updated system apps, leaving
            // only apps the user installed.
            if (!packageInfo.packageName.equals(context.getPackageName())
                    && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                //过滤系统软件,剔除当前App
                String[] permissionInfos = getPermissionInfos(packageManager, packageInfo.packageName);
                // Apps whose permission lookup returned null or an empty array are left out of the
                // list entirely.
                if (permissionInfos != null && permissionInfos.length > 0) {
                    // Each requested permission goes into exactly one of these two lists, in the
                    // order the package declares them.
                    List<String> sensitivePermissionList = new ArrayList<>();
                    List<String> normalPermissionList = new ArrayList<>();
                    //找到每个App的权限列表
                    for (int i = 0; i < permissionInfos.length; i++) {
                        //找到App敏感权限
                        if (isSensitivePermission(permissionInfos[i])) {
                            sensitivePermissionList.add(permissionInfos[i]);
                        } else {
                            normalPermissionList.add(permissionInfos[i]);
                        }
                    }
                    // loadLabel and loadIcon read from the package's resources, so this loop can
                    // be slow with many apps installed.
                    SensitivePerAppInfo info = new SensitivePerAppInfo();
                    info.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    info.setPackageName(packageInfo.packageName);
                    info.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                    info.setSensitivePermissionList(sensitivePermissionList);
                    info.setNormalPermissionList(normalPermissionList);
                    list.add(info);
                }
            }
        }
        //根据App权限敏感权限的数量从由大到小排序
        Collections.sort(list, (o1, o2) -> {
            // Compares in reverse order, so counts 1, 5, 3 sort as 5, 3, 1; Collections.sort is
            // stable, so ties keep the order the package manager returned.
            long total1 = o1.getSensitiveSize();
            long total2 = o2.getSensitiveSize();
            return Long.compare(total2, total1);
        });
        return list;
    }

    /**
     * Returns user-installed apps that are not in the stopped state; this app's own package is not
     * excluded here.
     */
    public static List<LocalAppBean> getBackgroundApp() {
        List<LocalAppBean> list = new ArrayList<>();
        PackageManager packageManager = Utils.getApplicationByReflection().getPackageManager();
        // Flags 0 is enough here, because only applicationInfo, label and icon are read.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            // FLAG_STOPPED is set for apps that were force-stopped or never launched, so those are
            // left out.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                    && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                // Fills a SensitivePerAppInfo into a LocalAppBean list, which compiles only
                // because it is a subtype; its permission lists stay unset.
                SensitivePerAppInfo info = new SensitivePerAppInfo();
                info.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                info.setPackageName(packageInfo.packageName);
                info.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                list.add(info);
            }
        }
        return list;
    }
}
