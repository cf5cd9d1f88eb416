/*
 * Loads CPU details on the io scheduler and posts them under "result". It also refreshes
 * temperature and running-core values in a caller's map and signals "refresh".
 */
package com.lanriza.clean.viewmodel;

import com.lanriza.clean.utils.CPUMgr;
import com.lanriza.clean.utils.CPUSort;
import com.lanriza.kit.base.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.LinkedHashMap;

public class CpuViewModel extends BaseViewModel {

    public void getCpuInfo() {
        Observable.just(true)
                .map((t)-> CPUMgr.getDeviceCpuInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> postValue("result", map));
    }

    public void refreshData(LinkedHashMap<CPUSort,Object> map) {
        map.put(CPUSort.Temperature, CPUMgr.getCpuTemp());
        // Mutates the caller's map in place, and the map must already hold an Integer under Cores,
        // because that value is cast and passed to getRunningProcessor.
        map.put(CPUSort.RunningCores, CPUMgr.getRunningProcessor((Integer) map.get(CPUSort.Cores)));
        postValue("refresh",true);
    }

}
