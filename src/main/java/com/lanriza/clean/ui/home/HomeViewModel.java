/*
 * Builds a fresh DeviceInfo at construction and whenever it is asked to again, stores it in the
 * shared Config, and posts it under the storage_used_change key for observers.
 */
package com.lanriza.clean.ui.home;

import com.lanriza.clean.Config;
import com.lanriza.clean.entity.DeviceInfo;
import com.lanriza.kit.base.BaseViewModel;

public class HomeViewModel extends BaseViewModel {
    public HomeViewModel() {
        scanDeviceUsedChange();
    }

    public void scanDeviceUsedChange() {
        DeviceInfo deviceInfo = new DeviceInfo();
        Config.get().setDeviceInfo(deviceInfo);
        postValue("storage_used_change",deviceInfo);
    }
}
