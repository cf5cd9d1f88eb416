/*
 * Describes one scanned entry independent of its storage: D is the raw object from getData,
 * alongside size, dates, MIME type, icon and the enable, top and cleanable flags.
 */
package com.lanriza.clean.entity.filewalk;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface IFile<D> {

    boolean isEnable();

    void setEnable(boolean isEnable);

    boolean isTop();

    void setTop(boolean isTop);

    void setExists(boolean exists);

    boolean isCleanable();

    void setCleanable(boolean isCleanable);

    void clean();

    D getData();

    boolean isDirectory();

    boolean exists();

    void setParent(String parent);

    long length();
    long lastModified();

    String getLastModified();

    void setLastModifiedFormat(String format);

    String getName();

    String getParent();

    /**
     * Implementations not backed by a content URI keep this default and return null.
     */
    default Uri getUri() {
        return null;
    }

    String getPath();

    void setPath(String path);

    String getMimeType();

    void setMimeType(String mimeType);

    Object getSource();

    void setSource(Object source);

    Drawable getIcon();

    void setIcon(Drawable icon);
}
