/*
 * Shared base for scanners that stores one listener, so callbacks fired during a scan can reach it
 * through getListener.
 */
package com.lanriza.clean.entity.garbage.scan;

public abstract class BaseScanGarbage implements IScannerGarbage{

    private ScanGarbageListener mListener;

    public ScanGarbageListener getListener() {
        return mListener;
    }

    public void setListener(ScanGarbageListener listener) {
        this.mListener = listener;
    }
}
