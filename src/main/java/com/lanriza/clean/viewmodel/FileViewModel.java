/*
 * Runs file, APK and media scans on the io scheduler and hands their results to the UI through
 * SingleLiveData holders. Holders are created by their getters, and the scan or delete methods
 * post into whichever holder currently exists. So a getter, or setNotifyerLiveData for delete
 * totals, must be called before the matching work starts. Both delete methods remove the cleaned
 * entries from the caller's list and add the freed bytes to the global garbage total.
 */
package com.lanriza.clean.viewmodel;

import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.garbage.ApkInfo;
import com.lanriza.clean.entity.garbage.scan.ScanGarbageListener;
import com.lanriza.clean.entity.mediacollecter.FileScanner;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.entity.mediacollecter.IImageDivider;
import com.lanriza.clean.entity.mediacollecter.sort.FileSorter;
import com.lanriza.clean.widget.CategoryPortion;
import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileViewModel extends BaseViewModel {

    SingleLiveData<Long> mNotifyerLiveData;
    private SingleLiveData<ICollecter<WalkFile>> mLiveData;
    private SingleLiveData<List<ICollecter<WalkFile>>> mAllLiveData;
    private SingleLiveData<List<ApkInfo>> mApkInfosLiveData;
    private SingleLiveData<List<WalkFile>> mExportLiveData;
    private SingleLiveData<List<IImageDivider>> mImageDividerLiveData;

    /**
     * The only place mNotifyerLiveData is created; both delete methods post their byte totals
     * through it.
     */
    public void setNotifyerLiveData( ) {
        mNotifyerLiveData = new SingleLiveData<>();
    }

    public SingleLiveData<Long> getNotifyerLiveData( ) {
        return mNotifyerLiveData;
    }

    /**
     * Created once and then reused, unlike the other getters, which replace their holder on every
     * call so only the newest returned instance receives posts.
     */
    public SingleLiveData<ICollecter<WalkFile>> getLiveData() {
        if (mLiveData == null)
            mLiveData = new SingleLiveData<>();
        return mLiveData;
    }

    public SingleLiveData<List<ICollecter<WalkFile>>> getAllLiveData() {
        mAllLiveData = new SingleLiveData<>();
        return mAllLiveData;
    }

    public SingleLiveData<List<ApkInfo>> getApkInfoLiveData() {
        mApkInfosLiveData = new SingleLiveData<>();
        return mApkInfosLiveData;
    }

    public SingleLiveData<List<WalkFile>> getExportLiveData() {
        mExportLiveData = new SingleLiveData<>();
        return mExportLiveData;
    }

    public SingleLiveData<List<IImageDivider>> getImageDividerLiveData() {
        mImageDividerLiveData = new SingleLiveData<>();
        return mImageDividerLiveData;
    }


    /**
     * Posts into mLiveData, which exists only after getLiveData has been called.
     */
    public void getSingle(FileType fileType) {
        FileDataProvider.get().scanSingleFiles(fileType,(fs)-> {
            mLiveData.postValue(fs);
        });
    }

    public void getTvSingle(String originPath,FileType fileType, ScanGarbageListener scanGarbageListener) {
        FileDataProvider.get().scanSingleFiles(originPath, fileType, (fs) -> {
            mLiveData.postValue(fs);
        }, scanGarbageListener);
    }

    public void getAll() {
        FileDataProvider.get().scanFiles((fs)-> {
            mAllLiveData.postValue(fs);
        });
    }

    public void getAllByRoot(String originPath, ScanGarbageListener scanGarbageListener) {
        scanFiles(originPath, (fs) -> {
            mAllLiveData.postValue(fs);
        }, scanGarbageListener);
    }

    /**
     * The scan runs on an io thread, and the consumer, here a postValue into mAllLiveData, runs on
     * the main thread.
     */
    private void scanFiles(String originPath, Consumer<? super List<ICollecter<WalkFile>>> consumer, ScanGarbageListener scanGarbageListener) {
        Observable.just(true)
                .map((t)-> new FileScanner().scannFiles(originPath, scanGarbageListener))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    private void scanFiles(String originPath, FileType fileType, Consumer<? super List<ICollecter<WalkFile>>> consumer, ScanGarbageListener scanGarbageListener) {
        Observable.just(true)
                .map((t)-> new FileScanner().scannFiles(originPath, scanGarbageListener))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Produces one portion per collector, using its file type's theme colour and its total length;
     * a null or empty input gives an empty list.
     */
    public List<CategoryPortion> getCategoryPortions(List<ICollecter<WalkFile>> walkFiles) {
        List<CategoryPortion> categoryPortions = new ArrayList<>();
        if (walkFiles != null && !walkFiles.isEmpty()) {
            for (ICollecter<WalkFile> f : walkFiles) {
                categoryPortions.add(new CategoryPortion(f.getFileType().getThemeColor(), f.getLength()));
            }
        }
        return categoryPortions;
    }


    public void sortFiles(FileSorter fileSorter, ICollecter<WalkFile> fs) {
        Observable.just(true)
                .map((t)-> fileSorter.listFolderbyParent(fs.getFileType() == FileType.VIDEO, fs.getDatas()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res)-> {
                    mImageDividerLiveData.postValue(res);
                });
    }

    public void deleteClipsFiles(List<IImageDivider> data) {
        Observable.create(emitter -> {
            long cleanLength = 0;
            List<IImageDivider> removes = new ArrayList<>();
            for (IImageDivider dg : data) {
                try {
                    ArrayList<WalkFile> fs = new ArrayList<>();
                    // The length is read before clean() because the file is gone afterwards;
                    // example: cleanable files of 100 and 50 bytes add 150 to cleanLength.
                    for (WalkFile f : dg.getDatas()) {
                        if (f.isCleanable() && f.exists()) {
                            cleanLength += f.length();
                            f.clean();
                            fs.add(f);
                        }
                    }
                    // Cleaned files are gathered first and removed after the loop, because
                    // removing from getDatas() while iterating it would break the iteration.
                    if (!fs.isEmpty()) {
                        for (WalkFile f:fs)
                            dg.getDatas().remove(f);
                    }
                    // A group left with no files is queued and dropped from the caller's list
                    // after all groups are processed.
                    if (dg.getDatas().isEmpty()) {
                        removes.add(dg);
                    }
                } catch (Throwable e) {
                }
            }
            if (removes.size() > 0) {
                for (IImageDivider t : removes) {
                    data.remove(t);
                }
            }
            AccumulateMgrs.get().accumulateGarbageInfo(cleanLength);
            getNotifyerLiveData().postValue(cleanLength);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    public void deleteFiles(List<ApkInfo> data) {
        Observable.create(emitter -> {
            long cleanLength = 0;
            Iterator<ApkInfo> iterator = data.iterator();
            while (iterator.hasNext()) {
                ApkInfo apkInfo = iterator.next();
                // Every cleanable entry is removed from the list through the iterator, but bytes
                // are counted only for files that still exist; example: two cleanable APKs, one
                // missing and one of 2,000 bytes, give 2,000.
                if (apkInfo.isCleanable()) {
                    File f = new File(apkInfo.getPath());
                    if (f.exists()) {
                        cleanLength += f.length();
                        f.delete();
                    }
                    iterator.remove();
                }
            }
            AccumulateMgrs.get().accumulateGarbageInfo(cleanLength);
            getNotifyerLiveData().postValue(cleanLength);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void getInstallList() {
        Observable.just(true)
                .map((t)-> {
                    // The APK list is built on an io thread and posted into mApkInfosLiveData,
                    // which getApkInfoLiveData must create first.
                    return FileDataProvider.get().getApkInfos();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res)-> {
                    mApkInfosLiveData.postValue(res);
                });
    }

    public void exportApks(List<ApkInfo> data) {
        // Passes the current export holder, so getExportLiveData must be called first.
        FileDataProvider.get().exportApps(data, mExportLiveData);
    }

    public void getExporteds() {
        // Posts into the same holder as getInstallList, so an observer receives exported and
        // installed lists the same way.
        FileDataProvider.get().getExporteds((res)-> {
            mApkInfosLiveData.postValue(res);
        });
    }
}
