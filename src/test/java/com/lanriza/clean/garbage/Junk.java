package com.lanriza.clean.garbage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.clean.Config;
import com.lanriza.clean.smasher.GarbageCollectAD;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The junk a test puts on the device: an installed app with a cache, the data folder of an app
 * that is gone, a log file, an old .apk and a file in an ad folder the rules name. 11700 bytes.
 */
class Junk {
    static final String APP = "com.example.cachy";

    final File root = root();

    static File root() {
        return Environment.getExternalStorageDirectory();
    }
    final File cache, leftover, log, apk, ad;

    Junk() throws IOException, InterruptedException {
        ready();
        // Config and its scan result are app singletons that outlive one test: start from "never
        // cleaned".
        Config.get().getGarbageScanResult().setGeneralGarbageSize(0);
        Config.get().getGarbageScanResult().setLastCleanGeneralGarbageTimestamp(0);
        ExternalStorageDocuments.register();
        install(APP);
        cache = write(new File(root, "Android/data/" + APP + "/cache/img.bin"), 3000);
        leftover = write(new File(root, "Android/data/com.gone.app/files/x.dat"), 2000);
        log = write(new File(root, "MyApp/debug.log"), 1000);
        apk = write(new File(root, "Download/old.apk"), 5000);
        ad = write(new File(GarbageCollectAD.GDT.getPath(), "ad.bin"), 700);
    }

    /**
     * Waits for the app's start-up work (Config.init on an io thread) to have set up the storage
     * manager of this run, and empties the ad folders the rules name: their paths are fixed when
     * GarbageCollectAD loads, so they are shared by all tests of one JVM.
     */
    static void ready() throws InterruptedException {
        for (int i = 0; i < 100 && !root().getPath().equals(Config.get().getStorageMgr().getHostStorage().getPath()); i++) {
            Thread.sleep(50);
        }
        for (GarbageCollectAD folder : GarbageCollectAD.values()) {
            delete(new File(folder.getPath()));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets io threads and the main looper run for about millis of real time. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            run(200);
        }
    }

    static File write(File f, int size) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable());
    }

    /** The persisted grant on Android/data that the folder picker gives. */
    static void grantDataDir() {
        RuntimeEnvironment.getApplication().getContentResolver().takePersistableUriPermission(
                ExternalStorageDocuments.ANDROID_DATA_TREE,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
