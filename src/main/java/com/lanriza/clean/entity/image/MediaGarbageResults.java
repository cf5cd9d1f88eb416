/*
 * Holds media files grouped into MediaCarrier groups and keeps a cached total of their byte size.
 * initData fills the groups through the subclass's divideMedias, verifyData prunes files that have
 * vanished from disk, and clean deletes cleanable files and drops emptied groups. clean also
 * subtracts the freed bytes from the total and reports each deletion to the listener. The progress
 * values and listener are set before initData so that subclasses can report progress while
 * dividing.
 */
package com.lanriza.clean.entity.image;

import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.entity.OnProgressListener;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.smasher.Traverser;
import com.z048.common.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MediaGarbageResults implements Serializable, IMediaGarbageResults {
    List<MediaCarrier> datas;
    OnProgressListener onProgressListener;
    /**
     * total is a cache in which 0 means not yet computed; getTotalFileLength then sums all groups,
     * and countTotalFileLength adds to it while grouping.
     */
    long total = 0;
    /**
     * maxPro is the share of overall scan progress this result may use, and currentPro is the
     * point its reporting starts from.
     */
    float maxPro;
    float currentPro;

    @Override
    public void setOnProgressListener(float currentPro, float maxPro, OnProgressListener onProgressListener) {
        this.maxPro = maxPro;
        this.currentPro = currentPro;
        this.onProgressListener = onProgressListener;

    }

    public float getMaxPro() {
        return maxPro;
    }

    public float getCurrentPro() {
        return currentPro;
    }

    public OnProgressListener getOnProgressListener() {
        return onProgressListener;
    }

    @Override
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * datas stays null when divideMedias returns null; getFilesSize and getTotalFileLength check
     * for that, while verifyData and clean expect a non-null list.
     */
    public void initData(List<WalkFile> files) {
        datas = divideMedias(files);
    }

    public void verifyData() {
        // Recomputes total from the files still on disk. Removal goes through the iterators so the
        // lists can change while they are walked, and a group left with no files is removed as
        // well.
        total = 0;
        Iterator<MediaCarrier> iteratorMedia = getDatas().iterator();
        while (iteratorMedia.hasNext()) {
            MediaCarrier mediaCarrier = iteratorMedia.next();
            List<WalkFile> itemFiles = mediaCarrier.getDatas();
            Iterator<WalkFile> iteratorItem = itemFiles.iterator();
            while (iteratorItem.hasNext()) {
                WalkFile cfile = iteratorItem.next();
                if (!cfile.exists()) {
                    iteratorItem.remove();
                } else {
                    total += cfile.length();
                }
            }
            if (itemFiles.isEmpty()) {
                iteratorMedia.remove();
            }
        }
    }

    public int getFilesSize() {
        int counts = 0;
        if (getDatas() != null) {
            for (MediaCarrier mediaCarrier : getDatas()) {
                counts += mediaCarrier.getDatas().size();
            }
        }
        return counts;
    }

    public void countTotalFileLength(long len) {
        total += len;
    }

    public long getTotalFileLength() {
        // Because 0 doubles as "not computed", an empty result re-sums on every call and still
        // returns 0.
        if (total != 0) {
            return total;
        }
        if (getDatas() != null) {
            for (MediaCarrier mediaCarrier : getDatas()) {

                for (WalkFile file : mediaCarrier.getDatas()) {
                    total += file.length();
                }
            }
        }
        return total;
    }

    public String getFormatTotalLength() {
        return Utils.bytes2kb(getTotalFileLength());
    }

    public List<MediaCarrier> getDatas() {
        return datas;
    }

    public void clean() {
        // Cleaned files and emptied groups are collected first and removed after the loops, since
        // removing from a list inside its for-each loop would throw
        // ConcurrentModificationException.
        List<String>cleanPaths=new ArrayList<>();
        List<MediaCarrier> rmList = new ArrayList<>();
        long cleanSize = 0;
        int progress=0;
        for (MediaCarrier mediaInfo : getDatas()) {
            try {
                List<WalkFile> rmFiles = new ArrayList<>();
                List<WalkFile> files = mediaInfo.getDatas();
                for (WalkFile file : files) {
                    if (file.isCleanable()) {
                        cleanSize += file.length();
                        file.clean();
                        rmFiles.add(file);
                        cleanPaths.add(file.getPath());
                        // progress counts cleaned files across all groups; for example, 3 files in
                        // the first group and 2 in the second are reported as 1 through 5.
                        progress++;
                        if(onProgressListener!=null){
                            onProgressListener.onCleanCountProgress(progress);
                        }
                    }
                }
                if(rmFiles.size()>0){
                    for (WalkFile file : rmFiles) {
                        files.remove(file);
                    }
                }
                if (files.isEmpty()) {
                    rmList.add(mediaInfo);
                }
            } catch (Exception e) {
                // An exception ends work on the current group only, and the loop continues with
                // the next group.
                e.printStackTrace();
            }
        }
        if(rmList.size()>0){
            for (MediaCarrier media : rmList) {
                getDatas().remove(media);
            }
        }
        // The freed bytes also go to AccumulateMgrs, and the cleaned paths go to
        // Traverser.notifyMediaDatab.
        total -= cleanSize;
        AccumulateMgrs.get().accumulateGarbageInfo(cleanSize);
        Traverser.notifyMediaDatab(cleanPaths);
    }

}
