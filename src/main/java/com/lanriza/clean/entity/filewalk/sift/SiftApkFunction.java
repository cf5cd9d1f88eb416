/*
 * Filters a file walk for APK files. isUnPassDirs flags directories by name alone, and run tests
 * each file by the format the tree reports for its path.
 */
package com.lanriza.clean.entity.filewalk.sift;

import android.text.TextUtils;

import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.TreeSiftFunction;
import com.lanriza.clean.entity.filewalk.WalkFile;

public class SiftApkFunction extends TreeSiftFunction<WalkFile, Object> {

    public SiftApkFunction(FileTreeCallback callback) {
        super(callback);
    }

    @Override
    public boolean isUnPassDirs(IFileTree fileTree, WalkFile file, Object param) {

        String dirsName = file.getName();
        // True only for an exact, case-sensitive match on one of four names, so "dcim" or
        // "Pictures2" returns false.
        if ("Pictures".equals(dirsName)
                || "Music".equals(dirsName)
                || "Movies".equals(dirsName)
                || "DCIM".equals(dirsName)
        ) {
            return true;
        }
        return false;
    }

    @Override
    public boolean run(IFileTree fileTree, WalkFile file, Object param) {
        String mimeTypeByPath = fileTree.getFileFormat(file.getPath());
        if (TextUtils.isEmpty(mimeTypeByPath)) {
            return false;
        }

        // A null or empty format was already rejected, so a name such as "game.apk.1" passes only
        // when the tree reports some format for it.
        return mimeTypeByPath.equals("apk") || file.getName().contains(".apk.");
    }
}
