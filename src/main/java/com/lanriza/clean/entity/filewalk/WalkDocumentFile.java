/*
 * Wraps a DocumentFile with the name, size, directory flag and URI captured when it was listed, so
 * reads do not query the provider again. The entry counts as existing from creation, and only a
 * successful delete clears that flag. Path, parent and MIME type stay null until their setters are
 * called.
 */
package com.lanriza.clean.entity.filewalk;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.lanriza.clean.Constant;

import java.io.Serializable;
import java.util.Date;

/**
 * 基于 DocumentFile 的文件目录枚举读写封装类
 */
public class WalkDocumentFile implements IFile<DocumentFile>, Serializable {
    String path;
    String name;
    Object source;
    DocumentFile data;
    Uri uri;
    boolean isDir;
    boolean exists;
    long length;
    Drawable icon;
    String mimeType;
    String parent;
    /**
     * Holds already formatted date text, not a pattern: a value given to setLastModifiedFormat is
     * returned unchanged by getLastModified.
     */
    String dateFormat;
    boolean isEnable = true; // 默认状态开启
    boolean isTop;
    boolean isCleanable;

    public WalkDocumentFile(DocumentFile file, Uri uri, String name, long length, boolean isDir) {
        this.name = name;
        this.length = length;
        this.isDir = isDir;
        this.uri = uri;
        this.data = file;
        exists = true;
    }

    @Override
    public Uri getUri() {
        // Falls back to the wrapped DocumentFile's URI once and caches it; returns null when both
        // are null.
        if (uri == null && data != null) {
            uri = data.getUri();
        }
        return uri;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DocumentFile getData() {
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
        return exists;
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
        return length;
    }

    @Override
    public boolean isDirectory() {
        return isDir;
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

    public void delete() {
        try {
            // Skipped when there is no DocumentFile or it is already marked gone; exists is
            // cleared only when the provider reports success, and any Throwable leaves the state
            // unchanged.
            if (data != null && exists()) {
                if (data.delete()) {
                    this.exists = false;
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void setLastModifiedFormat(String format) {
        this.dateFormat = format;
    }

    @Override
    public long lastModified() {
        // No modification time is kept, so this is 0 and getLastModified yields an empty string.
        return 0;
    }

    @Override
    public String getLastModified() {
        if (lastModified() == 0) {
            return "";
        }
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

    @Override
    public void clean() {
        // Cleaning deletes the wrapped document through delete.
        delete();
    }
}
