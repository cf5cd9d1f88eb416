/*
 * Calls MediaGarbageScanner.scannImagesResult directly on a fixed set of files and checks, group
 * by group, which file names each result holds. The @Before method installs one app and writes
 * twelve files. scan indexes the results by their name resource id. The two names helpers reduce a
 * group or a list of files to a sorted set of names, so section order plays no part there.
 * Separate assertions pin section names and order where they matter.
 */
package com.lanriza.clean.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.OnProgressListener;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.image.IMediaGarbageResults;
import com.lanriza.clean.entity.image.MediaCarrier;
import com.lanriza.clean.entity.image.MediaGarbageScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Rules: which photo group a file on storage falls in (MediaGarbageScanner and the *Results
 * classes), and what a deep scan finds that a quick one does not. Paths under the test's storage
 * root hold the test class and method names, so these must not contain a group tag (screenshot,
 * recorder, backup, download, camera).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoGroupRulesTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Set before every test by files(); the same File objects serve as the expected group members.
     */
    File shot, record, appImage, strayImage, appVideo, backup, download, same1, same2, bigPng, longVideo, noName;
    /**
     * Written by the scan's progress listener; only the last value reported is kept.
     */
    float lastProgress;

    @Before
    public void files() throws Exception {
        // Installs a package whose name matches the Android/data/com.example.gallery folder, so
        // that section can be named by its label; com.example.gone stays uninstalled.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.gallery";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Gallery Pro";
        shadowOf(context.getPackageManager()).installPackage(info);

        shot = PhotoFiles.png("Pictures/Screenshots/Screenshot_01.png", PhotoFiles.plain(120, 90, Color.RED));
        record = PhotoFiles.video("Movies/ScreenRecorder/rec_01.mp4", 3000);
        appImage = PhotoFiles.jpeg("Android/data/com.example.gallery/files/g.jpg", PhotoFiles.noise(240, 200, 1));
        appVideo = PhotoFiles.video("Android/data/com.example.gallery/files/v.mp4", 5000);
        strayImage = PhotoFiles.jpeg("Android/data/com.example.gone/files/x.jpg", PhotoFiles.noise(220, 220, 2));
        backup = PhotoFiles.jpeg("Backup/old.jpg", PhotoFiles.noise(260, 200, 3));
        download = PhotoFiles.png("Download/d.png", PhotoFiles.plain(400, 300, Color.GREEN));
        // One bitmap encoded twice gives same1 and same2 identical bytes and lengths, the
        // duplicate pair; the camera total below relies on the equal length.
        Bitmap twin = PhotoFiles.noise(300, 200, 4);
        same1 = PhotoFiles.dated(PhotoFiles.jpeg("DCIM/Camera/IMG_a.jpg", twin), 2023, 3);
        same2 = PhotoFiles.dated(PhotoFiles.jpeg("DCIM/Camera/IMG_b.jpg", twin), 2023, 3);
        // 1400 x 1400 random pixels are 7,840,000 bytes raw; the key_362 check relies on this
        // barely compressible PNG staying above 5 MiB (5,242,880 bytes).
        bigPng = PhotoFiles.dated(PhotoFiles.png("DCIM/Camera/IMG_big.png", PhotoFiles.noise(1400, 1400, 5)), 2024, 7);
        // 50L * 1024 * 1024 is exactly 52,428,800 bytes, the 50 MiB bound itself, so the test
        // fixes that bound as inclusive.
        longVideo = PhotoFiles.video("Movies/long.mp4", 50L * 1024 * 1024);
        // The .dat name keeps it out of the name-based quick scan; only the deep scan finds it, by
        // content.
        noName = PhotoFiles.jpeg("Pictures/photo.dat", PhotoFiles.noise(300, 300, 6));
    }

    /**
     * Results are keyed by getName, a string resource id, in the scanner's order; a later result
     * with the same id would replace an earlier one.
     */
    private Map<Integer, IMediaGarbageResults> scan(boolean deep) {
        List<IMediaGarbageResults> results = new MediaGarbageScanner().scannImagesResult(deep, new OnProgressListener() {
            @Override
            public void onScanProgress(float progress) {
                lastProgress = progress;
            }
        });
        Map<Integer, IMediaGarbageResults> byName = new LinkedHashMap<>();
        for (IMediaGarbageResults result : results) {
            byName.put(result.getName(), result);
        }
        return byName;
    }

    private static TreeSet<String> names(IMediaGarbageResults result) {
        TreeSet<String> names = new TreeSet<>();
        for (MediaCarrier carrier : result.getDatas()) {
            for (WalkFile file : carrier.getDatas()) {
                names.add(file.getName());
            }
        }
        return names;
    }

    private static TreeSet<String> names(File... files) {
        TreeSet<String> names = new TreeSet<>();
        for (File file : files) names.add(file.getName());
        return names;
    }

    @Test
    public void eachFileFallsInItsGroups() {
        Map<Integer, IMediaGarbageResults> groups = scan(false);
        // The listener's final report must be 100.
        assertEquals(100f, lastProgress, 0.001f);

        assertEquals(names(shot, record), names(groups.get(R.string.key_377)));
        assertEquals(names(appImage, strayImage), names(groups.get(R.string.appdata_image)));
        List<String> owners = new ArrayList<>();
        for (MediaCarrier carrier : groups.get(R.string.appdata_image).getDatas()) owners.add(carrier.getName());
        // The installed package's folder takes its label, and the uninstalled one the unknow
        // string, in that order.
        assertEquals("one section per package folder, named by the installed app", List.of("Gallery Pro", context.getString(R.string.unknow)), owners);
        assertEquals(names(appVideo), names(groups.get(R.string.appdata_video)));
        assertEquals(names(backup), names(groups.get(R.string.backup_image)));
        assertEquals(names(download), names(groups.get(R.string.download_image)));
        // record (3000 bytes) and appVideo (5000 bytes) are far below 20 MiB; longVideo, at 50
        // MiB, is not in this group.
        assertEquals("videos up to 20 MiB", names(record, appVideo), names(groups.get(R.string.short_clips)));
        assertEquals("pictures from 5 MiB, other media from 50 MiB", names(bigPng, longVideo), names(groups.get(R.string.key_362)));
        // The 120 x 90 screenshot qualifies; the 400 x 300 download, also a flat PNG, exceeds 250
        // px.
        assertEquals("small (<= 20 KiB) pictures of at most 250 px", names(shot), names(groups.get(R.string.key_353)));
        IMediaGarbageResults duplicates = groups.get(R.string.key_376);
        assertEquals(1, duplicates.getDatas().size());
        assertEquals(names(same1, same2), names(duplicates));
        IMediaGarbageResults camera = groups.get(R.string.camera_image);
        assertEquals(names(same1, same2, bigPng), names(camera));
        assertEquals("one section per month, oldest first", List.of("2023, 03", "2024, 07"),
                List.of(camera.getDatas().get(0).getName(), camera.getDatas().get(1).getName()));
        // 2 * same1.length() stands for both twins, whose lengths match.
        assertEquals(2 * same1.length() + bigPng.length(), camera.getTotalFileLength());

        IMediaGarbageResults all = groups.get(R.string.all_images);
        assertEquals(names(shot, record, appImage, strayImage, appVideo, backup, download, same1, same2, bigPng, longVideo), names(all));
        assertEquals(11, all.getFilesSize());
        // key_378 must be absent from the quick scan's results.
        assertFalse("no group for similar pictures", groups.containsKey(R.string.key_378));
    }

    @Test
    public void deepScanKnowsPicturesByContentQuickOnlyByName() {
        assertFalse(names(scan(false).get(R.string.all_images)).contains(noName.getName()));
        Map<Integer, IMediaGarbageResults> deep = scan(true);
        assertTrue(names(deep.get(R.string.all_images)).contains(noName.getName()));
        // The deep scan adds only noName, so 11 files become 12.
        assertEquals(12, deep.get(R.string.all_images).getFilesSize());
    }
}
