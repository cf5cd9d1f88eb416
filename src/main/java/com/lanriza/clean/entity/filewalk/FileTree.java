/*
 * Base for file-tree walkers plus static factories: getTreeApi returns a File-based finder below
 * API 30 and a DocumentFile-based one from API 30 on. Subclasses supply trees and convert. This
 * class keeps the hidden-file and progress flags, resolves MIME types and decides whether a name
 * looks like a cache, log or temp folder.
 */
package com.lanriza.clean.entity.filewalk;

import android.os.Build;
import android.text.TextUtils;

import com.lanriza.clean.entity.filewalk.sift.SiftNormalFunction;
import com.lanriza.clean.smasher.Traverser;
import com.lanriza.clean.utils.FileTypeUtils;
import com.lanriza.clean.utils.FileUtils;

import java.io.FileFilter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"UnusedReturnValue", "all"})
public abstract class FileTree<D extends IFile> implements IFileTree<D> {

    public static final Map EMPTY_LINKED_MAP = new LinkedHashMap();

    public static SiftNormalFunction siftNormalFunction;

    // Accepts a file only when File.isHidden reports false.
    public static FileFilter fileFilter = file -> {
        return !file.isHidden();
    };

    // API 30 is Android 11; the DocumentFile path takes no hidden-file flag, so isObtainHidden
    // only affects the File finder.
    public static IFileTree getTreeApi(boolean isObtainHidden) {
        if (Build.VERSION.SDK_INT < 30)
            return getTreeWithFileApi(isObtainHidden); // Android 11 以下使用 File API
        return getTreeWithDocumentFileApi();
    }

    public static IFileTree getTreeWithFileApi(boolean isObtainHidden) {
        return new FileFinder(isObtainHidden);
    }

    public static IFileTree getTreeWithDocumentFileApi() {
        return new DocumentFileFinder();
    }

    // Every call reuses one process-wide instance and replaces its callback, so two scans started
    // back to back both report to the callback passed last.
    public static SiftNormalFunction getSiftNormal(FileTreeCallback callback) {
        if (siftNormalFunction == null) {
            siftNormalFunction = new SiftNormalFunction(null);
        }
        siftNormalFunction.setCallback(callback);
        return siftNormalFunction;
    }

    // 缓存类目录名
    final String dirTemp = "temp";
    final String dirCache = "cache";
    final String dirCrash = "crash";
    final String dirTrash = "trash";
    final String dirTbs = "tbs";
    final String dirTbslog = "tbslog";
    final String dirLog = "log";
    final String dirLogs = "logs";
    final String dirTrace = "trace";
    final String dirTmp = "tmp";
    final String dirXlog = "xlog";

    private boolean isSupportProgressUpdate; // 是否支持进度回调
    private boolean obtainHidden;

    public FileTree() {
    }

    public FileTree(boolean obtainHidden) {
        this.obtainHidden = obtainHidden;
    }

    public boolean isObtainHidden() {
        return obtainHidden;
    }

    public boolean isSupportProgressUpdate() {
        return isSupportProgressUpdate;
    }

    @Override
    public void setIsSupportProgressUpdate(boolean isSupportProgressUpdate) {
        this.isSupportProgressUpdate = isSupportProgressUpdate;
    }

    @Override
    public String getFileFormat(String path) {
        return Traverser.getFileFormat(path);
    }

    @Override
    public String getFileMimeType(String path, boolean isEvaluate) {
        // Stays null unless content sniffing is requested and succeeds; an IOException is only
        // printed, so the extension lookup below is the fallback.
        String fileTypeM = null;
        if(isEvaluate) {
            try {
                fileTypeM = FileTypeUtils.getFileType(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String mimeType;
        if (!TextUtils.isEmpty(fileTypeM)) {
            // Only the part before the first semicolon is used when there are several parts, so
            // "a;b" maps by "a"; "a;" splits to one element because trailing empty strings are
            // dropped, so the whole "a;" is looked up.
            String[] split = fileTypeM.split(";");
            if (split != null && split.length > 1) {
                mimeType = FileUtils.getMIMETypeWithFormat(split[0]);
            } else {
                mimeType = FileUtils.getMIMETypeWithFormat(fileTypeM);
            }
        } else {
            mimeType = FileUtils.getMIMEType(path);
        }
        return mimeType;
    }

    // 判断目录名是否属于缓存类目录
    @Override
    public boolean isCacheDirs(String path) {
        // Null or empty input is never treated as a cache directory.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String pathStr = path.toLowerCase();

        // Checked first because a name ending in xlog also ends in log and would otherwise match
        // the log rule below.
        if (pathStr.endsWith(dirXlog)) {
            return false;
        }

        // Tests run on the whole lowercased string, so suffix and contains checks work on full
        // paths, but the startsWith checks only hit on a bare name; e.g. "Cache_img" matches by
        // prefix, "/sdcard/x/Temp" by suffix and "mycrashdump" by containment.
        return pathStr.endsWith(dirCache)
                || pathStr.startsWith(dirCache)
                || pathStr.endsWith(dirLog)
                || pathStr.endsWith(dirLogs)
                || pathStr.endsWith(dirTemp)
                || pathStr.endsWith(dirTmp)
                || pathStr.contains(dirCrash)
                || pathStr.endsWith(dirTrash)
                || pathStr.endsWith(dirTbs) || pathStr.startsWith("tbs_") // 出现这两种命名的tbs目录
                || pathStr.equals(dirTbslog)
                || pathStr.endsWith(dirTrace)
                ;
    }
}
