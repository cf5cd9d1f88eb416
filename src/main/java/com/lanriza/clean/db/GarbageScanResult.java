package com.lanriza.clean.db;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.CustomApplication;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.event.MGEvent;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

@Entity
public class GarbageScanResult {
    @Id
    private Long id;

    private long largeFile;
    private long image;
    private long uselessApk;
    private long generalGarbageSize;
    private long lastScanGeneralGarbageTimestamp;
    private long lastCleanGeneralGarbageTimestamp;

    @Generated(hash = 2081206472)
    public GarbageScanResult() {
    }

    @Generated(hash = 1536734689)
    public GarbageScanResult(Long id, long largeFile, long image, long uselessApk, long generalGarbageSize,
            long lastScanGeneralGarbageTimestamp, long lastCleanGeneralGarbageTimestamp) {
        this.id = id;
        this.largeFile = largeFile;
        this.image = image;
        this.uselessApk = uselessApk;
        this.generalGarbageSize = generalGarbageSize;
        this.lastScanGeneralGarbageTimestamp = lastScanGeneralGarbageTimestamp;
        this.lastCleanGeneralGarbageTimestamp = lastCleanGeneralGarbageTimestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLargeFile() {
        return largeFile;
    }

    public void updateLargeFile(long largeFile) {
        this.largeFile = largeFile;
        DbHelper.update(this);
    }

    public long getImage() {
        return image;
    }

    public void updateImage(long image) {
        this.image = image;
        DbHelper.update(this);
    }

    public long getUselessApk() {
        return uselessApk;
    }

    public void updateUselessApk(long uselessApk) {
        this.uselessApk = uselessApk;
        DbHelper.update(this);
    }

    public void setLargeFile(long largeFile) {
        this.largeFile = largeFile;
    }

    public void setImage(long image) {
        this.image = image;
    }

    public void setUselessApk(long uselessApk) {
        this.uselessApk = uselessApk;
    }

    public long getLastScanGeneralGarbageTimestamp(){
        return lastScanGeneralGarbageTimestamp;
    }

    public void setLastScanGeneralGarbageTimestamp(long lastScanGarbageTimestamp) {
        this.lastScanGeneralGarbageTimestamp = lastScanGarbageTimestamp;
    }

    public long getLastCleanGeneralGarbageTimestamp(){
        return lastCleanGeneralGarbageTimestamp;
    }

    public void setLastCleanGeneralGarbageTimestamp(long lastCleanGeneralGarbageTimestamp){
        this.lastCleanGeneralGarbageTimestamp = lastCleanGeneralGarbageTimestamp;
    }

    public boolean hasGeneralGarbageNeedClean(){
        long scanGarbageSize = getGeneralGarbageSize();
        Logger.d("lastScanGeneralGarbageTimestamp>>" + lastScanGeneralGarbageTimestamp);
        Logger.d("lastCleanGeneralGarbageTimestamp>>" + lastCleanGeneralGarbageTimestamp);
        Logger.d("scanGarbageSize>>" + scanGarbageSize);
        return lastScanGeneralGarbageTimestamp > 0 && lastScanGeneralGarbageTimestamp > lastCleanGeneralGarbageTimestamp && scanGarbageSize > 0;
    }

    public long getGeneralGarbageSize() {
        return generalGarbageSize;
    }

    public void setGeneralGarbageSize(long generalGarbageSize) {
        this.generalGarbageSize = generalGarbageSize;
    }

    public void setGarbageSize(GarbageType garbageType, long size){

        Logger.e("保存%s垃圾-%d", garbageType.name(), size);

        switch (garbageType){
            case General:{
                setGeneralGarbageSize(size);
                LiveEventBus.get("home_care_garbage_scan_change").post(new MGEvent(0, garbageType));
            }break;
            case LargeFile:{
                setLargeFile(size);
                LiveEventBus.get("home_large_file_garbage_scan_change").post(new MGEvent(0, garbageType));
            }break;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Throwable {
                DbHelper.update(GarbageScanResult.this);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void saveSannGeneralGarbageInfo(GarbageType garbageType, long size){
        setLastScanGeneralGarbageTimestamp(System.currentTimeMillis());
        setGarbageSize(garbageType, size);
    }

    public void saveCleanGeneralGarbageInfo(long size){
        setLastCleanGeneralGarbageTimestamp(System.currentTimeMillis());
        setGarbageSize(GarbageType.General, size);
    }

    public boolean isGeneralGarbageInAtRiskState(){
        long now = System.currentTimeMillis();
        long lastCleanGeneralGarbageTimestamp = getLastCleanGeneralGarbageTimestamp();
        long keepExcellentIntervalTimestamp = CustomApplication.getInstance().getFlavors().getKeepExcellentIntervalTimestamp();
        return (lastCleanGeneralGarbageTimestamp == 0 ||
                (lastCleanGeneralGarbageTimestamp > 0 && (now - lastCleanGeneralGarbageTimestamp) > keepExcellentIntervalTimestamp));
    }

    public void setLastFreeupMemoryTimestamp() {
        MmkvUtil.put("lastFreeupMemoryTimestamp", System.currentTimeMillis());
    }

    public long getLastFreeupMemoryTimestamp(){
        return MmkvUtil.getLong("lastFreeupMemoryTimestamp", 0);
    }
}
