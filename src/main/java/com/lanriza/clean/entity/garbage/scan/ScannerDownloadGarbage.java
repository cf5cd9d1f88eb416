/*
 * Reports completion for the Download type without any garbage, after blocking the calling thread
 * for about one second. An interrupted sleep is only printed, and completion is still sent.
 */
package com.lanriza.clean.entity.garbage.scan;

import com.lanriza.clean.entity.garbage.GarbageType;

class ScannerDownloadGarbage extends BaseScanGarbage {

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        setListener(listener);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Download;
    }

    @Override
    public void stopScan() {

    }
}
