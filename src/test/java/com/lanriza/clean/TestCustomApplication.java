package com.lanriza.clean;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric starts this in place of CustomApplication (its Test-prefixed name). It gives the
 * host what a device has before the app starts: a primary external storage volume, which
 * Environment.isExternalStorageManager() looks up.
 */
public class TestCustomApplication extends CustomApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        super.onCreate();
    }
}
