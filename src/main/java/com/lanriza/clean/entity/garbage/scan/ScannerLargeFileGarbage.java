/*
 * Walks the host storage for files that SiftLargesFunction passes with a 10 MiB threshold and
 * sorts them into LargeData buckets, then reports one LargeFileGarbage. doScanGarbage calls
 * getLargeFiles on the caller's thread, so the listener receives onScanGarbage, then a closing
 * 100% progress if needed, then onComplete, in that order. The walk callback picks each file's
 * bucket key, source text and icon, writing into a LinkedHashMap keyed by LargeFileType key or,
 * for app data folders, by app label. The context and currentPro fields are shared with that
 * callback, and context must be set before getLargeFiles runs.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.filewalk.sift.SiftLargesFunction;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.LargeData;
import com.lanriza.clean.entity.garbage.LargeFileGarbage;
import com.lanriza.clean.entity.garbage.LargeFileType;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.clean.utils.PackageUtil;
import com.z048.common.utils.AppIconHelper;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ScannerLargeFileGarbage extends BaseScanGarbage {
    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        context = Utils.getApplicationByReflection();
        this.setListener(listener);
        long start = System.currentTimeMillis();
        LargeFileGarbage largeFileGarbage = new LargeFileGarbage(getLargeFiles());
        Logger.e("scan large timeStamp:" + (System.currentTimeMillis() - start));
        largeFileGarbage.getSize();
        listener.onScanGarbage(largeFileGarbage);
        // The walk can end, by finishing or by a break, with its last report below 100, so this
        // makes sure the listener sees 100% before onComplete.
        if (currentPro < 100F) {
            listener.onProgress(100F);
        }
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.LargeFile;
    }

    Context context;
    /**
     * Last progress value reported by the walk; read after the walk to decide whether a closing
     * 100% must still be sent.
     */
    float currentPro;

    /**
     * Returns only the non-empty buckets, each sorted largest first; their order is the map's
     * insertion order: all LargeFileType buckets in enum order, then app buckets in the order
     * their first file was found.
     */
    List<LargeData> getLargeFiles() {
        PackageManager pm = context.getPackageManager();
        // The trailing slash makes rootLen the index where a relative path begins, e.g. root
        // "/sdcard/" gives rootLen 8, and "/sdcard/Movies/a.mp4" yields the source "Movies".
        String rootPath = Config.get().getStorageMgr().getHostStorage().getPath()+"/";
        String dataRootPath = rootPath + "Android/data/";
        int rootLen = rootPath.length();
        int dataRootLen = dataRootPath.length();
        Drawable defUnknowIcon = context.getResources().getDrawable(R.drawable.ic_format_unknow);
        Map<String, LargeData> largeDataMap = new LinkedHashMap<>();
        // Seeding one bucket per LargeFileType means every key taken from getKey() below finds a
        // bucket at the final add; app buckets are added only when first needed.
        for (LargeFileType value : LargeFileType.values()) {
            largeDataMap.put(value.getKey(), new LargeData(value));
        }

        IFileTree mFileTree = FileTree.getTreeWithFileApi(true);
        mFileTree.setIsSupportProgressUpdate(true);
        // The grouping after this call reads largeDataMap as soon as trees returns.
        mFileTree.trees(rootPath, new SiftLargesFunction(new FileTreeCallback() {
            @Override
            public void onFileResult(WalkFile wfile, Object... address) {
                // Files for which FileUtils finds no MIME type are dropped whatever their size.
                String type = FileUtils.getMIMEType(wfile.getPath());
                if (!TextUtils.isEmpty(type)) {
                    String key = null;
                    Drawable icon = defUnknowIcon;
                    LargeFileType largeFileType = null;
                    String path = wfile.getPath();
                    // The backup test comes first and ignores case, so a path such as
                    // "/sdcard/Backup/x.zip" goes to BACKUP even when it sits inside Android/data.
                    if (path.toLowerCase().contains("backup")) {
                        largeFileType = LargeFileType.BACKUP;
                        key = largeFileType.getKey();
                        wfile.setSource(context.getString(R.string.backup));
                    } else {
                        if (path.contains(dataRootPath)) {

                            try {
                                try {
                                    // The package name is the first segment after Android/data/,
                                    // e.g. with dataRootLen 21,
                                    // "/sdcard/Android/data/com.x.y/f.bin" gives "com.x.y"; a path
                                    // with no slash after it makes substring throw into the outer
                                    // catch.
                                    String pkgName = path.substring(dataRootLen, path.indexOf("/", dataRootLen));
                                    PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
                                    // The bucket key is the app's display label, so packages
                                    // sharing a label share one bucket and the first one found
                                    // sets its icon.
                                    key = packageInfo.applicationInfo.loadLabel(pm).toString();
                                    wfile.setSource(key);
                                    largeFileType = LargeFileType.APPLICATION;
                                    if (!largeDataMap.containsKey(key)) {
                                        LargeData data = new LargeData(LargeFileType.APPLICATION);
                                        data.setName(key);
                                        data.setIcon(AppIconHelper.getIcon(context, packageInfo.packageName));
                                        largeDataMap.put(key, data);
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    // For a package that is not installed the source becomes the
                                    // parent folder, and because largeFileType stays null the MIME
                                    // checks below still choose the final bucket.
                                    e.printStackTrace();
                                    wfile.setSource(path.substring(rootLen, path.lastIndexOf("/")));
                                    key = LargeFileType.OTHER.getKey();
                                }
                            } catch (Throwable e) {
                                // Any other failure, such as the substring throwing, falls back to
                                // a fixed source text; the MIME checks below still run.
                                wfile.setSource("Android/data/");
                                key = LargeFileType.OTHER.getKey();
                            }
                        } else {
                            try {
                                // 上一层路径名
                                wfile.setSource(path.substring(rootLen, path.lastIndexOf("/")));
                            } catch (Throwable e) {
                                wfile.setSource(rootPath);
                            }
                            key = LargeFileType.OTHER.getKey();
                        }
                    }
                    // Only BACKUP and resolved app files skip this; the rest go to the first type
                    // whose key occurs in the MIME string, tested as video, audio, image, apk,
                    // else OTHER.
                    if (largeFileType == null) {
                        if (type.contains(LargeFileType.VIDEO.getKey())) {
                            largeFileType = LargeFileType.VIDEO;
                            // Video and image files carry a null icon; the other types keep a
                            // drawable.
                            icon = null;
                        } else if (type.contains(LargeFileType.AUDIO.getKey())) {
                            largeFileType = LargeFileType.AUDIO;
                            icon = context.getResources().getDrawable(R.drawable.ic_format_music);
                        } else if (type.contains(LargeFileType.IMAGE.getKey())) {
                            largeFileType = LargeFileType.IMAGE;
                            icon = null;
                        } else if (type.contains(LargeFileType.APK.getKey())) {
                            largeFileType = LargeFileType.APK;
                            // If the archive can't be parsed the icon stays the unknown-format
                            // default.
                            PackageInfo packageInfo = pm.getPackageArchiveInfo(wfile.getPath(),
                                    PackageManager.GET_ACTIVITIES);
                            if (packageInfo != null) {
                                ApplicationInfo appInfo = packageInfo.applicationInfo;
                                icon = PackageUtil.getAppSnippet(context, appInfo, wfile.getData()).icon;
                            }
                        } else {
                            largeFileType = LargeFileType.OTHER;
                        }
                        key = largeFileType.getKey();
                    }
                    wfile.setIcon(icon);
                    // The lookup always finds a bucket: the key is either seeded above or was
                    // added for the app label.
                    largeDataMap.get(key).getData().add(wfile);
                }
            }

            @Override
            public void onScanDirChange(String alais) {
            }

            @Override
            public boolean isScanBreak() {
                // With no listener the walk is never asked to stop.
                return getListener() == null ? false : getListener().isBreak();
            }

            @Override
            public void onScanProgress(float progress) {
                currentPro = progress;
                // Values above 100 are clamped before they reach the listener.
                getListener().onProgress(progress > 100F ? 100F : progress);
            }
        }, 10 * 1024 * 1024L));

        List<LargeData> groups = new ArrayList<>();
        for (Map.Entry<String, LargeData> entry : largeDataMap.entrySet()) {
            if (!entry.getValue().getData().isEmpty()) {
                Collections.sort(entry.getValue().getData(), new Comparator<WalkFile>() {
                    @Override
                    public int compare(WalkFile o1, WalkFile o2) {
                        // Long.compare with the arguments swapped gives descending length without
                        // the overflow risk of subtracting.
                        return Long.compare(o2.length(), o1.length());
                    }
                });
                groups.add(entry.getValue());
            }
        }
        return groups;
    }
}
