/*
 * Applies the same cache sift as the WalkFile version, but to WalkDocumentFile entries. A true
 * param accepts everything and skips the name checks. Otherwise directories are flagged by a fixed
 * name list, cache status comes from the tree by directory name, and a file is accepted when its
 * format equals one of seven entries.
 */
package com.lanriza.clean.entity.filewalk.sift;

import android.text.TextUtils;

import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.TreeSiftFunction;
import com.lanriza.clean.entity.filewalk.WalkDocumentFile;

public class SiftAppsCacheRFunction extends TreeSiftFunction<WalkDocumentFile, Boolean> {


    public SiftAppsCacheRFunction() {
    }

    public SiftAppsCacheRFunction(FileTreeCallback callback) {
        super(callback);
    }

    @Override
    public boolean isUnPassDirs(IFileTree fileTree, WalkDocumentFile file, Boolean param) {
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
    public Boolean dirRun(IFileTree fileTree, WalkDocumentFile file, Boolean param) {
        if (param != null && param) {
            return param;
        }

        boolean cacheDirs = fileTree.isCacheDirs(file.getName());
        return cacheDirs;
    }

    /**
     * Holds the same seven formats as the WalkFile version; change both lists together so the two
     * sifts agree.
     */
    String[] fileFormats = {"livelog", "cache", "elog", "log", "txt", "temp", "tmp"};

    @Override
    public boolean run(IFileTree fileTree, WalkDocumentFile file, Boolean param) {
        if (param != null && param) {
            return true;
        }

        // The format is looked up from the file name rather than from a path, as the WalkFile
        // version does. A null or empty result rejects the file.
        String mimeTypeByPath = fileTree.getFileFormat(file.getName());
        if (TextUtils.isEmpty(mimeTypeByPath)) {
            return false;
        }

        int length = fileFormats.length;
        for (int i = 0; i < length; i++) {
            // The format must equal an entry exactly.
            if (fileFormats[i].equals(mimeTypeByPath)) {
                return true;
            }
        }
        return false;
    }

}
