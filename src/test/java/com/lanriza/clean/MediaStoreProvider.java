package com.lanriza.clean;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's media store for the tests: rows inserted under content://media/... are returned by
 * queries of any media table (of the images table: the image rows), with their _id, _data,
 * mime_type and _size, as the system media scanner gives them.
 */
public class MediaStoreProvider extends ContentProvider {
    final List<ContentValues> rows = new ArrayList<>();

    /** Registers the media store with the test's content resolver. */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Puts a file in the media store, as the media scanner would. */
    public static void add(File file, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Files.getContentUri("external"), values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
        MatrixCursor cursor = new MatrixCursor(projection == null ? columns : projection);
        boolean images = uri.getPathSegments().contains("images");
        for (int i = 0; i < rows.size(); i++) {
            ContentValues row = rows.get(i);
            String mimeType = row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            if (images && (mimeType == null || !mimeType.startsWith("image/"))) {
                continue;
            }
            Object[] values = new Object[cursor.getColumnCount()];
            for (int c = 0; c < values.length; c++) {
                String name = cursor.getColumnName(c);
                values[c] = MediaStore.MediaColumns._ID.equals(name) ? (Object) (i + 1L) : row.get(name);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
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
