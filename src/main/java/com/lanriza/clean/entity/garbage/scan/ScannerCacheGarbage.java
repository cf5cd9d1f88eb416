/*
 * Finds app cache files under Android/data on every storage volume with the java.io file API,
 * working one folder at a time on the calling thread. doScanGarbage sets the context, whitelist,
 * file tree, sift function and package manager, then scannDataDirs hands each package folder of
 * each volume to scan. scan reports any installed app that has matching files. onComplete for
 * Cache follows only after scannDataDirs returns, so every result arrives before completion and in
 * volume-then-listing order.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanriza.clean.Config;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.sift.SiftAppsCacheFunction;
import com.lanriza.clean.entity.garbage.CacheGarbage;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.Storage;
import com.lanriza.clean.entity.garbage.StrorageMgr;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.AppIconHelper;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ScannerCacheGarbage extends BaseScanGarbage {

    IFileTree mIFileTree;
    SiftAppsCacheFunction mSift;
    PackageManager mPackageManager;
    List<String> mWhiteList;
    Context mContext;
    /**
     * Unlike the Android 11+ scanner, it passes the directory through unchanged. The walk stops
     * early only when a listener exists and reports a break.
     */
    FileTreeCallback mCallback = new FileTreeCallback() {
        @Override
        public void onScanDirChange(String dir) {
            if (getListener() != null) {
                getListener().onScanDirChange(dir);
            }
        }

        @Override
        public boolean isScanBreak() {
            if (getListener() == null) {
                return false;
            }
            return getListener().isBreak();
        }
    };

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        // A missing whitelist becomes an empty list so the contains check in scan never meets
        // null.
        mWhiteList = MmkvUtil.getSerializableList("app_whitelist");
        if (mWhiteList == null) {
            mWhiteList = new ArrayList<>();
        }

        mIFileTree = FileTree.getTreeWithFileApi(true);
        mSift = new SiftAppsCacheFunction(mCallback);
        mPackageManager = mContext.getPackageManager();
        setListener(listener);
        scannDataDirs();
        getListener().onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Cache;
    }

    void scannDataDirs() {
        long startTime = System.currentTimeMillis();

        StrorageMgr strorageMgr = Config.get().getStorageMgr();
        if (strorageMgr == null) {
            strorageMgr = StrorageMgr.getInstance();
        }

        for (Storage storage : strorageMgr.getStorageList()) {
            String dataDirPath = storage.getPath() + "/Android/data";
            if (TextUtils.isEmpty(dataDirPath)) {
                return;
            }
            File dataDir = new File(dataDirPath);
            // Volumes without an Android/data folder are skipped, and the loop moves on to the
            // next volume.
            if (!dataDir.exists()) {
                continue;
            }
            // listFiles returns null when the folder cannot be read, and that volume then
            // contributes nothing.
            File[] files = dataDir.listFiles(FileDataProvider.fileFilter);
            if (files != null) {
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    File file = files[i];
                    String pkg = file.getName();
                    // This app's own data folder is never scanned.
                    if (!pkg.equals(mContext.getPackageName()))
                        scan(file.getPath(), pkg, storage);
                }
            }
        }

        Logger.e("stopCache Scan>>>>" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Returns false only when the package is not installed, and true otherwise, even when no cache
     * file was found.
     */
    private boolean scan(String cachePath, String pkg, Storage storage) {
        PackageInfo packageInfo = LocalAppDataProvider.isExistPkg(mPackageManager, pkg);
        if (packageInfo == null) {
            return false;
        }
        Drawable icon = AppIconHelper.getIcon(mContext, packageInfo.packageName);
        String appName = packageInfo.applicationInfo.loadLabel(mPackageManager).toString();
        List walkDocumentFiles = mIFileTree.trees(cachePath, mSift);
        if (walkDocumentFiles.size() > 0) {
            CacheGarbage cacheGarbage = new CacheGarbage(packageInfo.packageName, walkDocumentFiles);
            // Entries from a non-host volume carry the volume name as sub text, so the same app
            // found on two volumes can be told apart.
            if (!storage.isHost()) {//其他存储设备时 增加subtext
                cacheGarbage.setSubText(storage.getName());
            }
            cacheGarbage.setName(appName);
            cacheGarbage.setIcon(icon);
            cacheGarbage.setLastUpdateTime(packageInfo.lastUpdateTime);
            if (mWhiteList.contains(packageInfo.packageName)) {
                cacheGarbage.setWhited(true);
            }
            getListener().onScanGarbage(cacheGarbage);
        }
        return true;
    }
}
