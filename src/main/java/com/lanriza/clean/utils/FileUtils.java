package com.lanriza.clean.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MIME types by extension, opening and sharing files through the app's FileProvider, moving
 * files and reading/writing small text files.
 */
public class FileUtils {

    /**
     * MIME type of a file whose type is unknown.
     */
    private static final String UNKNOWN_MIME_TYPE = "*/*";

    /**
     * Lower-case extension, without the dot, to MIME type.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[][] table = {
                // image
                {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
                {"bmp", "image/bmp"}, {"webp", "image/webp"}, {"heic", "image/heic"}, {"heif", "image/heif"},
                {"ico", "image/x-icon"}, {"svg", "image/svg+xml"},
                // video
                {"mp4", "video/mp4"}, {"m4v", "video/x-m4v"}, {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"},
                {"webm", "video/webm"}, {"avi", "video/x-msvideo"}, {"mov", "video/quicktime"},
                {"flv", "video/x-flv"}, {"wmv", "video/x-ms-wmv"}, {"mpg", "video/mpeg"}, {"mpeg", "video/mpeg"},
                {"ts", "video/mp2t"}, {"rm", "application/vnd.rn-realmedia"}, {"rmvb", "application/vnd.rn-realmedia-vbr"},
                // audio
                {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"ogg", "audio/ogg"}, {"flac", "audio/flac"},
                {"aac", "audio/aac"}, {"m4a", "audio/mp4"}, {"amr", "audio/amr"}, {"wma", "audio/x-ms-wma"},
                {"mid", "audio/midi"}, {"midi", "audio/midi"}, {"opus", "audio/ogg"},
                // documents
                {"txt", "text/plain"}, {"log", "text/plain"}, {"csv", "text/csv"}, {"html", "text/html"},
                {"htm", "text/html"}, {"xml", "text/xml"}, {"json", "application/json"}, {"rtf", "application/rtf"},
                {"pdf", "application/pdf"}, {"doc", "application/msword"},
                {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"xls", "application/vnd.ms-excel"},
                {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                {"ppt", "application/vnd.ms-powerpoint"},
                {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
                // archives and packages
                {"apk", "application/vnd.android.package-archive"}, {"zip", "application/zip"},
                {"rar", "application/x-rar-compressed"}, {"7z", "application/x-7z-compressed"},
                {"gz", "application/gzip"}, {"tar", "application/x-tar"}, {"bz2", "application/x-bzip2"},
                {"jar", "application/java-archive"},
        };
        for (String[] entry : table) {
            MIME_TYPES.put(entry[0], entry[1]);
        }
    }

    /**
     * MIME type from the extension of a path or file name, e.g. "image/jpeg" for "a/b.JPG";
     * UNKNOWN_MIME_TYPE when there is no known extension.
     */
    public static String getMIMEType(String path) {
        if (path == null) return UNKNOWN_MIME_TYPE;
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex < 0) {
            return UNKNOWN_MIME_TYPE;
        }
        return getMIMETypeWithFormat(name.substring(dotIndex + 1));
    }

    /**
     * MIME type of a format (extension without the dot), e.g. "video/mp4" for "mp4";
     * UNKNOWN_MIME_TYPE when unknown.
     */
    public static String getMIMETypeWithFormat(String format) {
        String mimeType = MIME_TYPES.get(format.toLowerCase());
        return mimeType == null ? UNKNOWN_MIME_TYPE : mimeType;
    }

    public static void openFiles(Context context, File file) {
        openFiles(context, file, getMIMEType(file.getPath()));
    }

    /**
     * Offers the apps that can view the file; the chooser also tells the user when there is none.
     */
    public static void openFiles(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Shares one file with ACTION_SEND, several with ACTION_SEND_MULTIPLE. The type is the files'
     * common MIME type, or UNKNOWN_MIME_TYPE when they differ.
     */
    public static void shareFiles(Context context, List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        String mimeType = null;
        for (File file : files) {
            uris.add(getUri(context, file));
            String type = getMIMEType(file.getPath());
            mimeType = mimeType == null || mimeType.equals(type) ? type : UNKNOWN_MIME_TYPE;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * content:// Uri from the app's FileProvider, authority package name + ".fileprovider".
     */
    private static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Moves a file, creating the target's folder. Renames when possible, otherwise copies and
     * deletes the source. Failures are only printed.
     */
    public static void moveFile(String fromPath, String toPath) {
        File from = new File(fromPath);
        File to = new File(toPath);
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (from.renameTo(to)) {
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        from.delete();
    }

    /**
     * Whole file as UTF-8 text; null when it cannot be read.
     */
    public static String readFileData(String path) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[(int) new File(path).length()];
            int offset = 0;
            int read;
            while (offset < buffer.length && (read = in.read(buffer, offset, buffer.length - offset)) != -1) {
                offset += read;
            }
            return new String(buffer, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the file's content with data as UTF-8. Failures are only printed.
     */
    public static void writeFileData(File file, String data) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
