package com.z048.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DirectoryUtils {

    /**
     * Absolute path of the primary shared storage, e.g. "/storage/emulated/0".
     */
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Root paths of all mounted shared storage volumes (primary first, then SD cards), taken from
     * the app's external files dirs with their "/Android/data/..." tail cut off.
     */
    public static List<String> getAllSdPaths(Context context) {
        List<String> paths = new ArrayList<>();
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int index = path.indexOf("/Android/data/");
            if (index > 0) {
                paths.add(path.substring(0, index));
            }
        }
        return paths;
    }
}
