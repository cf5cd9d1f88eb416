/*
 * Walks each root directory with a large-file sift function chosen by Android version, and every
 * file the walk hands back is given a MIME type and filed under its length in listMap. Progress is
 * reported after each root as a fraction scaled by this scanner's share of the overall total,
 * tagged with its index so a listener can tell parallel scanners apart. The listener is polled by
 * the walk for stop requests, and the completion callback runs on the scanning thread before that
 * thread blocks on the barrier.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.os.Build;
import android.text.TextUtils;

import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.TreeSiftFunction;
import com.lanriza.clean.entity.filewalk.WalkDocumentFile;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.filewalk.sift.SiftLargesFunction;
import com.lanriza.clean.entity.filewalk.sift.SiftLargesRFunction;
import com.lanriza.clean.utils.FileTypeUtils;
import com.lanriza.clean.utils.FileUtils;
import com.z048.common.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CyclicBarrier;

/**
 * Groups the files reported under each root directory by exact byte length. All lengths are
 * reported, so the owner can match lengths across scanners and compare contents. After
 * reporting, the scanner waits on the shared barrier for the other parties.
 */
public class RepeatFileScanner implements Runnable {
    private List<String> rootDirPathList;
    private IFileTree mIFileTree;
    /**
     * Receives progress and the final map, and is also polled for stop requests during the walk.
     */
    private RepeatScannerListener mListener;
    private CyclicBarrier cyclicBarrier;

    /**
     * Maps a byte length to every file of that length, in the order the walk reported them; a
     * length seen once still gets a one-element list.
     */
    private Map<Long, List<IFile>> listMap = new HashMap<>();
    private String packageName;
    private long totalSize;
    private String currentRootDirPath;
    private int mIndex;
    private float mProgress;
    /**
     * Multiplier applied to the local fraction in notifyProgress.
     */
    private float mTotalProgress;

    /**
     * 1024 * 1024 = 1,048,576 bytes, passed as the size argument to both large-file sift
     * functions.
     */
    public final static long MIN_SIZE_FILE = 1024 * 1024;//single file  min size

    public RepeatFileScanner(int index,
                             CyclicBarrier cyclicBarrier,
                             List<String> rootDirPathList,
                             RepeatScannerListener listener,
                             float totalProgress) {
        this.rootDirPathList = rootDirPathList;
        this.cyclicBarrier = cyclicBarrier;
        mIndex = index;
        mListener = listener;
        mTotalProgress = totalProgress;
        Logger.e("index=%d totalProgress=%.2f", index, totalProgress);
    }

    FileTreeCallback fileTreeCallback = new FileTreeCallback() {

        @Override
        public void onFileResult(WalkFile fileInfo, Object... objs) {
            add(fileInfo);
        }

        @Override
        public void onDocumentFileResult(WalkDocumentFile fileInfo, Object... objs) {
            add(fileInfo);
        }

        @Override
        public boolean isScanBreak() {
            // The walk polls this to stop early, and it reads mListener without a null check, so a
            // listener is required before run().
            return mListener.isBreak();
        }
    };

    private void add(IFile file) {
        // The grouping key is length() read once here, and the content-based type detection below
        // only affects the MIME type.
        long fileSize = file.length();
        String fileType = null;
        try {
            fileType = FileTypeUtils.getFileType(file.getPath());
            Logger.e("filePath=%s,fileType=%s", file.getPath(), fileType);
        } catch (IOException e) {
            // A failed detection is only printed, so fileType stays null and the path-based
            // fallback below is used.
            e.printStackTrace();
        }

        List<IFile> fileList = listMap.get(fileSize);
        // The first file of a given length creates its list, so every key maps to a non-empty list
        // once add returns.
        if (fileList == null) {
            fileList = new ArrayList<>();
            listMap.put(fileSize, fileList);
        }
        if (!TextUtils.isEmpty(fileType)) {
            // A detected type with several semicolon-separated parts keeps only the first part, so
            // "a;b" becomes "a", and a type without a semicolon is used whole.
            String[] s = fileType.split(";");
            if (s != null && s.length > 1) {
                fileType = s[0];
            }
            file.setMimeType(FileUtils.getMIMETypeWithFormat(fileType));
        } else {
            // When the detected type is null or empty, the MIME type comes from the file path
            // instead.
            file.setMimeType(FileUtils.getMIMEType(file.getPath()));
        }
        fileList.add(file);
    }

    @Override
    public void run() {
        mIFileTree = FileTree.getTreeApi(true);
        TreeSiftFunction similarFunction = null;
        // Below API 30 (VERSION_CODES.R) the plain large-file function is used, otherwise its R
        // variant; both report into fileTreeCallback with the same size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            similarFunction = new SiftLargesFunction(fileTreeCallback, MIN_SIZE_FILE);
        } else {
            similarFunction = new SiftLargesRFunction(fileTreeCallback, MIN_SIZE_FILE);
        }
        for (int i = 0; i < rootDirPathList.size(); i++) {
            String scanDir = rootDirPathList.get(i);
            mIFileTree.trees(scanDir, similarFunction);
            // The fraction comes from the loop index, so with four roots the values are 0, 0.25,
            // 0.5 and 0.75. The 0 is skipped by the check below, and 1 is sent after the loop.
            mProgress = i * 1.0f / rootDirPathList.size();
            if (mProgress > 0) {
                notifyProgress();
            }

        }
        Logger.e("Repeat File %d 结束", mIndex);
        // Forces exactly 1 at the end whatever the number of roots, including an empty root list.
        mProgress = 1f;
        notifyProgress();
        // Completion is reported before the barrier wait, so the listener holds this scanner's map
        // while other parties may still be scanning.
        if (mListener != null) {
            mListener.onScanComplete(listMap, totalSize);
        }
        try {
            // Blocks until all barrier parties arrive; an interruption or broken barrier is
            // printed and run then returns normally.
            cyclicBarrier.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyProgress() {
        // For example, mProgress 0.5 with mTotalProgress 0.4 sends 0.2.
        float p = mProgress * mTotalProgress;
        Logger.d("index=%d progress=%.2f", mIndex, p);
        if (mListener != null) {
            mListener.onScanProgress(mIndex, p);
        }
    }

    // keeps only sizes shared by more than one file
    private Map<Long, List<IFile>> filter() {
        Map<Long, List<IFile>> map = new HashMap<>();
        for (Map.Entry<Long, List<IFile>> entry : listMap.entrySet()) {
            long currentSize = entry.getKey();
            List<IFile> currentFiles = listMap.get(currentSize);
            if (currentFiles != null && currentFiles.size() > 1) {
                map.put(currentSize, entry.getValue());
                totalSize += currentSize * currentFiles.size();
            }
        }

        return map;
    }

    public Map<Long, List<IFile>> getListMap() {
        return listMap;

    }

    /**
     * Implemented by the scanners' owner; isBreak is polled during the walk, and both other calls
     * come from the thread running run().
     */
    public interface RepeatScannerListener {

        boolean isBreak();

        void onScanComplete(Map<Long, List<IFile>> listMap, long totalSize);

        void onScanProgress(int index, float progress);
    }
}
