/*
 * Two path helpers: one asks the media scanner to index a list of files, and the other extracts a
 * short file extension from a path.
 */
package com.lanriza.clean.smasher;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.lanriza.kit.base.BaseApplication;

import java.util.List;

public class Traverser {
    /**
     * A null or empty list does nothing. The scan passes no MIME types and no completion callback.
     */
    public static void notifyMediaDatab(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        final String[] newPaths = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            newPaths[i] = paths.get(i);
        }
        MediaScannerConnection.scanFile(BaseApplication.getInstance(), newPaths, null, null);
    }

    /**
     * Returns the text after the last dot only when that dot comes after the last slash.
     * "/a/b.jpeg" gives "jpeg", while "/a.b/c" gives null. An empty extension, or one longer than
     * six characters as in "x.backup1", also gives null.
     */
    public static String getFileFormat(String filePath) {
        String format = null;
        if (!TextUtils.isEmpty(filePath)) {
            int extIndex = filePath.lastIndexOf(".");
            if (extIndex > filePath.lastIndexOf("/")) {
                format = filePath.substring(extIndex + 1);
                if (TextUtils.isEmpty(format) || format.length() > 6) {
                    return null;
                }
            }
        }
        return format;
    }
}
