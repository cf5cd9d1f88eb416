package com.lanriza.clean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CleanConfig {
    @Id
    private Long id;

    private long useTimestamp;
    private boolean abnormalPowerConsumption;
    private boolean automaticSafetyDetection;
    private long automaticSafetyDetectionTime;
    private boolean automaticGarbageClean;
    private long automaticGarbageCleanTime;
    private String language;

    @Generated(hash = 1716128508)
    public CleanConfig() {
    }

    @Generated(hash = 1798634256)
    public CleanConfig(Long id, long useTimestamp, boolean abnormalPowerConsumption,
            boolean automaticSafetyDetection, long automaticSafetyDetectionTime,
            boolean automaticGarbageClean, long automaticGarbageCleanTime,
            String language) {
        this.id = id;
        this.useTimestamp = useTimestamp;
        this.abnormalPowerConsumption = abnormalPowerConsumption;
        this.automaticSafetyDetection = automaticSafetyDetection;
        this.automaticSafetyDetectionTime = automaticSafetyDetectionTime;
        this.automaticGarbageClean = automaticGarbageClean;
        this.automaticGarbageCleanTime = automaticGarbageCleanTime;
        this.language = language;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getAbnormalPowerConsumption() {
        return this.abnormalPowerConsumption;
    }

    public void setAbnormalPowerConsumption(boolean abnormalPowerConsumption) {
        this.abnormalPowerConsumption = abnormalPowerConsumption;
        DbHelper.update(this);
    }

    public boolean getAutomaticSafetyDetection() {
        return this.automaticSafetyDetection;
    }

    public void setAutomaticSafetyDetection(boolean automaticSafetyDetection) {
        this.automaticSafetyDetection = automaticSafetyDetection;
        DbHelper.update(this);
    }

    public long getAutomaticSafetyDetectionTime() {
        return this.automaticSafetyDetectionTime;
    }

    public void setAutomaticSafetyDetectionTime(long automaticSafetyDetectionTime) {
        this.automaticSafetyDetectionTime = automaticSafetyDetectionTime;
        DbHelper.update(this);
    }

    public boolean getAutomaticGarbageClean() {
        return this.automaticGarbageClean;
    }

    public void setAutomaticGarbageClean(boolean automaticGarbageClean) {
        this.automaticGarbageClean = automaticGarbageClean;
        DbHelper.update(this);
        operateAutoClean(automaticGarbageClean);
    }

    public long getAutomaticGarbageCleanTime() {
        return this.automaticGarbageCleanTime;
    }

    public void setAutomaticGarbageCleanTime(long automaticGarbageCleanTime) {
        this.automaticGarbageCleanTime = automaticGarbageCleanTime;
        DbHelper.update(this);
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
        DbHelper.update(this);
    }

    public long getUseTimestamp() {
        return useTimestamp;
    }

    public void setUseTimestamp(long useTimestamp) {
        this.useTimestamp = useTimestamp;
        DbHelper.update(this);
    }

    public int getUsedDays(){
        int usedDays =  (int)((System.currentTimeMillis() - useTimestamp) / (24*60*60*1000));
        if(usedDays <= 0){
            usedDays = 1;
        }
        return usedDays;
    }

    public void operateAutoClean(boolean isOpen) {
    }
}
