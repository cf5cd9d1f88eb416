/*
 * Lists the app folders under Android/data, deals them round-robin to at most one
 * RepeatFileScanner per core on a fixed thread pool, and merges each scanner's size-keyed file map
 * into listMap. A CyclicBarrier sized to the scanner count runs the digest grouping once every
 * scanner arrives, then hands repeatGarbages to onScanResult. Progress has two sources: scanner
 * fractions summed from progressMap, and a 500 ms timer that nudges mProgress upward until it
 * reaches 1 or the listener breaks. mProgress is a fraction from 0 to 1, turned into a percent
 * only in notifyProgress.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.net.Uri;
import android.os.Build;

import androidx.documentfile.provider.DocumentFile;

import com.lanriza.clean.Config;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.RepeatGarbage;
import com.lanriza.clean.entity.garbage.Storage;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.utils.Logger;
import com.z048.common.utils.StringUtil;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Finds files with identical content across Android/data app folders: files of the same byte
 * length are compared by an MD5 digest. It spreads the folders over up to one RepeatFileScanner
 * per core.
 */
public class ScannerRepeatFileGarbage extends BaseScanGarbage {

    /**
     * Returns the live list that the barrier action fills.
     */
    public List<RepeatGarbage> getRepeatGarbages() {
        return repeatGarbages;
    }

    /**
     * Below Android R the folder is listed directly; from R on, child names come from a
     * DocumentFile tree and are rebuilt as paths under the host storage. The result is empty when
     * the folder is missing or can't be listed.
     */
    private List<String> getScanPaths() {
        List<String> scanPaths = new ArrayList<>();
        Storage storage = Config.get().getStorageMgr().getHostStorage();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File dataFile = new File(storage.getPath() + "/Android/data/");
            if (!dataFile.exists()) return scanPaths;
            File[] subFiles = dataFile.listFiles();
            if (subFiles == null) return scanPaths;
            for (File subFile : subFiles) {
                scanPaths.add(subFile.getAbsolutePath());
            }
        } else {
            DocumentFile rootDocument = DocumentFile.fromTreeUri(BaseApplication.getInstance(), Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
            if (rootDocument != null) {
                DocumentFile[] documentFiles = rootDocument.listFiles();
                if (documentFiles != null) {
                    for (DocumentFile dataFile : documentFiles) {
                        String path = dataFile.getName();
                        scanPaths.add(storage.getPath() + "/Android/data/" + path);
                    }
                }
            }
        }
        return scanPaths;
    }

    /**
     * Overall progress as a fraction; the timer and the progress callback raise it under the
     * instance lock.
     */
    private float mProgress;
    private ScanGarbageListener mListener;

