package com.lanriza.clean;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric starts this in place of CustomApplication (its Test-prefixed name). It gives the
 * host what a device has before the app starts: a primary external storage volume, which
 * Environment.isExternalStorageManager() looks up. Its root is ".../storage/emulated/0" as on a
 * device (Robolectric's own is named "external-cache", which the junk rules take for a cache folder).
 */
public class TestCustomApplication extends CustomApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageDirectory(
                RuntimeEnvironment.getTempDirectory().create("storage").resolve("emulated/0"));
        Environment.getExternalStorageDirectory().mkdirs();
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        super.onCreate();
    }
}
