package com.lanriza.clean.filemgr;

import android.os.Environment;

import com.lanriza.clean.MediaStoreProvider;
import com.lanriza.clean.app.LockBoxHelper;
import com.lanriza.clean.entity.mediacollecter.DownloadCollecter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Files on the external storage of the test and the host's media store (MediaStoreProvider) that
 * indexes them: each file written with {@link #add} gets a row with its path and MIME type. The
 * app's collectors find files through that table.
 */
public class Media {

    /**
     * Registers the media store for this test. The app works out some storage paths once per
     * process (a device has one storage root); each Robolectric test has its own root, so those
     * are worked out again here.
     */
    public static Media install() {
        LockBoxHelper.parentDirPath = null;
        setStatic(DownloadCollecter.class, "downloadPath", (root().getAbsolutePath() + "/Download/").toUpperCase());
        setStatic(DownloadCollecter.class, "browserDownloadPath", (root().getAbsolutePath() + "/Browser/Download/").toUpperCase());
        MediaStoreProvider.install();
        return new Media();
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
        MediaStoreProvider.add(file, mime);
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
}
