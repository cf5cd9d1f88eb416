package com.lanriza.clean.entity.filewalk;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.Constant;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 基于 java.io.File 的文件目录枚举读写封装类
 */
public class WalkFile implements IFile<File>, Serializable {
    String path;
    String parent;
    Object source;
    File data;
    /**
     * Cleared by clean or setExists(false); exists also asks the file system.
     */
    boolean exists = true;
    Drawable icon;
    String mimeType;
    String dateFormat;
    /**
     * New entries start enabled.
     */
    boolean isEnable = true; // 默认状态开启
    boolean isTop;
    boolean isCleanable;
    /**
     * The length the file had when clean() deleted it.
     */
    long cleanedLength;

    /**
     * Path and parent are taken from the file; directory, length and dates are read from the
     * file system on each call, except that a file deleted by clean() keeps its length.
     */
    public WalkFile(File file) {
        this.data = file;
        this.path = file.getPath();
        this.parent = file.getParent();
    }

    public WalkFile(String path) {
        this(new File(path));
    }

    /**
     * The underlying files, in the same order, e.g. for sharing.
     */
    public static List<File> convertFileList(List<WalkFile> walkFiles) {
        List<File> files = new ArrayList<>();
        for (WalkFile walkFile : walkFiles) {
            files.add(walkFile.getData());
        }
        return files;
    }

    @Override
    public String getName() {
        return data.getName();
    }

    @Override
    public File getData() {
        return data;
    }

    @Override
    public String getParent() {
        return parent;
    }

    @Override
    public void setParent(String parent) {
        this.parent = parent;
    }

    @Override
    public void setExists(boolean exists) {
        this.exists = exists;
    }

    @Override
    public boolean exists() {
        return exists && data.exists();
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public long length() {
        return data.exists() ? data.length() : cleanedLength;
    }

    @Override
    public boolean isDirectory() {
        return data.isDirectory();
    }

    @Override
    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public Object getSource() {
        return source;
    }

    @Override
    public void setSource(Object object) {
        this.source = object;
    }

    @Override
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void setLastModifiedFormat(String format) {
        this.dateFormat = format;
    }

    @Override
    public long lastModified() {
        return data.lastModified();
    }

    @Override
    public String getLastModified() {
        if (lastModified() == 0) {
            return "";
        }
        // dateFormat holds formatted text, not a pattern: the first result is cached, and
        // setLastModifiedFormat replaces that text.
        if (dateFormat == null) {
            dateFormat = Constant.SIMPLE_DATE_FORMAT_L1.format(new Date(lastModified()));
        }
        return dateFormat;
    }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    public boolean isTop() {
        return isTop;
    }

    @Override
    public void setTop(boolean top) {
        isTop = top;
    }

    @Override
    public boolean isCleanable() {
        return isCleanable;
    }

    @Override
    public void setCleanable(boolean cleanable) {
        isCleanable = cleanable;
    }

    /**
     * Cleaning is deletion. Does nothing once exists is false; exists turns false only when
     * delete reports success. Any Throwable is swallowed and the state stays as it was.
     */
    @Override
    public void clean() {
        try {
            if (exists()) {
                cleanedLength = data.length();
                if (data.delete()) {
                    this.exists = false;
                }
            }
        } catch (Throwable e) {
        }
    }
}
