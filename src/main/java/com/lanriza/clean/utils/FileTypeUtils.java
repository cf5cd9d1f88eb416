package com.lanriza.clean.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Detects a file's format from its first bytes (magic number) rather than its name.
 */
public class FileTypeUtils {

    /**
     * Header bytes in upper-case hex to the formats that start with them. Formats sharing a header
     * are joined by ';', most likely first.
     */
    private static final Map<String, String> FILE_TYPES = new LinkedHashMap<>();

    static {
        FILE_TYPES.put("FFD8FF", "jpg");
        FILE_TYPES.put("89504E47", "png");
        FILE_TYPES.put("47494638", "gif");
        FILE_TYPES.put("424D", "bmp");
        FILE_TYPES.put("25504446", "pdf");
        FILE_TYPES.put("504B0304", "zip;apk;jar;docx;xlsx;pptx");
        FILE_TYPES.put("52617221", "rar");
        FILE_TYPES.put("377ABCAF271C", "7z");
        FILE_TYPES.put("1F8B", "gz");
        FILE_TYPES.put("425A68", "bz2");
        FILE_TYPES.put("D0CF11E0", "doc;xls;ppt");
        FILE_TYPES.put("7B5C727466", "rtf");
        FILE_TYPES.put("3C3F786D6C", "xml");
        FILE_TYPES.put("494433", "mp3");
        FILE_TYPES.put("FFFB", "mp3");
        FILE_TYPES.put("4F676753", "ogg");
        FILE_TYPES.put("664C6143", "flac");
        FILE_TYPES.put("2321414D52", "amr");
        FILE_TYPES.put("1A45DFA3", "mkv;webm");
        FILE_TYPES.put("464C56", "flv");
        FILE_TYPES.put("3026B2758E66CF11", "wmv;wma");
        FILE_TYPES.put("000001BA", "mpg");
    }

    /**
     * Returns the detected format, e.g. "jpg" or "zip;apk;jar;docx;xlsx;pptx" when the header is
     * shared, or null when the header is unknown or there is no path (a document file has none).
     * Throws when the file cannot be read.
     */
    public static String getFileType(String path) throws IOException {
        if (path == null) return null;
        byte[] header = new byte[16];
        int length;
        try (InputStream inputStream = new FileInputStream(path)) {
            length = inputStream.read(header);
        }
        if (length <= 0) {
            return null;
        }
        // RIFF and ISO media files carry their kind after a size field.
        if (length >= 12) {
            String riff = new String(header, 0, 4, "ISO-8859-1");
            String kind = new String(header, 8, 4, "ISO-8859-1");
            if ("RIFF".equals(riff)) {
                if ("WEBP".equals(kind)) return "webp";
                if ("WAVE".equals(kind)) return "wav";
                if ("AVI ".equals(kind)) return "avi";
            }
            if ("ftyp".equals(new String(header, 4, 4, "ISO-8859-1"))) {
                if (kind.startsWith("3gp")) return "3gp";
                if (kind.startsWith("M4A")) return "m4a";
                if (kind.startsWith("qt")) return "mov";
                if (kind.startsWith("heic") || kind.startsWith("heix") || kind.startsWith("mif1")) return "heic";
                return "mp4";
            }
        }
        String hex = bytesToHex(header, length);
        for (Map.Entry<String, String> entry : FILE_TYPES.entrySet()) {
            if (hex.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static String bytesToHex(byte[] bytes, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }
}
