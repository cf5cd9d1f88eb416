package com.lanriza.clean.entity.filewalk.sift;

import android.text.TextUtils;

import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.TreeSiftFunction;
import com.lanriza.clean.entity.filewalk.WalkFile;

/**
 * Picks root-level logs. It also skips "Android". Unlike the app cache lists, it has no "txt".
 */
public class SiftRootlogsFunction extends TreeSiftFunction<WalkFile, Boolean> {
    public SiftRootlogsFunction(FileTreeCallback callback) {
        super(callback);
    }

    String[] fileFormats = {"livelog", "cache", "elog", "log", "temp", "tmp"};

    /**
     * param is not consulted here, so these names are skipped even inside a cache directory.
     */
    @Override
    public boolean isUnPassDirs(IFileTree fileTree, WalkFile file, Boolean param) {
        String dirsName = file.getName();
        if ("Pictures".equals(dirsName)
                || "Music".equals(dirsName)
                || "Movies".equals(dirsName)
                || "DCIM".equals(dirsName)
                || "Android".equals(dirsName)
        ) {
            return true;
        }
        return false;
    }

    @Override
    public Boolean dirRun(IFileTree fileTree, WalkFile file, Boolean param) {
        // Once true, param stays true for all directories below.
        if (param != null && param) {
            return param;
        }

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
            // The format must equal an entry exactly.
            if (fileFormats[i].equals(mimeTypeByPath)) {
                return true;
            }
        }
        return false;
    }
}
