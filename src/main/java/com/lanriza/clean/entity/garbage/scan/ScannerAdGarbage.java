/*
 * Looks for ad leftovers by walking the path of each GarbageCollectAD constant, in declaration
 * order, with a normal sift function. Each path that yields files is reported as one AdGarbage
 * built from that constant and its file list. The listener is stored before any walk so the shared
 * callback can forward directory changes and stop checks, and completion for the ad type is sent
 * once all paths are done.
 */
package com.lanriza.clean.entity.garbage.scan;

import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.sift.SiftNormalFunction;
import com.lanriza.clean.entity.garbage.AdGarbage;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.smasher.GarbageCollectAD;
import com.z048.common.utils.Logger;

import java.util.List;

class ScannerAdGarbage extends BaseScanGarbage {

    FileTreeCallback fileTreeCallback = new FileTreeCallback() {
        @Override
        public void onScanDirChange(String currentScanDirPath) {
            if (getListener() != null) {
                getListener().onScanDirChange(currentScanDirPath);
            }
        }

        @Override
        public boolean isScanBreak() {
            // Without a listener the walk is never asked to stop.
            if (getListener() == null) {
                return false;
            }
            return getListener().isBreak();
        }
    };

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        long sTime = System.currentTimeMillis();
        setListener(listener);
        IFileTree tree = FileTree.getTreeWithFileApi(true);
        SiftNormalFunction siftFunction = FileTree.getSiftNormal(fileTreeCallback);
        int count = GarbageCollectAD.values().length;
        List fileList = null;
        for (int i = 0; i < count; i++) {
            GarbageCollectAD ads = GarbageCollectAD.values()[i];
            fileList = tree.trees(ads.getPath(), siftFunction);
            // trees must return a non-null list, and an empty one means nothing is reported for
            // that constant.
            if (!fileList.isEmpty()) {
                getListener().onScanGarbage(new AdGarbage(ads, fileList));
            }
        }
        Logger.e("scanAds >>> " + (System.currentTimeMillis() - sTime));
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Ad;
    }
}
