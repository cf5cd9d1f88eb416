/*
 * Base observer for UsbLiveData: onChanged drops the null reset posted after each broadcast and
 * passes every real state to onUsbState.
 */
package com.z048.common.livedatas;

import androidx.lifecycle.Observer;

/**
 * USB变化类， 获取最新状态， 直接在onUsbState 中见
 */
public abstract class UsbObserver implements Observer<UsbLiveData.UsbState> {


    @Override
    public void onChanged(UsbLiveData.UsbState data) {
        if ( data != null ) {
            onUsbState( data );
        }
    }


    /**
     * USB连接状态改变后的回调
     * @param usbState usb状态，包含路径、名称及可用大小等
     */
    public abstract void onUsbState( UsbLiveData.UsbState usbState );

}
