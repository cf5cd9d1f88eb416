/*
 * Checks which files the app's junk rules select by writing files at chosen paths and running
 * ScannerGarbage directly, with no screen. scan flattens each resulting set into sorted relative
 * paths or item names keyed by type, so whole sets compare as lists. The first test covers
 * leftovers, root logs, apks and ad folders together; the second covers the per-app cache rule,
 * which reads Android/data through the registered documents provider and the persisted grant.
 */
package com.lanriza.clean.garbage;

import static org.junit.Assert.assertEquals;

import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.entity.garbage.RootJunksGarbage;
import com.lanriza.clean.entity.garbage.UninstalledAppGarbage;
import com.lanriza.clean.entity.garbage.scan.ScannerGarbage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Which files the app's rules (ScannerGarbage over FileTree) mark as junk, and which they leave. */
@RunWith(RobolectricTestRunner.class)
public class GarbageRulesTest {

    /**
     * Leftover and root-junk items hold their files, so those are listed as paths relative to the
     * storage root; other items, such as apks or ad folders, are listed by name.
     */
    static Map<GarbageType, List<String>> scan(GarbageType type) {
        // The trailing slash is part of the prefix, so <root>/MyApp/debug.log becomes
        // MyApp/debug.log.
        String root = Junk.root().getPath() + "/";
        Map<GarbageType, List<String>> found = new TreeMap<>();
        for (GarbageSet set : new ScannerGarbage().scan(type)) {
            List<String> names = new ArrayList<>();
            for (IGarbage garbage : set.getGarbageSet()) {
                if (garbage instanceof UninstalledAppGarbage || garbage instanceof RootJunksGarbage) {
                    for (Object f : (List<?>) garbage.getData()) names.add(((IFile) f).getPath().replace(root, ""));
                } else {
                    names.add(garbage.getName());
                }
            }
            // Natural order makes the comparison independent of the order the scan finds files in.
            names.sort(null);
            found.put(set.getType(), names);
        }
        return found;
    }

    @Test
    public void leftoversLogsApksAndAdFoldersAreJunkOtherFilesAreNot() throws Exception {
        // Waits for this run's storage root and empties the ad folders, which earlier tests in the
        // same JVM may have filled.
        Junk.ready();
        File root = Junk.root();
        Junk.install("com.example.kept");
        Junk.write(new File(root, "Android/data/com.gone.app/files/x.dat"), 10);
        Junk.write(new File(root, "Android/data/com.example.kept/files/y.dat"), 10); // installed: no leftover
        Junk.write(new File(root, "Android/data/notapackage/z.dat"), 10);            // not a package name
        Junk.write(new File(root, "Android/data/com.empty.app/e.dat"), 0);           // empty files are no junk
        Junk.write(new File(root, "Android/data/com.gone.app/files/app.log"), 10);    // under Android: only a leftover
        Junk.write(new File(root, "MyApp/debug.log"), 10);
        Junk.write(new File(root, "MyApp/run.tmp"), 10);
        Junk.write(new File(root, "MyApp/notes.txt"), 10);                            // txt is no root log
        Junk.write(new File(root, "MyApp/main.c"), 10);                               // "c" is only part of "cache"
        Junk.write(new File(root, "MyApp/cache/photo.jpg"), 10);                      // anything in a cache folder
        Junk.write(new File(root, "MyApp/xlog/a.bin"), 10);                           // xlog is no cache folder
        Junk.write(new File(root, "Pictures/p.log"), 10);                             // media folders are skipped
        Junk.write(new File(root, "Download/old.apk"), 10);
        Junk.write(new File(root, "Download/part.apk.1"), 10);
        Junk.write(new File(root, "DCIM/shot.apk"), 10);
        Junk.write(new File(root, "Download/readme.pdf"), 10);
        // A file in the BD ad folder, at the path the rules fix.
        Junk.write(new File(com.lanriza.clean.smasher.GarbageCollectAD.BD.getPath(), "b.bin"), 10);

        // This scan type yields leftover, root-log, apk and ad sets here, four in all and no cache
        // set.
        Map<GarbageType, List<String>> found = scan(GarbageType.Latch_Other);
        // app.log under the gone app is listed once, as a leftover, and not again as a root log.
        assertEquals(List.of("Android/data/com.gone.app/files/app.log", "Android/data/com.gone.app/files/x.dat"), found.get(GarbageType.Uninstall));
        // notes.txt, main.c, xlog/a.bin and Pictures/p.log are absent; only the .log, the .tmp and
        // the file in a cache folder remain.
        assertEquals(List.of("MyApp/cache/photo.jpg", "MyApp/debug.log", "MyApp/run.tmp"), found.get(GarbageType.RootLogJunks));
        // Apks are listed by name without their path; DCIM/shot.apk is not among them, while
        // part.apk.1 is.
        assertEquals(List.of("old.apk", "part.apk.1"), found.get(GarbageType.Apk));
        // The ad folder is a single item under this name, not one item per file inside it.
        assertEquals(List.of("BD AD"), found.get(GarbageType.Ad));
        assertEquals(4, found.size());
    }

    @Test
    public void appCacheRuleTakesCacheFoldersAndLogLikeFilesOfInstalledApps() throws Exception {
        Junk.ready();
        // The cache rule reads Android/data through the documents provider, so the provider and
        // the grant are both in place before the scan.
        ExternalStorageDocuments.register();
        Junk.grantDataDir();
        File root = Junk.root();
        Junk.install("com.example.kept");
        Junk.write(new File(root, "Android/data/com.example.kept/cache/a.bin"), 100);
        Junk.write(new File(root, "Android/data/com.example.kept/files/tmp/b.bin"), 200);
        Junk.write(new File(root, "Android/data/com.example.kept/files/c.log"), 300);
        Junk.write(new File(root, "Android/data/com.example.kept/files/d.db"), 4000);          // app data stays
        Junk.write(new File(root, "Android/data/com.example.kept/files/main.c"), 7000);        // "c" is only part of "cache"
        Junk.write(new File(root, "Android/data/com.example.kept/files/images/cache/e.bin"), 5000); // "images" is never walked
        Junk.write(new File(root, "Android/data/com.gone.app/cache/f.bin"), 10);               // not installed: no cache

        // One set holding one item: only the installed app with cache junk is listed.
        List<GarbageSet> sets = new ScannerGarbage().scan(GarbageType.Cache);
        assertEquals(1, sets.size());
        assertEquals(1, sets.get(0).getGarbageSet().size());
        assertEquals("com.example.kept", sets.get(0).getGarbageSet().get(0).getName());
        // 600 = a.bin 100 + tmp/b.bin 200 + c.log 300; d.db, main.c and images/cache/e.bin add
        // nothing, and the gone app gets no cache item.
        assertEquals(600, sets.get(0).getGarbageSet().get(0).getSize());
    }
}
