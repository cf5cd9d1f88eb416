/*
 * Receives scanner events: the result, file and progress callbacks default to doing nothing, while
 * directory changes, each found garbage, per-type completion and the stop check must be
 * implemented.
 */
package com.lanriza.clean.entity.garbage.scan;

import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.Garbage;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;

import java.util.List;

public interface ScanGarbageListener {
    default void onScanResult(List<? extends Garbage> result) {
    }

    default void onFileResult(IFile file) {
    }

    default void onProgress(float progress) {
    }

    void onScanDirChange(String dirPath);

    void onScanGarbage(IGarbage garbage);

    void onComplete(GarbageType type);

    boolean isBreak();
}
