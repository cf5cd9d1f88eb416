/*
 * Picks cache-like files during a walk of a WalkFile tree. A true Boolean param short-circuits all
 * three hooks: isUnPassDirs returns false, dirRun returns true and run accepts every file. With a
 * false or null param, directories named after a fixed set of chat and image folders are flagged.
 * dirRun then asks the tree whether the directory name is a cache directory, and files are
 * accepted by their reported format.
 */
package com.lanriza.clean.entity.filewalk.sift;

import android.text.TextUtils;

import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.TreeSiftFunction;
import com.lanriza.clean.entity.filewalk.WalkFile;

public class SiftAppsCacheFunction extends TreeSiftFunction<WalkFile, Boolean> {
    public SiftAppsCacheFunction(FileTreeCallback callback) {
        super(callback);
    }

    /**
     * An extension matches only if it equals an entry, so "log", "elog" and "livelog" all
     * match.
     */
    String[] fileFormats = {"livelog", "cache", "elog", "log", "txt", "temp", "tmp"};


    /**
     * Leaves the callback to whatever the base class's no-argument constructor sets.
     */
    public SiftAppsCacheFunction() {
    }

    @Override
    public boolean isUnPassDirs(IFileTree fileTree, WalkFile file, Boolean param) {
        if (param != null && param) {
            return false;
        }

        String fileName = file.getName();
        if ("MicroMsg".equals(fileName)
                || "image".equals(fileName)
                || "images".equals(fileName)
                || "emoji".equals(fileName)
                || "etc".equals(fileName)
        ) {
            return true;
        }
        return false;
    }

    @Override
    public Boolean dirRun(IFileTree fileTree, WalkFile file, Boolean param) {
        if (param != null && param) {
            return param;
        }

        // Only the name is passed, not the path, so a directory with a given name gets the same
        // answer wherever it sits.
        boolean cacheDirs = fileTree.isCacheDirs(file.getName());
        return cacheDirs;
    }

    @Override
    public boolean run(IFileTree fileTree, WalkFile file, Boolean param) {
        if (param != null && param) {
            return true;
        }

        String mimeTypeByPath = fileTree.getFileFormat(file.getPath());
        if (TextUtils.isEmpty(mimeTypeByPath)) {
            return false;
        }

        int length = fileFormats.length;
        for (int i = 0; i < length; i++) {
            // The format must equal the entry exactly. A format "mp" does not match "temp".
            if (fileFormats[i].equals(mimeTypeByPath)) {
                return true;
            }
        }
        return false;
    }

}
