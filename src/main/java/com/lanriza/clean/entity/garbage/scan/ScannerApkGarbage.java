/*
 * Walks the external storage directory with an APK sift function and reports every file the walk
 * hands back as its own ApkGarbage. The listener is stored before the walk begins because the
 * callback reads it through the base class to report findings, forward directory changes and
 * answer stop checks. Completion for the APK type then goes to the listener passed in.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.content.Context;

import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.filewalk.sift.SiftApkFunction;
import com.lanriza.clean.entity.garbage.ApkGarbage;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

class ScannerApkGarbage extends BaseScanGarbage {

    Context mContext;
    IFileTree mIFileTree;

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        setListener(listener);
        startApkScan();
        // Sent after startApkScan returns, whether or not any APK was found.
        listener.onComplete(getType());
    }

    void startApkScan() {
        long startTime = System.currentTimeMillis();
        String externalDir = DirectoryUtils.getExternalStorageDirectory();
        mIFileTree = FileTree.getTreeWithFileApi(true);
        SiftApkFunction siftFunction = new SiftApkFunction(fileTreeCallback);
        mIFileTree.trees(externalDir, siftFunction);
        long delay = System.currentTimeMillis() - startTime;
        Logger.e("scanApk===" + delay);
    }

    FileTreeCallback fileTreeCallback = new FileTreeCallback() {
        @Override
        public void onFileResult(WalkFile fileInfo, Object... objs) {
            // With no listener stored, found files are dropped rather than queued.
            if (getListener() != null) {
                ApkGarbage apkGarbage = new ApkGarbage(fileInfo);
                getListener().onScanGarbage(apkGarbage);
            }
        }

        @Override
        public void onScanDirChange(String currentScanDirPath) {
            if (getListener() != null) {
                getListener().onScanDirChange(currentScanDirPath);
            }
        }

        @Override
        public boolean isScanBreak() {
            // A missing listener means the walk is never asked to stop.
            if (getListener() == null) {
                return false;
            }
            return getListener().isBreak();
        }
    };

    @Override
    public GarbageType getType() {
        return GarbageType.Apk;
    }
}