    /**
     * Files grouped by byte length across all scanners; filled by onScanComplete and read by the
     * barrier action.
     */
    private Map<Long, List<IFile>> listMap = new HashMap<>();
    private List<RepeatGarbage> repeatGarbages = new ArrayList<>();
    /**
     * Sum of every scanner's totalSize, used only in the closing log line.
     */
    private long mTotalSize;
    private int mTotalDirCount;

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {

        this.mListener = listener;
        int mCores = Runtime.getRuntime().availableProcessors();
        ExecutorService executor = Executors.newFixedThreadPool(mCores);

        // 获取扫描路径集

        List<String> scanPaths = getScanPaths();

        // E.g. 8 cores and 3 folders give 3 scanners; no folders leads to the else branch.
        int scanCount = Math.min(mCores, scanPaths.size());
        if (scanCount > 0) {
            // takeUntil stops the ticks after a break or once isComplete is true.
            Observable.interval(500, TimeUnit.MILLISECONDS).takeUntil(aLong -> {
                if (mListener.isBreak()) {
                    Logger.e("%s", "被中断");
                    return true;
                }
                return isComplete();
            })
                    .subscribe(aLong -> {
                        if (listener != null && !listener.isBreak()) {
                            synchronized (ScannerRepeatFileGarbage.this) {
                                // Each tick adds 0.0003, so the timer alone would need about 3334
                                // ticks, roughly 28 minutes, to reach 1; it keeps the bar moving
                                // while scanners report nothing new.
                                mProgress += 0.0003F;
                            }
                            notifyProgress();
                        }
                    });
            // Runs once on the last scanner to reach the barrier, after all scanCount scanners are
            // there. It turns the merged size map into RepeatGarbage groups of identical content.
            CyclicBarrier cyclicBarrier = new CyclicBarrier(scanCount, () -> {
                for (Long size : listMap.keySet()) {
                    List<IFile> iFiles = listMap.get(size);
                    if (iFiles.size() > 1) {
                        // Same length is not same content: split by digest; an unreadable file joins no group.
                        Map<String, List<IFile>> byDigest = new HashMap<>();
                        for (IFile iFile : iFiles) {
                            String digest = digest(iFile);
                            if (digest != null) byDigest.computeIfAbsent(digest, k -> new ArrayList<>()).add(iFile);
                        }
                        for (List<IFile> same : byDigest.values()) {
                            if (same.size() > 1) repeatGarbages.add(new RepeatGarbage(same));
                        }
                    }
                    Logger.e("Repeat File %s 数量：%d个", StringUtil.formatFileSize(size), iFiles.size());
                }
                // The barrier action runs on a pool thread, so the listener receives the result
                // there, not on the thread that called doScanGarbage.
                listener.onScanResult(repeatGarbages);
                Logger.e("Repeat File 扫描结束 重复文件%d组,总计大小%s", listMap.size(), StringUtil.formatFileGBSize(mTotalSize));
            });
            Map<Integer, List<String>> scanPathsMap = new HashMap<>();
            int count = 0;
            for (int i = 0; i < scanPaths.size(); i++) {
                // Round-robin, e.g. 5 paths and 2 scanners give index 0 paths 0, 2, 4 and index 1
                // paths 1, 3. Since scanCount never exceeds the path count, every index gets a
                // path, so exactly scanCount scanners are created, matching the barrier's party
                // count.
                int index = count++ % scanCount;
                List<String> pathList = scanPathsMap.get(index);
                if (pathList == null) {
                    pathList = new ArrayList<>();
                    scanPathsMap.put(index, pathList);
                }
                pathList.add(scanPaths.get(i));
            }
            List<RepeatFileScanner> scanners = new ArrayList<>();
            int i = 1;
            // One listener object is shared by all scanners, so its methods run on several pool
            // threads.
            RepeatFileScanner.RepeatScannerListener repeatScannerListener = new RepeatFileScanner.RepeatScannerListener() {
                int callBackTimes = 0;

                @Override
                public boolean isBreak() {
                    return listener.isBreak();
                }

                @Override
                public synchronized void onScanComplete(Map<Long, List<IFile>> listMap, long totalSize) {
                    mTotalSize += totalSize;

                    for (Map.Entry<Long, List<IFile>> entry : listMap.entrySet()) {
                        long contentLength = entry.getKey();
                        // The parameter listMap shadows the field, which is why the field is named
                        // through ScannerRepeatFileGarbage.this.
                        List<IFile> repeatFiles = listMap.get(contentLength);
                        if (repeatFiles != null) {
                            if (ScannerRepeatFileGarbage.this.listMap.containsKey(contentLength)) {
                                List<IFile> fileList = ScannerRepeatFileGarbage.this.listMap.get(contentLength);
                                fileList.addAll(repeatFiles);
                            } else {
                                ScannerRepeatFileGarbage.this.listMap.put(contentLength, new ArrayList<>(repeatFiles));
                            }
                        }
                    }
                }

                @Override
                public void onScanProgress(int scannerId, float progress) {
                    // Keeps each scanner's latest value and sums all of them; mProgress only moves
                    // up, so a sum below what the timer already reached doesn't pull the bar back.
                    progressMap.put(scannerId, progress);
                    try {
                        // The sum iterates a copy so other scanner threads can keep putting into
                        // progressMap meanwhile.
                        Map<Integer, Float> map = new Hashtable<>();
                        map.putAll(progressMap);
                        float currentProgress = 0f;
                        Set<Map.Entry<Integer, Float>> entrySet = map.entrySet();
                        Iterator<Map.Entry<Integer, Float>> it = entrySet.iterator();
                        while (it.hasNext()) {
                            try {
                                currentProgress += it.next().getValue();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        synchronized (ScannerRepeatFileGarbage.this) {
                            if (mProgress < currentProgress) {
                                mProgress = currentProgress;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notifyProgress();
                }
            };
            for (List<String> value : scanPathsMap.values()) {
                // Weight is the scanner's share of the folders, e.g. 3 of 5 paths gives 0.6; the
                // weights of all scanners add up to 1.
                float weight = value.size() * 1F / scanPaths.size();
                scanners.add(new RepeatFileScanner(i++, cyclicBarrier, value, repeatScannerListener, weight));
            }
            for (RepeatFileScanner scanner : scanners) {
                executor.execute(scanner);
            }
            // shutdown lets the queued scanners run to the end but accepts no new tasks;
            // doScanGarbage returns without waiting for them.
            executor.shutdown();
        } else {
            // With no folders, progress jumps to 100% and an empty result is reported at once,
            // without the timer or any scanner.
            mProgress = 1;
            notifyProgress();
            listener.onScanResult(repeatGarbages);
        }
    }

    /**
     * Latest fraction per scanner id; a Hashtable because several scanner threads put into it.
     */
    private Map<Integer, Float> progressMap = new Hashtable<>();

    /**
     * MD5 of the file's content, read through its Uri when it has one, else through its path; null
     * when it can't be read.
     */
    private static String digest(IFile iFile) {
        try (InputStream in = iFile.getUri() != null
                ? BaseApplication.getInstance().getContentResolver().openInputStream(iFile.getUri())
                : new FileInputStream(iFile.getPath())) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // Reads until read returns 0 or -1, feeding only the bytes actually read.
            for (int n; (n = in.read(buffer)) > 0; ) md.update(buffer, 0, n);
            // The hex form drops leading zeros, so a digest can be shorter than 32 characters;
            // grouping only compares digests made the same way, so equality still holds.
            return new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Complete once the fraction reaches 1, which also ends the timer.
     */
    private boolean isComplete() {
        return mProgress >= 1;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.RepeatFile;
    }

    private void notifyProgress() {
        Logger.e("onProgress=%.2f", mProgress);
        // Clamping before scaling means, e.g., 1.0003 is reported as 100.
        if (mProgress > 1) {
            mProgress = 1;
        }
        if (mListener != null) {
            mListener.onProgress(mProgress * 100);
        }
    }
}
