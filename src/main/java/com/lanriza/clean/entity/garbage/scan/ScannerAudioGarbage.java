/*
 * Stores the listener, pauses the calling thread for one second and then reports completion for
 * the audio type without reporting any garbage; an interrupt during the pause is printed and
 * completion still follows.
 */
package com.lanriza.clean.entity.garbage.scan;

import com.lanriza.clean.entity.garbage.GarbageType;

class ScannerAudioGarbage extends BaseScanGarbage {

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
    public void stopScan() {
        super.stopScan();
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Audio;
    }
}
