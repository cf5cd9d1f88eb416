package com.z048.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.DocumentsContract;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions and the special accesses (usage stats, all files, Android/data).
 */
public class PermissionsUtils {
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code of the usage access settings screen opened by openUsageAccessSettings.
     */
    private static final int REQUEST_CODE_USAGE_ACCESS = 9527;
    /**
     * Request code of the Android/data folder picker opened by requestAccessAndroidData.
     */
    private static final int REQUEST_CODE_ANDROID_DATA = 103;
    /**
     * Request code of requestPermissions(Activity, String).
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;

    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";
    private static final String ANDROID_DATA_DOCUMENT_ID = "primary:Android/data";

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPermissions(Context context, String permission) {
        return isGranted(context, permission);
    }

    /**
     * Asks for one permission; the answer comes to onRequestPermissionsResult with
     * REQUEST_CODE_PERMISSION.
     */
    public static void requestPermissions(Activity activity, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE_PERMISSION);
    }

    /**
     * Asks for those of the permissions that are not granted yet; the answer comes to
     * onRequestPermissionsResult with requestCode.
     */
    public static void checkPermissionFirst(Activity activity, int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * From Android R on: all-files access (MANAGE_EXTERNAL_STORAGE) is granted. Before R there is
     * no such access and the storage permissions decide.
     */
    public static boolean hasAllManageStoragePermissons(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return isGranted(context, STORAGE_PERMISSIONS);
    }

    /**
     * True when the app may read usage stats (Settings > Usage access).
     */
    public static boolean checkUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Opens the usage access settings; onActivityResult gets REQUEST_CODE_USAGE_ACCESS (9527) on
     * return.
     */
    public static void openUsageAccessSettings(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_CODE_USAGE_ACCESS);
    }

    /**
     * True when a persisted read grant on the Android/data folder tree exists (Android R and later
     * reach that folder only through it).
     */
    public static boolean isGrantDataDir(Context context) {
        Uri treeUri = DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_AUTHORITY, ANDROID_DATA_DOCUMENT_ID);
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && treeUri.equals(permission.getUri())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system folder picker on Android/data; the chosen tree Uri comes to
     * onActivityResult with REQUEST_CODE_ANDROID_DATA (103), where the caller persists the grant.
     */
    public static void requestAccessAndroidData(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                    DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_AUTHORITY, ANDROID_DATA_DOCUMENT_ID));
        }
        activity.startActivityForResult(intent, REQUEST_CODE_ANDROID_DATA);
    }
}
