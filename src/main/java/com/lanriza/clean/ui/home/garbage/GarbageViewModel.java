/*
 * Runs garbage scans and cleanups for the garbage screens on RxJava background schedulers and
 * hands results back to the UI. Results go out through the SingleLiveData fields, through keyed
 * mutables from the base class and through the scanOrdinal and deleteOrdinal LiveEventBus
 * channels. A general scan starts two scanners at once and joins them with a CountDownLatch before
 * it publishes the merged list and saves the total size. startScanGeneral, scannSingle and
 * scannAppsSpecialty each create a new mGarbageCount and clear mIsBreak, so the shared counter and
 * stop flag belong to the latest scan. The delete methods attach progress listeners to each
 * garbage item, which then report deleted counts and sizes.
 */
package com.lanriza.clean.ui.home.garbage;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.Config;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.entity.ImInfo;
import com.lanriza.clean.entity.OnProgressListener;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.AppSpecialtyGarbage;
import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.entity.garbage.LargeFileGarbage;
import com.lanriza.clean.entity.garbage.scan.ScanGarbageListener;
import com.lanriza.clean.entity.garbage.scan.ScannerGarbage;
import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.StringUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class GarbageViewModel extends BaseViewModel {
    /**
     * Scanners poll this through isBreak(). stopScan and onCleared set it, and each scan start clears it.
     */
    private volatile boolean mIsBreak;
    /**
     * Stays null until setNotifyerLiveData is called, and deleteLargeFiles posts to it through
     * getNotifyerLiveData, so that call must come first.
     */
    private SingleLiveData mNotifyerLiveData;
    /**
     * Adds up scanned sizes and, during deleteGeneralFiles, deleted counts and sizes; deletion
     * updates whichever instance the last scan created.
     */
    GarbageCount mGarbageCount;

    /**
     * Event channel names: scanOrdinal carries a finished type's ordinal, and deleteOrdinal
     * carries one true per reported deleted file.
     */
    public  String scanOrdinal = "ScanOrdinal";
    public  String deleteOrdinal = "DeleteOrdinal";

    public void setNotifyerLiveData() {
        mNotifyerLiveData = new SingleLiveData<>();
    }

    public SingleLiveData getNotifyerLiveData() {
        return mNotifyerLiveData;
    }

    public GarbageCount getGarbageCount() {
        return mGarbageCount;
    }

    /**
     * Listener shared by every startScan scanner: it posts the directory being walked and adds
     * each found item to mGarbageCount, then posts the formatted running total as a String array.
     */
    private ScanGarbageListener mScanGarbageListener = new ScanGarbageListener() {
        @Override
        public void onScanDirChange(String dir) {
            getScanPathLiveData().postValue(dir);
        }

        @Override
        public void onScanGarbage(IGarbage garbage) {
            mGarbageCount.getGarbage(garbage);
            String[] sizes = mGarbageCount.getTotalGarbageUnitSize();
            getScanSizeLiveData().postValue(sizes);
        }

        @Override
        public boolean isBreak() {
            return mIsBreak;
        }

        @Override
        public void onComplete(GarbageType type) {
            Logger.d("type>>" + type.name());
            // General completions post nothing; for other types the ordinal goes out after a 50 ms
            // delay, so a finished Cache scan posts GarbageType.Cache.ordinal().
            if (type != GarbageType.General) LiveEventBus.get(scanOrdinal).postDelay(type.ordinal(), 50);
        }
    };
    private SingleLiveData<List<GarbageSet>> mScanResultLiveData = new SingleLiveData<>();
    private SingleLiveData<String> mScanPathLiveData = new SingleLiveData<>();
    private SingleLiveData<String[]> mScanSizeLiveData = new SingleLiveData<>();
    private SingleLiveData<String> mSelectedLiveData = new SingleLiveData<>();

    public SingleLiveData<List<GarbageSet>> getScanResultLiveData() {
        return mScanResultLiveData;
    }

    public SingleLiveData<String> getScanPathLiveData() {
        return mScanPathLiveData;
    }

    public SingleLiveData<String[]> getScanSizeLiveData() {
        return mScanSizeLiveData;
    }

    public SingleLiveData<String> getSelectedLiveData() {
        return mSelectedLiveData;
    }

    public void startScanGeneral() {
        Logger.d("startScanGeneral");
        List<GarbageSet> result = new ArrayList<>();
        mGarbageCount = new GarbageCount();
        mIsBreak = false;

        // The count of 2 matches the two startScan calls below; each one counts down exactly once.
        CountDownLatch latch = new CountDownLatch(2);
        // front is true only for Cache, so Cache sets stay at the head of the merged list
        // whichever scanner finishes first.
        startScan(GarbageType.Cache, latch, result, true);
        startScan(GarbageType.Latch_Other, latch, result, false);

        // latch.await blocks, so this waiting step runs on its own new thread rather than on the
        // main thread where the scanners' results are merged.
        Observable.just(true).map(integer -> {
            latch.await();
            return result;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Both startScan callbacks add to result before counting down, so once the
                    // latch opens the list holds both scanners' sets.
                    this.mScanResultLiveData.postValue(it);
                    long totalGarbageSize = mGarbageCount.getTotalGarbageSize();
                    Logger.e("totalGarbageSize>>>>" + totalGarbageSize + ",size===" + it.size());
                    // The total from mGarbageCount is saved as the General scan result;
                    // deleteGeneralFiles later reads it back as the starting size.
                    Config.get().getGarbageScanResult().saveSannGeneralGarbageInfo(GarbageType.General, totalGarbageSize);
                });

    }

    /**
     * Each call builds its own scanner that shares mScanGarbageListener; scanning runs on io, and
     * merging into result happens on the main thread.
     */
    public void startScan(GarbageType type, CountDownLatch latch, List<GarbageSet> result, boolean front) {
        ScannerGarbage scanner = new ScannerGarbage();
        scanner.setListener(mScanGarbageListener);
        Observable.just(type).map(t1 -> scanner.scan(t1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        Logger.e("latch result>>" + it.size() + " ,type>>" + type.toString());
                        if (!it.isEmpty()) {
                            if (front) {
                                // Inserting at index 0 keeps the front sets ahead: if Latch_Other
                                // returns [B1,B2] first and Cache then returns [A1,A2], the list
                                // becomes [A1,A2,B1,B2].
                                result.addAll(0, it);
                            } else result.addAll(it);
                        }
                    }
                    // The count-down sits outside the null and empty checks, so a scanner that
                    // returns nothing still releases the latch.
                    latch.countDown();
                });

    }

    /**
     * 扫描单个类型
     *
     * @param type
     */
    public void scannSingle(GarbageType type) {

        // Unlike startScan, this listener ignores directory changes and empty completions, counts
        // both garbage items and file results, and forwards progress.
        ScannerGarbage scanner = new ScannerGarbage();
        mGarbageCount = new GarbageCount();
        mIsBreak = false;
        scanner.setListener(new ScanGarbageListener() {
            @Override
            public void onScanDirChange(String dir) {
            }


            @Override
            public void onScanGarbage(IGarbage garbage) {
                mGarbageCount.getGarbage(garbage);
                String[] sizes = mGarbageCount.getTotalGarbageUnitSize();
                getScanSizeLiveData().postValue(sizes);
            }

            @Override
            public boolean isBreak() {
                return mIsBreak;
            }

            @Override
            public void onComplete(GarbageType type) {

            }

            @Override
            public void onFileResult(IFile iFile) {
                mGarbageCount.getGarbage(iFile);
                String[] sizes = mGarbageCount.getTotalGarbageUnitSize();
                getScanSizeLiveData().postValue(sizes);
            }

            @Override
            public void onProgress(float progress) {
                // Progress is posted only when getMutable("ScanProgress") returns a non-null
                // mutable.
                if (getMutable("ScanProgress") != null)
                    getMutable("ScanProgress").postValue(progress);
            }
        });

        Observable.just(type).map(t1 -> scanner.scannSingle(t1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // The posted list holds at most one set, added only when its inner garbage set
                    // is non-empty; otherwise an empty list is posted and size 0 is saved for the
                    // type.
                    List<GarbageSet> set = new ArrayList<>();
                    Logger.e("GarbageSet size::" + set.size());
                    long size = 0;
                    if (it != null && it.getGarbageSet() != null && !it.getGarbageSet().isEmpty()) {
                        set.add(it);
                        for (GarbageSet garbageSet : set) {
                            size += garbageSet.getCleanableSize();
                        }
                    }
                    mScanResultLiveData.postValue(set);
                    //保存该类型的扫描结果
                    Config.get().getGarbageScanResult().setGarbageSize(type, size);
                });
    }

    /**
     * 扫描应用专属垃圾,以enable状态来过滤通知栏扫描
     *
     * @param type
     */
    public void scannAppsSpecialty(GarbageType type, List<ImInfo> infos) {
        // Only file results are counted here; onScanGarbage is left empty, so items reported that
        // way do not change the size shown.
        ScannerGarbage scanner = new ScannerGarbage();
        mGarbageCount = new GarbageCount();
        mIsBreak = false;
        scanner.setListener(new ScanGarbageListener() {
            @Override
            public void onScanDirChange(String dir) {
            }


            @Override
            public void onScanGarbage(IGarbage garbage) {

            }

            @Override
            public boolean isBreak() {
                return mIsBreak;
            }

            @Override
            public void onComplete(GarbageType type) {

            }

            @Override
            public void onFileResult(IFile iFile) {
                mGarbageCount.getGarbage(iFile);
                String[] sizes = mGarbageCount.getTotalGarbageUnitSize();
                getScanSizeLiveData().postValue(sizes);
            }

            @Override
            public void onProgress(float progress) {
                if (getMutable("ScanProgress") != null)
                    getMutable("ScanProgress").postValue(progress);
            }
        });


        Observable.just(type).map(t1 -> {
            // Maps each package to its enable flag, and a repeated package keeps its last entry;
            // the map is written to MMKV on the io thread before scannSingle runs.
            Map<String, Boolean> map = new HashMap<>();
            for (ImInfo info : infos) {
                map.put(info.getPkg(), info.isEnable());
            }
            //最终以app是否处于扫描以通知栏状态为主
            MmkvUtil.put("key_iminfo_state_v1", map);
            return scanner.scannSingle(t1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {

                    // The raw scanner result goes to the keyed "ScanResult" mutable, and no size
                    // is saved for the type here.
                    postValue("ScanResult", it);
                });
    }

    /**
     * 计算已选中垃圾的总大小
     *
     * @param mGarbageSets
     */
    public void recomputeSize(List<GarbageSet> mGarbageSets) {
        // Sets with nothing selected are skipped: sets of 100 (none selected) and 200 bytes post
        // the formatted form of 200.
        long size = 0;
        for (GarbageSet set : mGarbageSets) {
            if (!set.isCleanNone())
                size += set.getCleanableSize();
        }
        getSelectedLiveData().postValue(StringUtil.formatFileSize(size));
    }

    public void doClean(List<GarbageSet> mGarbageSets) {
    }

    @Override
    protected void onCleared() {
        // Scanners that poll isBreak stop once the ViewModel is cleared.
        mIsBreak = true;
        super.onCleared();
    }

    public void stopScan() {
        mIsBreak = true;
    }

    /**
     * 删除通用功能中的垃圾
     *
     * @param mGarbageSets
     */
    public void deleteGeneralFiles(List<GarbageSet> mGarbageSets,int totalFiles) {
        Observable<Boolean> boolres = Observable.create(e -> {
            OnProgressListener progressListener = new OnProgressListener() {
                @Override
                public synchronized void onCleanByLengthProgress(long fileSize) {
                    // Each deleted file bumps the count and posts one deleteOrdinal event, so
                    // observers can track progress file by file. Synchronized: the cache workers
                    // of CacheForRGarbage report from several threads.
                    mGarbageCount.addDeletedNumber();
                    mGarbageCount.setDeletedGarbageSize(mGarbageCount.getDeletedGarbageSize() + fileSize);
                    LiveEventBus.get(deleteOrdinal).post(true);
                }

                @Override
                public void onScanProgress(float progress) {
                }
            };
            // cleanableSize sums only the sets that are cleaned, and isCleanAllItems stays true
            // only if every set is fully selected.
            long cleanableSize = 0;
            long totalGarbageSize = Config.get().getGarbageScanResult().getGeneralGarbageSize();
            boolean isCleanAllItems = true;
            for (GarbageSet set : mGarbageSets) {
                if (!set.isCleanNone()) {
                    if (set.isCleanSome()) {
                        isCleanAllItems = false;
                    }
                    cleanableSize += set.getCleanableSize();
                    for (IGarbage g : set.getGarbageSet()) {
                        // Each item gets the listener before clean() so its per-file callbacks
                        // update mGarbageCount and post deleteOrdinal events.
                        g.setProgressListener(progressListener);
                        g.clean();
                    }
                } else {
                    isCleanAllItems = false;
                }
            }
            // When fewer files were reported than totalFiles, the count is forced to totalFiles
            // and one more event goes out; for example, 7 of 10 reported sets the count to 10 and
            // posts a single event.
            if (mGarbageCount.getDeletedNumber() != totalFiles) {
                int extraCount = totalFiles - mGarbageCount.getDeletedNumber();
                Logger.e("deleteOrdinal 补发数量>>" + extraCount);
                mGarbageCount.setDeletedNumber(totalFiles);
                LiveEventBus.get(deleteOrdinal).post(true);
            }
            Logger.e("cleanGarbage 剩余==" + (isCleanAllItems ? "0" : totalGarbageSize - cleanableSize) + " ,isCleanAllItems==" + isCleanAllItems);
            // The remainder is 0 when all items were cleaned; otherwise it is the stored general
            // size minus what was cleaned, so 500 stored with 300 cleaned saves 200.
            Config.get().getGarbageScanResult().saveCleanGeneralGarbageInfo(isCleanAllItems ? 0 : totalGarbageSize - cleanableSize);
            AccumulateMgrs.get().accumulateGarbageInfo(cleanableSize);
        });
        // The emitter never emits; subscribing only runs the deletion block on an io thread.
        boolres.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 删除大文件
     *
     * @param Files
     */
    public void deleteLargeFiles(LargeFileGarbage Files) {
        // Cleans on an io thread, then posts null to the notifier as the completion signal.
        Observable<Boolean> boolres = Observable.create(e -> {
            Files.clean();
            getNotifyerLiveData().postValue(null);
        });
        boolres.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 删除 APP专属垃圾 通知栏
     */
    public void deleteAppsSpecialtyGarbage(List<AppSpecialtyGarbage> garbages) {
        Observable<Boolean> boolres = Observable.create(e -> {
            // A one-element array lets the anonymous listener keep a running count; reports of 3
            // then 2 post 3 and then 5 to "CleanProgress".
            Integer[] cleanCount = {0};
            OnProgressListener progressListener = new OnProgressListener() {
                @Override
                public void onScanProgress(float progress) {

                }

                @Override
                public void onCleanCountProgress(int count) {
                    cleanCount[0] += count;
                    postValue("CleanProgress", cleanCount[0]);
                }
            };
            for (int i = 0; i < garbages.size(); i++) {
                AppSpecialtyGarbage file = garbages.get(i);
                file.setProgressListener(progressListener);
                file.clean();
            }
            // Posted after every item's clean() call has returned.
            postValue("CleanResult", true);
        });
        boolres.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
