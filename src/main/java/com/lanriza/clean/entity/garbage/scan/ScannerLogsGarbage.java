/*
 * Walks external storage with SiftRootlogsFunction and, when any file is found, reports all of
 * them as one RootJunksGarbage titled with the logs and caches strings and a folder icon. The walk
 * runs inside doScanGarbage, so a report, if any, always comes before onComplete; mContext must be
 * set before scannDataDirs runs.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.content.Context;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.filewalk.sift.SiftRootlogsFunction;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.RootJunksGarbage;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.List;

class ScannerLogsGarbage extends BaseScanGarbage {
    Context mContext;
    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        this.setListener(listener);
        scannDataDirs();
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.RootLogJunks;
    }

    /**
     * Forwards directory changes and break requests to the listener; with no listener nothing is
     * forwarded and the walk is never stopped.
     */
    FileTreeCallback mCallback = new FileTreeCallback() {
        @Override
        public void onScanDirChange(String alais) {
            if (getListener() != null) {
                getListener().onScanDirChange(alais);
            }
        }

        @Override
        public boolean isScanBreak() {
            return getListener() == null ? false : getListener().isBreak();
        }
    };

    void scannDataDirs() {
        long start = System.currentTimeMillis();
        IFileTree treeWithFileApi = FileTree.getTreeWithFileApi(true);
        String rootPath = DirectoryUtils.getExternalStorageDirectory();
        List<WalkFile> scanResult = treeWithFileApi.trees(rootPath, new SiftRootlogsFunction(mCallback));
        // A null or empty result reports nothing, and the listener then gets only onComplete.
        if (scanResult != null && !scanResult.isEmpty()) {
            // The title joins the two strings with "&" into one label.
            RootJunksGarbage rootJunksGarbage = new RootJunksGarbage(mContext.getString(R.string.logs) + "&"+mContext.getString(R.string.caches), scanResult);
            rootJunksGarbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_folder));
            getListener().onScanGarbage(rootJunksGarbage);
        }
        Logger.e("scan Rootlogs >>> " + (System.currentTimeMillis() - start));
    }
}
