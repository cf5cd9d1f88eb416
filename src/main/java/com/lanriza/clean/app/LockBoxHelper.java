/*
 * Keeps files in a hidden per-device folder under external storage and stores a passcode string in
 * a file inside that folder. checkParentDir builds the shared static parentDirPath on first use
 * from the MD5 hex of Build.DEVICE and creates the folder; every other method except getFileName
 * calls it first, so the path is set before they use it. moveTo turns a file's directory path into
 * part of its new name by swapping each "/" for INFITER_KEY, and moveOut swaps back to rebuild the
 * path under external storage. getLocks lists the folder as WalkFile objects, and getFileName
 * recovers the last name segment.
 */
package com.lanriza.clean.app;

import android.os.Build;
import android.text.TextUtils;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.utils.FileUtils;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LockBoxHelper {

    /**
     * Name of the passcode file, joined directly onto parentDirPath, which already ends in "/".
     */
    public static final String PD = ".pd";
    /**
     * Stands in for "/" in locked file names: moveTo writes it, moveOut replaces it, and
     * getFileName passes it to String.split as a regex, where ';' and '&' have no special meaning.
     */
    public static final String INFITER_KEY = ";&";
    /**
     * Cached lock folder path ending in "/"; while null or empty, checkParentDir rebuilds it.
     */
    public static String parentDirPath;

    /**
     * Removes the passcode file if it is present, so existPassd returns null afterwards.
     */
    public static void deletePd() {
        checkParentDir();
        String pdPath = parentDirPath + PD;
        File pdFile = new File(pdPath);
        if (pdFile.exists()) {
            pdFile.delete();
        }
    }

    /**
     * Returns the passcode file's contents, or null when the file is absent or its data is empty,
     * so callers can treat null as "no passcode set".
     */
    public static String existPassd() {
        checkParentDir();
        String pdPath = parentDirPath + PD;
        File pdFile = new File(pdPath);
        if (pdFile.exists()) {
            String data = FileUtils.readFileData(pdFile.getPath());
            return TextUtils.isEmpty(data) ? null : data;
        }
        return null;
    }

    /**
     * Creates the passcode file if needed, then writes pass into it; an IOException from creation
     * is only printed, and the write is still attempted.
     */
    public static void writePassd(String pass) {
        checkParentDir();
        String pdPath = parentDirPath + PD;
        File pdFile = new File(pdPath);
        if (!pdFile.exists()) {
            try {
                pdFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileUtils.writeFileData(pdFile, pass);
    }


    /**
     * Computes the folder only while parentDirPath is empty, so later calls reuse the cached
     * string without touching the file system.
     */
    public static void checkParentDir() {
        if (TextUtils.isEmpty(parentDirPath)) {
            String deviceName = Build.DEVICE;
            // Falls back to a fixed name so the hash, and with it the folder name, is always
            // defined.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "device";
            }
            String deviceMd5 = StringToMd5(deviceName);
            // For a storage root of /storage/emulated/0 this gives
            // /storage/emulated/0/Android/.sys_st_ followed by 32 hex characters and "/"; the
            // leading dot hides the folder from Unix-style listings.
            parentDirPath = DirectoryUtils.getExternalStorageDirectory() + "/" + "Android" + "/" + ".sys_st_" + deviceMd5 + "/";
            File pathFile = new File(parentDirPath);
            // mkdirs also creates any missing parent folders.
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
        }
    }

    /**
     * Hashes the UTF-8 bytes of plainText with MD5 and returns 32 lowercase hex characters; if MD5
     * or UTF-8 is unavailable, it returns an empty string.
     */
    static String StringToMd5(String plainText) {
        String re_md5 = "";
        MessageDigest md;

        try {
            md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("UTF-8"));
            byte b[] = md.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Integer.toHexString drops leading zeros, so a byte 0x0a gives "a" and gets a "0"
                // prefix to keep two digits per byte; the & 0xFF turns a negative byte such as -1
                // into 255 ("ff") instead of "ffffffff".
                if (Integer.toHexString(b[offset] & 0xFF).length() == 1) {
                    buf.append("0");
                    buf.append(Integer.toHexString(b[offset] & 0xFF));
                } else {
                    buf.append(Integer.toHexString(b[offset] & 0xFF));
                }
            }
            re_md5 = buf.toString();

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e1) {

        }
        return re_md5;

    }

    // The original directory path is encoded into the locked file's name, with "/" replaced by INFITER_KEY
    public static void moveTo(File file) {
        checkParentDir();
        // Strips the storage root, so /storage/emulated/0/DCIM/a.jpg becomes /DCIM/a.jpg.
        String oldRootPath = file.getPath().replace(DirectoryUtils.getExternalStorageDirectory(), "");
        String fileName = file.getName();
        // lastIndexOf finds the name at the end, and the part before it is encoded: /DCIM/ becomes
        // ;&DCIM;&, so the target name is ;&DCIM;&a.jpg.
        oldRootPath = oldRootPath.substring(0, oldRootPath.lastIndexOf(fileName)).replace("/", INFITER_KEY);
        // Since parentDirPath ends in "/", the encoded name becomes a direct child of the lock
        // folder.
        String moveTargetPath = parentDirPath + oldRootPath + file.getName();
        Logger.d("moveTargetPath>>" + moveTargetPath);
        FileUtils.moveFile(file.getPath(), moveTargetPath);
    }

    /**
     * Reverses moveTo: the stored name ;&DCIM;&a.jpg decodes to /DCIM/a.jpg, and that path, with
     * its leading "/" restored, is appended to the storage root.
     */
    public static void moveOut(File sourFile) {
        checkParentDir();
        String oldFilePath = sourFile.getName();
        String targetPath = oldFilePath.replace(INFITER_KEY, "/");
        String moveTargetPath = DirectoryUtils.getExternalStorageDirectory() + targetPath;
        FileUtils.moveFile(sourFile.getPath(), moveTargetPath);
    }

    /**
     * Wraps each lock folder entry that FileDataProvider.fileFilter accepts as a WalkFile; an
     * absent folder, a null listing or no matches yield an immutable empty list.
     */
    public static List<WalkFile> getLocks() {
        checkParentDir();
        File parentDir = new File(parentDirPath);
        if (parentDir.exists()) {
            File[] files = parentDir.listFiles(FileDataProvider.fileFilter);
            if (files != null && files.length > 0) {
                List<WalkFile> walkFiles = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    walkFiles.add(new WalkFile(files[i]));
                }
                return walkFiles;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Returns the segment after the last INFITER_KEY, that is, the original short name:
     * ;&DCIM;&a.jpg splits into "", "DCIM" and "a.jpg" and gives a.jpg. A name without the
     * separator yields "".
     */
    public static String getFileName(File file) {
        String originPath = file.getName();
        String[] arrays = originPath.split(INFITER_KEY);
        if (arrays == null || arrays.length <= 1) return "";
        return arrays[arrays.length - 1];
    }

}
