/*
 * Runs the lock box's file work on RxJava's io scheduler and reports back through SingleLiveData.
 * getLockFiles loads the locked files into getSingleLiveData. deleteLocks and moveOut act on the
 * checked files, remove them from the passed carrier lists in place, drop emptied groups and then
 * post null to the notifier. Callers must call setNotifyerLiveData before either one and must read
 * the same list afterwards.
 */
package com.lanriza.clean.ui;

import android.media.MediaScannerConnection;

import com.lanriza.clean.app.LockBoxHelper;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileParentCarrier;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LockViewModel extends BaseViewModel {

    /**
     * Null until setNotifyerLiveData runs. Each call replaces it, so observers of an earlier
     * instance get no later signals.
     */
    private SingleLiveData mNotifyerLiveData;

    public void setNotifyerLiveData() {
        mNotifyerLiveData = new SingleLiveData();
    }

    public SingleLiveData getNotifyerLiveData() {
        return mNotifyerLiveData;
    }

    SingleLiveData<List<WalkFile>> singleLiveData;

    public SingleLiveData<List<WalkFile>> getSingleLiveData() {
        // Created lazily so that observers and getLockFiles share one instance.
        if (singleLiveData == null) singleLiveData = new SingleLiveData<>();
        return singleLiveData;
    }

    public void getLockFiles() {
        // LockBoxHelper.getLocks runs on an io thread, and the list is posted after delivery on
        // the main thread.
        Observable.just(true)
                .map(a -> LockBoxHelper.getLocks())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    getSingleLiveData().postValue(files);
                });
    }

    public void deleteLocks(List<FileParentCarrier> value) {
        Observable.create(emitter -> {
            // Explicit iterators allow files and groups to be removed during the walk. A checked
            // file leaves the list only if it exists and delete returns true, so failed deletions
            // stay listed.
            for (Iterator<FileParentCarrier> it = value.iterator(); it.hasNext(); ) {
                FileParentCarrier fileParentCarrier = it.next();
                for (Iterator<WalkFile> iterator = fileParentCarrier.getData().iterator(); iterator.hasNext(); ) {
                    WalkFile walkFile = iterator.next();
                    if (walkFile.isCleanable() && walkFile.exists()) {
                        if (walkFile.getData().delete()) iterator.remove();
                    }
                }
                if (fileParentCarrier.getData().isEmpty()) {
                    it.remove();
                }
            }
            // A null value is posted only as a completion signal; getNotifyerLiveData must be
            // non-null by now.
            getNotifyerLiveData().postValue(null);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    public void moveOut(List<FileParentCarrier> value) {
        Observable.create(emitter -> {
            List<String> outs = new ArrayList<>();
            for (Iterator<FileParentCarrier> it = value.iterator(); it.hasNext(); ) {
                FileParentCarrier fileParentCarrier = it.next();
                for (Iterator<WalkFile> iterator = fileParentCarrier.getData().iterator(); iterator.hasNext(); ) {
                    WalkFile walkFile = iterator.next();
                    // Unlike deleteLocks, each checked file that exists is recorded and removed
                    // from the list no matter what LockBoxHelper.moveOut does.
                    if (walkFile.isCleanable() && walkFile.exists()) {
                        outs.add(walkFile.getPath());
                        LockBoxHelper.moveOut(walkFile.getData());
                        iterator.remove();
                    }
                }
                if (fileParentCarrier.getData().isEmpty()) {
                    it.remove();
                }
            }
            String[] paths = new String[outs.size()];
            for (int i = 0; i < outs.size(); i++) {
                paths[i] = outs.get(i);
            }
            // The media scanner rescans the recorded paths. With nothing moved, the array is
            // empty.
            MediaScannerConnection.scanFile(BaseApplication.getInstance(),
                    paths, null, null);
            getNotifyerLiveData().postValue(null);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

}
