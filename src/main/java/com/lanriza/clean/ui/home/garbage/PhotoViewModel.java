/*
 * Runs image scans, compression and deletion for the photo-cleaning screens on RxJava io threads
 * and delivers results on the main thread. Results go through the SingleLiveData fields and the
 * keyed "Pro" and "Result" mutables from the base class. scannImageResults hands the scanner a
 * listener that polls the isBreak flag set by stopScan and forwards progress. compressImages
 * returns the compressed copies, and deleteImages signals completion through the notifier, which
 * setNotifyerLiveData must create first.
 */
package com.lanriza.clean.ui.home.garbage;

import com.lanriza.clean.entity.OnProgressListener;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.image.IMediaGarbageResults;
import com.lanriza.clean.entity.image.MediaGarbageScanner;
import com.lanriza.clean.smasher.ImageCompressLevel;
import com.lanriza.clean.smasher.ImageCompresser;
import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.livedatas.SingleLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewModel extends BaseViewModel {
    /**
     * Set by stopScan and read on the io thread through the scan listener, hence volatile.
     */
    volatile boolean isBreak;


    SingleLiveData mNotifyerLiveData;
    SingleLiveData<List<WalkFile>> mImagesLiveData = new SingleLiveData<>();
    SingleLiveData<List<WalkFile>> mCountLiveData = new SingleLiveData<>();


    public void stopScan() {
        isBreak = true;
    }

    public SingleLiveData<List<WalkFile>> getImagesLiveData() {
        return mImagesLiveData;
    }

    public SingleLiveData<List<WalkFile>> getCountLiveData() {
        return mCountLiveData;
    }

    public void setNotifyerLiveData() {
        mNotifyerLiveData = new SingleLiveData<>();
    }

    public SingleLiveData<Integer> getNotifyerLiveData() {
        return mNotifyerLiveData;
    }

    /**
     * 扫描图片结果
     */
    public void scannImageResults(boolean isFuzzy) {

        Observable.just(true).map(t -> {
            MediaGarbageScanner scanner = new MediaGarbageScanner();
            // Progress goes to "Pro" only when that mutable exists; the finished result is posted
            // to "Result".
            return scanner.scannImagesResult(isFuzzy, new OnProgressListener() {
                @Override
                public boolean isBreak() {
                    return isBreak;
                }

                @Override
                public void onScanProgress(float progress) {
                    if (getMutable("Pro") != null)
                        getMutable("Pro").postValue(progress);
                }

            });
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    postValue("Result", it);
                });


    }

    public void scannCanCompressImages() {
        Observable.just(true).map(t -> {

            MediaGarbageScanner scanner = new MediaGarbageScanner();


            // The list of images the scanner finds compressible is posted to mImagesLiveData.
            return scanner.scannCanCompressImageDatas();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {

                    mImagesLiveData.postValue(it);
                });
    }

    /**
     * Inputs that no longer exist are skipped, so 5 inputs with 1 missing give 4 output files;
     * each output wraps the path ImageCompresser returns.
     */
    public void compressImages(boolean saveSource, List<WalkFile> results, ImageCompressLevel level) {
        Observable.just(true).map(t -> {
            List<WalkFile> mCompressFiles = new ArrayList<>();
            for (WalkFile file : results) {
                if (file.exists()) {
                    String outPath = ImageCompresser.compress(file.getPath(), level);
                    mCompressFiles.add(new WalkFile(outPath));
                    // The source is removed only after its compressed copy has been written.
                    if (!saveSource) file.clean();

                }
            }
            return mCompressFiles;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    mCountLiveData.postValue(it);
                });
    }

    public void deleteImages(IMediaGarbageResults mediaFiles) {
        Observable<Boolean> boolres = Observable.create(e -> {
            // Cleans on an io thread, then posts null to the notifier as the completion signal.
            mediaFiles.clean();
            getNotifyerLiveData().postValue(null);
        });
        boolres.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .subscribe();
    }


}
