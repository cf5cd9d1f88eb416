/*
 * Holds one app's cache files as WalkDocumentFile entries and deletes them. Below 50 files, clean
 * deletes them in a loop on the calling thread. At 50 or more, it fills a shared queue, starts
 * several workers on the RxJava io scheduler and blocks on a latch until every worker finishes.
 * The size field is both the getSize cache and the remaining byte count during cleaning.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.entity.filewalk.WalkDocumentFile;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public class CacheForRGarbage extends AppGarbage<List<WalkDocumentFile>, Drawable> {

    /**
     * Byte total, filled by getSize on first use and reduced by clean. A value of 0 makes getSize
     * sum the files again.
     */
    long size;
    private String pkg;
    private long lastUpdateTime;

    public CacheForRGarbage(String pkgName, List<WalkDocumentFile> caches) {
        super(caches);
        pkg = pkgName;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Cache;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public long getSize() {
        if (size != 0L) {
            return size;
        }
        for (WalkDocumentFile datum : getData()) {
            size += datum.length();
        }
        return size;
    }

    @Override
    public String getUnitSize() {
        return Utils.bytes2kb(getSize());
    }

    @Override
    public void clean() {
        if (!isCleanable()) {
            return;
        }

        // This local holds the file count and hides the size field. That is why the byte total is
        // written as this.size below, and why the final log prints the file count.
        int size = getData().size();
        long beginTime = System.currentTimeMillis();
        if (size >= 50) {

            ConcurrentLinkedQueue<WalkDocumentFile> queue = new ConcurrentLinkedQueue<>();
            queue.addAll(getData());

            // one worker per 50 files, capped by the number of cores
            int core = Runtime.getRuntime().availableProcessors();
            // For example, 120 files give 120 / 50 + 1 = 3 workers. 400 files give 9, cut to 5 on
            // six or more cores and to 4 otherwise.
            int num = size / 50 + 1;

            if (core >= 6) {
                num = Math.min(num, 5);
            } else {
                num = Math.min(num, 4);
            }
            Logger.e("childLatchCount==" + num);

            CountDownLatch latch = new CountDownLatch(num);
            for (int i = 0; i < num; i++) {
                Observable.create((ObservableEmitter<Integer> emitter) -> {
                    try {
                    while (!queue.isEmpty()) {
                        // Another worker may take the last item between isEmpty and poll, so poll
                        // can return null; a null is skipped.
                        WalkDocumentFile datumPoll = queue.poll();
                        if (datumPoll != null) {
                            long temp = datumPoll.length();
                            // Inside the lambda, this is the enclosing garbage object, so all
                            // workers lock the same monitor while updating the shared byte count.
                            synchronized (this) {
                                this.size -= temp;
                            }
                            datumPoll.delete();
                            // In this branch the listener is called from several io threads at
                            // once.
                            if (getListener() != null) {
                                getListener().onCleanByLengthProgress(temp);
                            }
                        }
                    }
                    } finally {
                        // Each worker counts down once, after the queue is drained or on an error.
                        latch.countDown();
                    }
                }).subscribeOn(Schedulers.io())
                        .subscribe(o -> { }, Throwable::printStackTrace);
            }

            try {
                Logger.e("等待2个清理进程执行完毕");
                // Blocks the caller until every worker has counted down, so clean returns only
                // after the queue is drained.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            for (WalkDocumentFile datum : getData()) {
                long temp = datum.length();
                this.size -= temp;
                datum.delete();
                if (getListener() != null) {
                    getListener().onCleanByLengthProgress(temp);
                }
            }
        }
        Logger.e("用时>>" + (System.currentTimeMillis() - beginTime) + ",dataSize==" + size);
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLastUsedTimeStamp() {
        return lastUpdateTime;
    }

    public String getPackageName() {
        return pkg;
    }

}
