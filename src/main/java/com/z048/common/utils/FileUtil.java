/*
 * Reads a whole InputStream into memory as UTF-8 text; the stream is closed even when a read
 * throws.
 */
package com.z048.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String inputStream2String(InputStream inputStream) throws IOException {
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // Decoding once at the end keeps a multi-byte character split across two reads intact.
            return out.toString("UTF-8");
        }
    }
}
