package com.lanriza.clean.filemgr;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanriza.clean.app.LockBoxHelper;
import com.lanriza.clean.entity.mediacollecter.DownloadCollecter;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Files on the external storage of the test and the host's media store ("media" provider) that
 * indexes them: each file written with {@link #add} gets a row with its path and MIME type, as
 * the system media scanner gives it. The app's collectors find files through that table.
 */
public class Media extends ContentProvider {
    private final List<String[]> rows = new ArrayList<>();

    /**
     * Registers the media store for this test. The app works out some storage paths once per
     * process (a device has one storage root); each Robolectric test has its own root, so those
     * are worked out again here.
     */
    public static Media install() {
        LockBoxHelper.parentDirPath = null;
        setStatic(DownloadCollecter.class, "downloadPath", (root().getAbsolutePath() + "/Download/").toUpperCase());
        setStatic(DownloadCollecter.class, "browserDownloadPath", (root().getAbsolutePath() + "/Browser/Download/").toUpperCase());
        return Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /** Writes {@code size} bytes to root()/relativePath (last modified at {@code modified}) and indexes it. */
    public File add(String relativePath, String mime, int size, long modified) throws IOException {
        File file = write(relativePath, size, modified);
        rows.add(new String[]{file.getPath(), mime});
        return file;
    }

    /** Writes a file that the media store does not know. */
    public static File write(String relativePath, int size, long modified) throws IOException {
        File file = new File(root(), relativePath);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (relativePath.hashCode() + i);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        file.setLastModified(modified);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (projection == null) {
            projection = new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        boolean images = uri.getPathSegments().contains("images");
        for (String[] row : rows) {
            if (images && !row[1].startsWith("image/")) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (MediaStore.MediaColumns.DATA.equals(projection[i])) {
                    values[i] = row[0];
                } else if (MediaStore.MediaColumns.MIME_TYPE.equals(projection[i])) {
                    values[i] = row[1];
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
