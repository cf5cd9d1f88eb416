/*
 * Runs a duplicate-file scan and deletes selected duplicates, reporting through
 * BaseViewModel.postValue under string keys. During scanning it posts "ScanProgress" and "result";
 * during deletion it posts "CleanProgress" and "clean". scan hands ScannerRepeatFileGarbage a
 * listener whose isBreak reads mIsBreak, so stopScan can end a running scan from another thread.
 * Deletion runs on an RxJava io thread and reports its end on the main thread.
 */
package com.lanriza.clean.viewmodel;

import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.Garbage;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.entity.garbage.RepeatGarbage;
import com.lanriza.clean.entity.garbage.scan.ScanGarbageListener;
import com.lanriza.clean.entity.garbage.scan.ScannerRepeatFileGarbage;
import com.lanriza.kit.base.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class RepeatFileViewModel extends BaseViewModel {
    /**
     * The scanner polls this through isBreak. scan sets it back to false before each new scan
     * starts.
     */
    public volatile boolean mIsBreak = false;

    public void stopScan(){
        mIsBreak =true;
    }

    public void scan() {
        // Resetting the flag before starting keeps an earlier stopScan from ending this new scan
        // immediately.
        mIsBreak = false;
        ScannerRepeatFileGarbage scannerRepeatFileGarbage = new ScannerRepeatFileGarbage();
        scannerRepeatFileGarbage.doScanGarbage(new ScanGarbageListener() {
            @Override
            public void onScanResult(List<? extends Garbage> garbages) {
                postValue("result",garbages);
            }

            @Override
            public boolean isBreak() {
                return mIsBreak;
            }

            @Override
            public void onScanGarbage(IGarbage garbage) {

            }

            @Override
            public void onScanDirChange(String str) {

            }

            @Override
            public void onProgress(float progress) {
                postValue("ScanProgress",progress);
            }

            @Override
            public void onComplete(GarbageType category) {

            }
        });
    }

    /**
     * Mutates the caller's list: cleaned files are removed from each group's data, and groups left
     * empty are dropped. progress counts cleaned files across all groups, so groups with 2 and 3
     * cleanable files post 1 through 5.
     */
    public void deleteFiles(List<RepeatGarbage> checkGarbages){
        Observable.just(true).map(b -> {
                    int progress =0;
                    for (Iterator<RepeatGarbage> iterator = checkGarbages.iterator(); iterator.hasNext();) {
                        RepeatGarbage garbage = iterator.next();
                        List<IFile> iFiles= (List<IFile>) garbage.getData();
                        for (Iterator<IFile> fileIterator = iFiles.iterator();fileIterator.hasNext();){
                            IFile file =fileIterator.next();
                            if (file.isCleanable()){
                                file.clean();
                                // Removing through the iterator avoids a
                                // ConcurrentModificationException while looping.
                                fileIterator.remove();
                                progress++;
                                postValue("CleanProgress",progress);
                            }
                        }
                        // Groups still holding files that were not cleanable are kept.
                        if (garbage.getData().isEmpty()){
                            iterator.remove();
                        }
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    // Posted on the main thread after every group has been processed.
                    postValue("clean",1);
                });
    }
}
