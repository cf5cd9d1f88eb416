/*
 * Running tally for one scan and its cleanup: scanners add found garbage through the two
 * getGarbage overloads, which grow the byte total and item count, while the clean step records
 * progress in the separate deleted counters. Nothing here ties the deleted values to the totals;
 * callers set or bump them directly.
 */
package com.lanriza.clean.ui.home.garbage;

import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.z048.common.utils.StringUtil;

public class GarbageCount {
    /**
     * Sum in bytes of every non-whitelisted item and plain file reported.
     */
    private long totalGarbageSize;
    /**
     * Item count; an IGarbage adds its own getGarbageNumber, while a plain file adds exactly one.
     */
    private int garbageNumber;
    private int deletedNumber;
    private long deletedGarbageSize;

    public synchronized void getGarbage(IGarbage garbage) {
        // Whitelisted garbage is skipped, so it adds to neither the total size nor the count.
        // Synchronized: the cache workers and the other scanners report from several threads.
        if (garbage.isWhited()) return;
        long size = garbage.getSize();
        int garbageNumber = garbage.getGarbageNumber();
        totalGarbageSize += size;
        this.garbageNumber += garbageNumber;
    }

    public void getGarbage(IFile file){
        totalGarbageSize +=file.length();
        this.garbageNumber+=1;
    }

    /**
     * Turns the byte total into display form through StringUtil, scaling in steps of 1024.
     */
    public String[] getTotalGarbageUnitSize() {
        return StringUtil.formatFileUnitSize(totalGarbageSize, 1024);
    }

    public int getGarbageNumber() {
        return garbageNumber;
    }

    public long getTotalGarbageSize() {
        return totalGarbageSize;
    }

    public int getDeletedNumber() {
        return deletedNumber;
    }

    public void setDeletedNumber(int deletedNumber) {
        this.deletedNumber = deletedNumber;
    }

    public void addDeletedNumber() {
        this.deletedNumber +=1;
    }

    public long getDeletedGarbageSize() {
        return deletedGarbageSize;
    }

    public void setDeletedGarbageSize(long deletedGarbageSize) {
        this.deletedGarbageSize = deletedGarbageSize;
    }
}
