/*
 * Scans host storage once for media files and turns them into per-category results. getMediaFiles
 * walks storage through a SiftMediaComplexFunction filter. It puts each file into the "image" or
 * "video" bucket by mime type and every file into "complex", then sorts each bucket newest first.
 * scannImagesResult maps walk progress onto 0–98 and gives each MediaGarbageFloder result the
 * bucket named by its getMimeType, with an equal slice of the last 2 points. It keeps only the
 * results that end up with groups. scannCanCompressImageDatas separately queries the media
 * database for images worth compressing.
 */
package com.lanriza.clean.entity.image;

import com.lanriza.clean.Config;
import com.lanriza.clean.entity.OnProgressListener;
import com.lanriza.clean.entity.filewalk.DbFileFinder;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.filewalk.sift.SiftMediaComplexFunction;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaGarbageScanner {

    public List<IMediaGarbageResults> scannImagesResult(boolean endAssign, OnProgressListener onProgressListener) {
        // This wrapper clamps any reported value above 100 down to 100 before forwarding it.
        OnProgressListener onProgressListener2 = new OnProgressListener() {
            @Override
            public void onScanProgress(float progress) {
                if (onProgressListener != null) onProgressListener.onScanProgress(progress > 100 ? 100 : progress);
            }
        };
        // the file walk covers the first 98% of the progress, result grouping the rest
        final Map<String, List<WalkFile>> imageFiles = getMediaFiles(endAssign, new OnProgressListener() {
            @Override
            public boolean isBreak() {
                // The caller's listener is used here and at 193 without a null check, so callers
                // must pass a non-null listener.
                return onProgressListener.isBreak();
            }

            @Override
            public void onScanProgress(float progress) {
                // Scales walk progress into 0–98; for example, a walk at 50 reports 49.
                if (onProgressListener != null) onProgressListener.onScanProgress(progress * 0.98f);
            }
        });
        onProgressListener.onScanProgress(98f);
        float currentProgress = 98f;
        List<IMediaGarbageResults> datas = new ArrayList<>();
        // With n enum entries, each gets 2/n; for example, 4 entries get 0.5 each, so progress
        // goes 98, 98.5, 99, 99.5, 100.
        float onePro = 2f / (float) MediaGarbageFloder.values().length;

        for (int i = 0; i < MediaGarbageFloder.values().length; i++) {

            IMediaGarbageResults floderInfo = MediaGarbageFloder.values()[i].getResults();
            if (floderInfo != null) {
                try {
                    floderInfo.setOnProgressListener(currentProgress, onePro, onProgressListener2);
                    // get returns null for any mime type other than the three bucket keys, and
                    // that null is passed on to divideMedias.
                    floderInfo.initData(imageFiles.get(floderInfo.getMimeType()));
                    if (floderInfo.getDatas() != null && !floderInfo.getDatas().isEmpty()) {
                        datas.add(floderInfo);
                    }
                } catch (Throwable throwable) {
                    // A failure in one result is logged and the loop goes on, still advancing
                    // progress by that result's slice.
                    Logger.d("throwable===" + throwable.getMessage());

                }
                // Progress only advances for non-null results, so the check at 216 tops it up to
                // 100 when some entries have none.
                currentProgress += onePro;
                onProgressListener2.onScanProgress(currentProgress);
            }
        }
        if (currentProgress < 100) {
            onProgressListener2.onScanProgress(100f);
        }
        return datas;
    }

    private Map<String, List<WalkFile>> getMediaFiles(boolean assignTime, final OnProgressListener onProgressListener) {

        String path = Config.get().getStorageMgr().getHostStorage().getPath();
        final Map<String, List<WalkFile>> listMap = new HashMap<>();
        listMap.put("image", new ArrayList<>());
        listMap.put("video", new ArrayList<>());
        listMap.put("complex", new ArrayList<>());
        long timeStart = System.currentTimeMillis();
        IFileTree fileTree = FileTree.getTreeWithFileApi(false);
        fileTree.setIsSupportProgressUpdate(true);
        fileTree.trees(path, new SiftMediaComplexFunction(new FileTreeCallback() {
            @Override
            public void onFileResult(WalkFile walkFile, Object... objects) {
                String mimeType = walkFile.getMimeType();
                // A file whose mime type is image or video goes into that bucket, and every
                // accepted file also goes into complex, so a file can sit in two lists.
                if (listMap.containsKey(mimeType)) {
                    listMap.get(mimeType).add(walkFile);
                }
                listMap.get("complex").add(walkFile);
            }

            @Override
            public boolean isScanBreak() {
                return onProgressListener.isBreak();
            }

            @Override
            public void onScanProgress(float progress) {
                if (onProgressListener != null) onProgressListener.onScanProgress(progress);
            }
        }), assignTime);
        Logger.e("scanMedis timeStamp==" + (System.currentTimeMillis() - timeStart));

        // newest files first
        for (Map.Entry<String, List<WalkFile>> listEntry : listMap.entrySet()) {
            try {
                // Comparing time2 to time1 sorts newest first. If the sort throws, the error is
                // swallowed and that bucket keeps walk order.
                Collections.sort(listEntry.getValue(), (o1, o2) -> {
                    long time1 = o1.lastModified();
                    long time2 = o2.lastModified();
                    return Long.compare(time2, time1);
                });
            } catch (Throwable throwable) {

            }
        }

        return listMap;
    }


    public List<WalkFile> scannCanCompressImageDatas() {
        DbFileFinder mFileFinder = new DbFileFinder();
        List<WalkFile> list = new ArrayList<>();
        // Keeps images of at least 524288 bytes that are not gif or webp, skipping paths
        // containing the screenshot tag or "_zl_compressed_". This path check is case-sensitive,
        // unlike the lowercase match in ScreenImageResults.
        for (WalkFile file : mFileFinder.getImageFilesFromDb()) {
            String fileType = mFileFinder.getFileFormat(file.getPath());
            if (!file.getPath().contains(ScreenImageResults.SCREEN_FITER_TAG)
                    && !file.getPath().contains("_zl_compressed_")) {
                if (file.length() >= 524288) {
                    if (!"gif".equals(fileType) && !"webp".equals(fileType)) {
                        list.add(file);
                    }
                }
            }
        }
        return list;
    }
}
