package com.lanriza.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Robolectric starts this in place of CustomApplication (its Test-prefixed name). It gives the
 * host what a device has before the app starts: a primary external storage volume (which
 * Environment.isExternalStorageManager() looks up) of 64 GiB with 40% available, and 4 GiB of RAM
 * with 1.5 GiB available. The volume's root is ".../storage/emulated/0" as on a device
 * (Robolectric's own is named "external-cache", which the junk rules take for a cache folder).
 * It also starts the backend replacement (TestBackend) on loopback, which the app's HttpMethods
 * then calls.
 */
public class TestCustomApplication extends CustomApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageDirectory(
                RuntimeEnvironment.getTempDirectory().create("storage").resolve("emulated/0"));
        Environment.getExternalStorageDirectory().mkdirs();
        String storage = Environment.getExternalStorageDirectory().getPath();
        ShadowEnvironment.addExternalDir(storage);
        int blocks = 16 * 1024 * 1024;
        ShadowStatFs.registerStats(storage, blocks, blocks * 4 / 10, blocks * 4 / 10);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        Shadows.shadowOf((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        TestBackend.start();
        super.onCreate();
    }
}
