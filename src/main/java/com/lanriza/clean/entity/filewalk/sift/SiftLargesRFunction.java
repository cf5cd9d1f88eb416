/*
 * Applies the same size-threshold sift as SiftLargesFunction to WalkDocumentFile entries. run
 * returns true when the length is at or above maxLenght.
 */
package com.lanriza.clean.entity.filewalk.sift;

import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.TreeSiftFunction;
import com.lanriza.clean.entity.filewalk.WalkDocumentFile;

public class SiftLargesRFunction extends TreeSiftFunction<WalkDocumentFile, Boolean> {
    /**
     * Threshold in bytes, set once by the constructor and compared inclusively.
     */
    long maxLenght;

    public SiftLargesRFunction(FileTreeCallback callback, long maxLenght) {
        super(callback);
        this.maxLenght = maxLenght;
    }

    @Override
    public boolean run(IFileTree fileTree, WalkDocumentFile file, Boolean param) {
        if (file.length() >= maxLenght) {
            return true;
        }
        return false;
    }
}
