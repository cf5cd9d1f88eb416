/*
 * Contract for a scanner tied to one garbage type, where stopScan does nothing unless a scanner
 * overrides it.
 */
package com.lanriza.clean.entity.garbage.scan;

import com.lanriza.clean.entity.garbage.GarbageType;

public interface IScannerGarbage {

    GarbageType getType();

    void doScanGarbage(ScanGarbageListener listener);

    default void stopScan(){

    }
}
