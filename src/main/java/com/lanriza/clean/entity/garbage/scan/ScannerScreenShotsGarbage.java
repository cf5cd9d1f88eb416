/*
 * Reports nothing for the ScreenShots type: doScanGarbage only stores the listener and signals
 * completion at once, and stopScan does nothing.
 */
package com.lanriza.clean.entity.garbage.scan;

import com.lanriza.clean.entity.garbage.GarbageType;

class ScannerScreenShotsGarbage extends BaseScanGarbage {
    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        this.setListener(listener);
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.ScreenShots;
    }

    @Override
    public void stopScan() {

    }
}
