package com.lanriza.clean;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric starts this in place of CustomApplication (its Test-prefixed name). It gives the
 * host what a device has before the app starts: a primary external storage volume, which
 * Environment.isExternalStorageManager() looks up. It also
 * starts the backend replacement (TestBackend) on loopback, which the app's HttpMethods then calls.
 */
public class TestCustomApplication extends CustomApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        TestBackend.start();
        super.onCreate();
    }
}
