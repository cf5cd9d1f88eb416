/*
 * Finds app cache files under the primary volume's Android/data folder through the document-file
 * API and reports each installed app that has any as a garbage entry. doScanGarbage loads the
 * whitelist, package manager and listener, then scannDataDirs lists the Android/data tree and
 * queues one ScannerCachePoint per child folder other than this app's own. Two or three Rx
 * io-thread workers drain that queue, while the calling thread blocks on a CountDownLatch until
 * each worker has counted down and then reports completion for the Cache type. Because the workers
 * call onScanGarbage themselves, results reach the listener from several threads at once.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.lanriza.clean.Config;
import com.lanriza.clean.entity.filewalk.DocumentFileFinder;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.WalkDocumentFile;
import com.lanriza.clean.entity.filewalk.sift.SiftAppsCacheRFunction;
import com.lanriza.clean.entity.garbage.CacheForRGarbage;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.StrorageMgr;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.AppIconHelper;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

class ScannerCacheForRGarbage extends BaseScanGarbage {

    /**
     * Work queue shared by the workers: it is filled on the calling thread before any worker
     * starts, and workers take folders with poll so each folder goes to only one worker.
     */
    ConcurrentLinkedQueue<ScannerCachePoint> mScannerCachePoints = new ConcurrentLinkedQueue<>();

    Context mContext;

    String mDataPath;

    PackageManager packageManager;

    List<String> whiteList;

    /**
     * Prefixes and suffixes the directory with "..." before passing it on. It lets a file walk
     * stop early whenever the listener reports a break, and never stops one when there is no
     * listener.
     */
    FileTreeCallback mCallback = new FileTreeCallback() {
        @Override
        public void onScanDirChange(String dir) {
            if (getListener() != null)
                getListener().onScanDirChange(".../" + dir + "/...");
        }

        @Override
        public boolean isScanBreak() {
            if (getListener() == null) return false;
            return getListener().isBreak();
        }
    };

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        // These fields must be set before scannDataDirs runs, because the worker lambdas read
        // mContext, packageManager and whiteList.
        mContext = Utils.getApplicationByReflection();
        whiteList = MmkvUtil.getSerializableList("app_whitelist");
        // An empty list stands in for a missing whitelist so the workers' contains check never
        // meets null.
        if (whiteList == null) {
            whiteList = new ArrayList<>();
        }
        packageManager = mContext.getPackageManager();
        setListener(listener);
        // Runs synchronously, so doScanGarbage returns only after onComplete has been sent, or
        // after an interruption that skips onComplete.
        scannDataDirs();

    }

    @Override
    public GarbageType getType() {
        return GarbageType.Cache;
    }


    void scannDataDirs() {
        DocumentFileFinder mIFileTree = (DocumentFileFinder) FileTree.getTreeWithDocumentFileApi();
        long startTime = System.currentTimeMillis();
        mDataPath = DirectoryUtils.getExternalStorageDirectory() + "/Android/data/";
        StrorageMgr strorageMgr = Config.get().getStorageMgr();
        String HostVolumeName = "primary";
        if (strorageMgr == null) {
            strorageMgr = StrorageMgr.getInstance();
        }

        // If this yields null, nothing is queued and the else branch below reports completion at
        // once.
        DocumentFile dataFile = DocumentFile.fromTreeUri(mContext, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
        if (dataFile != null) {
            WalkDocumentFile mainFile = new WalkDocumentFile(dataFile, null, null, 0L, true);
            List<WalkDocumentFile> documentFiles = mIFileTree.listFiles(mainFile);
            if (documentFiles != null) {
                Logger.e("documentFiles child size:" + documentFiles.size());
                for (int i = 0; i < documentFiles.size(); i++) {
                    WalkDocumentFile childFile = documentFiles.get(i);
                    String pkg = childFile.getName();
                    // Folders with no name and the folder of this app itself are not queued.
                    if (pkg != null && !pkg.equals(mContext.getPackageName())) {
                        // The path is built from the host storage path, so host
                        // "/storage/emulated/0" and folder "com.example" give
                        // "/storage/emulated/0/Android/data/com.example".
                        mScannerCachePoints.add(new ScannerCachePoint(pkg, strorageMgr.getHostStorage().getPath() + "/Android/data/" + pkg, HostVolumeName, strorageMgr.getHostStorage().getPath()));
                    }
                }
            }

        }

        if (!mScannerCachePoints.isEmpty()) {
            // The worker count is the smaller of the queue size and 3 (6 or more cores) or 2. For
            // example, 8 cores and 5 folders give 3 workers, and 4 cores and 1 folder give 1. The
            // latch count equals the worker count, so await returns only after every started
            // worker has finished.
            int childLatchCount = mScannerCachePoints.size();
            int cpuCount = Runtime.getRuntime().availableProcessors();
            Logger.e("availableProcessors===" + cpuCount);
            // Use 3 workers on devices with 6+ cores, otherwise 2
            childLatchCount = Math.min(childLatchCount, cpuCount >= 6 ? 3 : 2);
            Logger.e("childLatchCount===" + childLatchCount);
            CountDownLatch countDownLatch = new CountDownLatch(childLatchCount);
            // A single sift function is shared by all workers.
            SiftAppsCacheRFunction appsCacheFunction = new SiftAppsCacheRFunction(mCallback);
            for (int i = 0; i < childLatchCount; i++)
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    try {
                    // Another worker can empty the queue between isEmpty and poll, which is why a
                    // null result is skipped.
                    while (!mScannerCachePoints.isEmpty()) {
                        ScannerCachePoint scannerCachePoint = mScannerCachePoints.poll();
                        if (scannerCachePoint != null) {
                            String pkg = scannerCachePoint.getPkg();
                            String cachePath = scannerCachePoint.getPath();
                            // Folders whose names are not installed packages produce nothing.
                            PackageInfo packageInfo = LocalAppDataProvider.isExistPkg(packageManager, pkg);
                            if (packageInfo != null) {
                                Drawable icon = AppIconHelper.getIcon(mContext, packageInfo.packageName);
                                String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                                List<WalkDocumentFile> walkDocumentFiles = mIFileTree.trees(cachePath, appsCacheFunction);
                                // An app is reported only when the walk found at least one
                                // matching file.
                                if (walkDocumentFiles.size() > 0) {
                                    CacheForRGarbage releaseGarbage = new CacheForRGarbage(packageInfo.packageName, walkDocumentFiles);
                                    releaseGarbage.setName(appName);
                                    releaseGarbage.setIcon(icon);
                                    releaseGarbage.setLastUpdateTime(packageInfo.lastUpdateTime);
                                    // Whitelisted apps are still reported, only flagged as whited.
                                    if (whiteList.contains(packageInfo.packageName)) {
                                        releaseGarbage.setWhited(true);
                                    }
                                    getListener().onScanGarbage(releaseGarbage);
                                }
                            }
                        }
                    }
                    } finally {
                        // Counting down in finally keeps await from hanging when a walk throws.
                        // The exception then reaches the printStackTrace error handler.
                        countDownLatch.countDown();
                    }
                }).subscribeOn(Schedulers.io()).subscribe(o -> { }, Throwable::printStackTrace);
            try {
                Logger.d("等待2个扫描进程执行完毕");
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Emptying the queue makes the workers stop after their current folder. This path
                // returns without sending onComplete.
                mScannerCachePoints.clear();
                Thread.currentThread().interrupt();
                return;
            }
            Logger.e("stopCache Scan====" + (System.currentTimeMillis() - startTime));
            getListener().onComplete(getType());
        } else {
            getListener().onComplete(getType());
            Logger.e("stopCache Scan==0");
        }

    }
}
