/*
 * Reports nothing for the Video type: doScanGarbage only stores the listener and signals
 * completion at once, and stopScan does nothing.
 */
package com.lanriza.clean.entity.garbage.scan;

import com.lanriza.clean.entity.garbage.GarbageType;

class ScannerVideoGarbage extends BaseScanGarbage {
    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        this.setListener(listener);
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Video;
    }

    @Override
    public void stopScan() {

    }
}
