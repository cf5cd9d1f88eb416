/*
 * Maps document ids onto files under the external storage root by taking everything after the
 * first colon, so each query, open, type lookup and delete reaches the file the id names. A
 * children query lists a folder and gives each child the parent id plus a slash and its name,
 * which keeps every id mappable back to its file. register installs the provider under the host
 * authority before the app resolves it, and grantThroughDialog must run while the app's grant
 * dialog is the latest one shown.
 */
package com.lanriza.clean.garbage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.dialog.AndroidRDialgo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The host's external storage documents provider ("com.android.externalstorage.documents"), which
 * a device has and Robolectric has not: document ids "primary:<path>" name files under
 * Environment.getExternalStorageDirectory(). It answers what the app asks of it through
 * DocumentFile and DocumentsContract: a folder's children, a document's content (read only) and
 * deleting a document.
 */
public class ExternalStorageDocuments extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * The tree URI of primary:Android/data; the test grant hands it back, and child ids below it
     * begin with primary:Android/data/.
     */
    public static final Uri ANDROID_DATA_TREE = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Android/data");

    public static void register() {
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, AUTHORITY);
    }

    /**
     * The grant as a person gives it: the app's dialog asks for the Android/data folder, OK opens
     * the system folder picker, which hands that folder back.
     */
    public static void grantThroughDialog(Activity activity) {
        // Takes the most recent dialog, so the call must follow the activity's grant request and
        // come before any other dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("without the Android/data grant the app asks for it", dialog instanceof AndroidRDialgo && dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Returns the picker's result with the tree URI and read and write grant flags, as a
        // person choosing Android/data would; the dialog must then be closed.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .setData(ANDROID_DATA_TREE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        assertFalse(dialog.isShowing());
    }

    static File file(String documentId) {
        // Everything after the first colon is the path: primary:Android/data/a/f.bin gives
        // <root>/Android/data/a/f.bin; an id with no colon is taken whole, because indexOf returns
        // -1 and the substring starts at 0.
        String path = documentId.substring(documentId.indexOf(':') + 1);
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String documentId = DocumentsContract.getDocumentId(uri);
        MatrixCursor cursor = new MatrixCursor(projection);
        // A URI ending in /children lists the folder its id names; any other URI describes the
        // document itself in one row.
        File[] files = uri.getPath().endsWith("/children") ? file(documentId).listFiles() : new File[]{file(documentId)};
        // listFiles gives null for a missing path or a plain file, which yields an empty cursor
        // instead of an error.
        if (files == null) {
            return cursor;
        }
        for (File f : files) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            // A child's id appends its name to the parent id, e.g. primary:Android/data plus
            // /com.example.a, so file() maps it back to that child.
            String id = uri.getPath().endsWith("/children") ? documentId + "/" + f.getName() : documentId;
            // Columns are filled in projection order, and any column not handled gets null, so
            // each row keeps the projection's width.
            for (String column : projection) {
                switch (column) {
                    case Document.COLUMN_DOCUMENT_ID: row.add(id); break;
                    case Document.COLUMN_DISPLAY_NAME: row.add(f.getName()); break;
                    case Document.COLUMN_MIME_TYPE: row.add(f.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream"); break;
                    // Folders report no size; files report their byte length.
                    case Document.COLUMN_SIZE: row.add(f.isDirectory() ? null : f.length()); break;
                    // Every row allows delete, so a delete the app asks for through
                    // DocumentsContract is not refused up front.
                    case Document.COLUMN_FLAGS: row.add(Document.FLAG_SUPPORTS_DELETE); break;
                    default: row.add(null);
                }
            }
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // DocumentsContract.deleteDocument reaches the provider through this method name, with the
        // document URI in EXTRA_URI.
        if ("android:deleteDocument".equals(method)) {
            Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
            // A failed File.delete throws, so the caller sees the document as not deleted instead
            // of a silent success.
            if (!file(DocumentsContract.getDocumentId(uri)).delete()) {
                throw new IllegalStateException("cannot delete " + uri);
            }
            return new Bundle();
        }
        // Any other method call gets no answer.
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored: content is always opened read-only.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        File f = file(DocumentsContract.getDocumentId(uri));
        return f.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, delete and update through these methods change nothing; only the call-based
        // delete removes files.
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
