/*
 * Accepts each WalkFile whose length reaches a byte threshold fixed at construction.
 */
package com.lanriza.clean.entity.filewalk.sift;

import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.TreeSiftFunction;
import com.lanriza.clean.entity.filewalk.WalkFile;

public class SiftLargesFunction extends TreeSiftFunction<WalkFile, Boolean> {
    long maxLenght;

    public SiftLargesFunction(FileTreeCallback callback, long maxLenght) {
        super(callback);
        this.maxLenght = maxLenght;
    }

    @Override
    public boolean run(IFileTree fileTree, WalkFile file, Boolean param) {
        // The test is inclusive: with maxLenght 1048576, a file of exactly 1048576 bytes matches.
        // A threshold of 0 matches every file, empty ones included.
        if (file.length() >= maxLenght) {
            return true;
        }
        return false;
    }
}
