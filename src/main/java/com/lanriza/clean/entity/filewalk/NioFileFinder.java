/*
 * Walks a directory tree with java.nio Files.walkFileTree instead of the parent's listing, polling
 * the sift function's callback so a scan can be aborted. It logs the elapsed time and the size of
 * the returned list.
 */
package com.lanriza.clean.entity.filewalk;

import android.text.TextUtils;

import com.z048.common.utils.Logger;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

public class NioFileFinder extends FileFinder {

    public NioFileFinder(boolean isObtainHidden) {
        super(isObtainHidden);
    }

    @Override
    public List<WalkFile> trees(String s, ITreeSiftFunction siftFunction, Object... param) {
        // A null or empty path returns a fresh empty list without touching the file system.
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        List<WalkFile> datas = new ArrayList<>();
        long beforeTime = System.currentTimeMillis();
        try {
            // Directories keep the default visitor behaviour; a null callback means the walk is
            // never cut short.
            Files.walkFileTree(Paths.get(s), new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                    return super.preVisitDirectory(dir, attrs);
                }

                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    if (siftFunction.getCallback() != null) {
                        if (siftFunction.getCallback().isScanBreak()) {
                            // TERMINATE ends the whole walk at once, not just the current
                            // directory.
                            return FileVisitResult.TERMINATE;
                        }
                    }
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
                    // Unreadable entries do not abort the walk; only a break request does.
                    if (siftFunction.getCallback() != null) {
                        if (siftFunction.getCallback().isScanBreak()) {
                            return FileVisitResult.TERMINATE;
                        }
                    }
                    if (siftFunction.getCallback() != null) {
                        if (siftFunction.getCallback().isScanBreak()) {
                            return FileVisitResult.TERMINATE;
                        }
                    }
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (IOException e) {
        }
        // Logged even after an IOException, because the exception is caught and not rethrown.
        Logger.e("Nio Scan timeStamp:" + (System.currentTimeMillis() - beforeTime) + "ms ,fileSize：" + datas.size());
        return datas;
    }

}
