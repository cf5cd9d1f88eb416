/*
 * Reads file entries from the Android MediaStore instead of walking directories: one method lists
 * image rows, the other lists every external file row along with its MIME type. Both open a cursor
 * through the application's ContentResolver and keep entries whose path still exists on disk.
 * Paths that no longer exist are handed to MediaScannerConnection so the media database can rescan
 * them. The cursor is closed in a finally block, and exceptions are printed while the list built
 * so far is returned.
 */
package com.lanriza.clean.entity.filewalk;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lanriza.clean.CustomApplication;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbFileFinder extends FileTree<WalkFile> {


    @Override
    public WalkFile convert(String path) {
        return null;
    }


    @Override
    public List<WalkFile> trees(WalkFile file, ITreeSiftFunction function, Object... args) {
        return null;
    }

    /**
     * Returns existing image files, newest first. All columns are requested, so DATA is looked up
     * by name on each row, and rows with an empty path are skipped. A null cursor or any query
     * failure lands in the catch, which gives an empty or partial list.
     */
    public List<WalkFile> getImageFilesFromDb() {
        List<WalkFile> result = new ArrayList<>();
        List<String> absolutePaths = new ArrayList<>();
        Cursor imageCursor = null;
        try {
            imageCursor = CustomApplication.getInstance().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            while (imageCursor.moveToNext()) {
                int index = imageCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                String absolutePath = imageCursor.getString(index);
                if (!TextUtils.isEmpty(absolutePath)) {
                    WalkFile file = new WalkFile(absolutePath);
                    if (file.exists()) {
                        result.add(file);
                    } else {
                        absolutePaths.add(absolutePath);
                    }
                }
            }
            // Stale paths are copied into an array because scanFile takes a String[]. The scan
            // runs asynchronously with no callback here, so the list returned by this call does
            // not reflect it.
            String[] scanFiles = new String[absolutePaths.size()];
            for (int i = 0; i < absolutePaths.size(); i++) {
                scanFiles[i] = absolutePaths.get(i);
            }
            if (scanFiles.length > 0) {
                MediaScannerConnection.scanFile(BaseApplication.getInstance(), scanFiles, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (imageCursor != null) {
                imageCursor.close();
            }
        }
        if (!result.isEmpty()) {
            // Sorts by lastModified, descending: a file modified at 2000 ms comes before one
            // modified at 1000 ms.
            Collections.sort(result, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
        }
        return result;
    }

    /**
     * Static listing of every non-empty regular file in the MediaStore files table, with its MIME
     * type and parent folder name attached. It logs the count and the elapsed milliseconds.
     */
    public static List<WalkFile> getFilesFromDb() {
        long start = System.currentTimeMillis();
        List<WalkFile> result = new ArrayList<>();
        List<String> absolutePaths = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only DATA and MIME_TYPE are projected, so columns 0 and 1 are read by position.
            cursor = CustomApplication.getInstance().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE},
                    null,
                    null, null);
            while (cursor.moveToNext()) {
                String absolutePath = cursor.getString(0);
                String mime = cursor.getString(1);
                WalkFile file = new WalkFile(absolutePath);
                if (file.exists()) {
                    if (mime == null) {
                        mime = "*/*";
                    }
                    file.setMimeType(mime);
                    if (!file.isDirectory() && file.length() > 0) {
                        // The parent is the last folder name, not a path:
                        // /storage/emulated/0/DCIM/a.jpg is cut to /storage/emulated/0/DCIM, then
                        // to DCIM.
                        String last = absolutePath.substring(0, absolutePath.lastIndexOf("/"));
                        last=last.substring(last.lastIndexOf("/") + 1);
                        file.setParent(last);
                        result.add(file);
                    }
                } else {
                    // Rows whose file is gone are queued for a media rescan, as in the image
                    // listing.
                    absolutePaths.add(absolutePath);
                }
            }
            String[] scanFiles = new String[absolutePaths.size()];
            for (int i = 0; i < absolutePaths.size(); i++) {
                scanFiles[i] = absolutePaths.get(i);
            }
            if (scanFiles.length > 0) {
                MediaScannerConnection.scanFile(BaseApplication.getInstance(), scanFiles, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        long end = System.currentTimeMillis();
        Logger.e("scan files number=" + result.size() + " ,time==" + (end - start));

        return result;
    }

}
