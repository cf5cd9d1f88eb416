/*
 * Builds a queue of scanners for the requested scan type and runs them one after another. Results
 * are gathered into one GarbageSet per GarbageType and forwarded to an outer listener. scan fills
 * scannerGarbageList and calls startGarbageScan, which removes and runs the head scanner. That
 * scanner's onComplete, received by subTypeScannerListener, starts the next one unless a break is
 * requested or isJustSingle is set. When scanners complete inside doScanGarbage, as the cache and
 * download scanners do, the whole chain runs nested on the calling thread.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.os.Build;

import com.lanriza.clean.CustomApplication;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScannerGarbage {
    /**
     * Scanners still waiting to run; the head is removed as each one starts.
     */
    List<IScannerGarbage> scannerGarbageList = new ArrayList<>();
    /**
     * Insertion order follows the order in which types first reported a result, so the first set
     * in the returned list is the type that reported first.
     */
    Map<GarbageType, GarbageSet> garbageMap = new LinkedHashMap<>();

    private ScanGarbageListener mListener;
    /**
     * When true, a finished scanner does not start the next queued one.
     */
    private boolean isJustSingle;
    private ScanGarbageListener subTypeScannerListener = new ScanGarbageListener() {
        @Override
        public void onScanDirChange(String dir) {
            if (mListener != null)
                mListener.onScanDirChange(dir);
        }

        @Override
        public synchronized void onScanGarbage(IGarbage garbage) {
            // The first result of a type creates its set. Later results of that type are appended
            // to the same set. Synchronized: the cache scan's workers report from several threads.
            GarbageSet set = garbageMap.get(garbage.getType());
            if (set == null) {
                set = new GarbageSet(garbage.getType());
                set.addGarbage(garbage);
                garbageMap.put(garbage.getType(), set);
            } else {
                set.addGarbage(garbage);
            }
            if (mListener != null)
                mListener.onScanGarbage(garbage);
        }

        @Override
        public void onComplete(GarbageType type) {
            if (mListener != null)
                mListener.onComplete(type);
            // Without an outer listener the chain always continues; with one, it stops as soon as
            // isBreak returns true.
            if (mListener == null || !mListener.isBreak()) {
                if (!isJustSingle) {
                    startGarbageScan();
                }
            }
        }

        @Override
        public boolean isBreak() {
            if (mListener == null) {
                return false;
            }
            return mListener.isBreak();
        }

        @Override
        public void onFileResult(IFile file) {
            if (mListener != null) {
                mListener.onFileResult(file);
            }
        }

        @Override
        public void onProgress(float progress) {
            if (mListener != null) {
                mListener.onProgress(progress);
            }
        }
    };

    /**
     * Scanners are appended to the queue, so a second call also re-runs any still queued. From SDK
     * 30 on, the document-file cache scanner is used in place of the file-API one. Types with no
     * case queue nothing and only return the sets already collected.
     */
    public List<GarbageSet> scan(GarbageType type) {
        switch (type) {
            case General:
                if (Build.VERSION.SDK_INT >= 30) {
                    scannerGarbageList.add(new ScannerCacheForRGarbage());
                } else {
                    scannerGarbageList.add(new ScannerCacheGarbage());
                }

                scannerGarbageList.add(new ScannerUninstallGarbage());
                scannerGarbageList.add(new ScannerLogsGarbage());
                scannerGarbageList.add(new ScannerApkGarbage());
                scannerGarbageList.add(new ScannerAdGarbage());
                if (CustomApplication.getInstance().getFlavors().isNeedScanMemoryGarbageForGeneral())
                    scannerGarbageList.add(new ScannerMemoryGarbage());
                break;
            case Latch_Other:
                scannerGarbageList.add(new ScannerUninstallGarbage());
                scannerGarbageList.add(new ScannerLogsGarbage());
                scannerGarbageList.add(new ScannerApkGarbage());
                scannerGarbageList.add(new ScannerAdGarbage());
                break;
            case Cache:
                if (Build.VERSION.SDK_INT >= 30) {
                    scannerGarbageList.add(new ScannerCacheForRGarbage());
                } else {
                    scannerGarbageList.add(new ScannerCacheGarbage());
                }
                break;
            case AppSpecial:
                scannerGarbageList.add(new ScannerAppSpecialtyGarbage());
                break;
            case More:
                scannerGarbageList.add(new ScannerApkGarbage());
                scannerGarbageList.add(new ScannerPhotoGarbage());
                scannerGarbageList.add(new ScannerScreenShotsGarbage());
                scannerGarbageList.add(new ScannerVideoGarbage());
                scannerGarbageList.add(new ScannerAudioGarbage());
                break;
            case Ai:
                scannerGarbageList.add(new ScannerAppSpecialtyGarbage());
                scannerGarbageList.add(new ScannerLargeFileGarbage());
                scannerGarbageList.add(new ScannerApkGarbage());
                scannerGarbageList.add(new ScannerUninstallGarbage());
                scannerGarbageList.add(new ScannerDownloadGarbage());
                scannerGarbageList.add(new ScannerRecycleBinGarbage());
                break;
            default:
                break;
        }
        return startGarbageScan();
    }


    /**
     * Runs one scanner directly, outside the queue, and returns the set collected for its type, or
     * a new empty set when it reported nothing.
     */
    public GarbageSet scannSingle(GarbageType type) {
        IScannerGarbage scannerGarbage = null;
        switch (type) {
            case AppSpecial:
                scannerGarbage = new ScannerAppSpecialtyGarbage();
                break;
            case Cache:
                if (Build.VERSION.SDK_INT >= 30) {
                    scannerGarbage = new ScannerCacheForRGarbage();
                } else {
                    scannerGarbage = new ScannerCacheGarbage();
                }
                break;
            case LargeFile:
                scannerGarbage = new ScannerLargeFileGarbage();
                break;
        }
        scannerGarbage.doScanGarbage(subTypeScannerListener);
        GarbageSet set = garbageMap.get(scannerGarbage.getType());
        if (set == null) {
            set = new GarbageSet(scannerGarbage.getType());
        }
        return set;
    }

    /**
     * Each nested call builds its own list, which is discarded. The outermost call's list is built
     * only after its doScanGarbage returns, so with synchronous scanners it holds every set from
     * the whole chain.
     */
    private List<GarbageSet> startGarbageScan() {
        if (scannerGarbageList.size() > 0) {
            scannerGarbageList.remove(0).doScanGarbage(subTypeScannerListener);
        }
        List<GarbageSet> setList = new ArrayList<>(garbageMap.values());

        // Only a Cache set that comes first is sorted by size in descending order. For example,
        // sizes 10, 50 and 20 become 50, 20 and 10.
        if (!setList.isEmpty() && setList.get(0).getType() == GarbageType.Cache) {
            Logger.d("sort>>>>" + setList.size());
            // Largest cache entries first
            Collections.sort(setList.get(0).getGarbageSet(), (o1, o2) -> Long.compare(o2.getSize(), o1.getSize()));
        }
        return setList;
    }

    /**
     * Must be set before scan or scannSingle for events to reach the caller, because each callback
     * skips forwarding when no listener is set.
     */
    public void setListener(ScanGarbageListener listener) {
        this.mListener = listener;
    }

}
