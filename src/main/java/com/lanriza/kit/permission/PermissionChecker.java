package com.lanriza.kit.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.BaseApplication;

/**
 * Opens a screen that needs permissions: request() starts the intent at once when the permissions
 * are held, and otherwise asks for them first and starts it once they are granted. From Android R
 * on, storage permissions mean all-files access, which the application's
 * requestManageExternalPermissions screen asks for (it opens the target itself when granted).
 */
public class PermissionChecker {
    /**
     * Request code of the runtime permission request; the activity receives the result as well.
     */
    private static final int REQUEST_CODE = 9527;
    private final Activity mActivity;
    private final String[] mPermissions;
    private final Intent mIntent;

    public PermissionChecker(@NonNull Activity activity, @NonNull String[] permissions, @NonNull Intent intent) {
        mActivity = activity;
        mPermissions = permissions;
        mIntent = intent;
    }

    public void request() {
        if (isGranted()) {
            mActivity.startActivity(mIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isStorage()) {
            BaseApplication.getInstance().requestManageExternalPermissions(mActivity, mIntent.getComponent().getClassName());
        } else {
            // The result comes back through BaseActivity.onRequestPermissionsResult.
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).setPermissionChecker(this);
            }
            ActivityCompat.requestPermissions(mActivity, mPermissions, REQUEST_CODE);
        }
    }

    /**
     * Starts the intent when every permission of this checker's request was granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        mActivity.startActivity(mIntent);
    }

    private boolean isGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isStorage() && Environment.isExternalStorageManager()) {
            return true;
        }
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean isStorage() {
        for (String permission : mPermissions) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                return true;
            }
        }
        return false;
    }
}
