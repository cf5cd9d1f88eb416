package com.z048.common.utils;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * App log. Every method checks debugMode: it starts true, so everything is logged until the app
 * sets it to false. d/e take a String.format pattern when arguments follow.
 */
public class Logger {
    private static final String TAG = "Logger";
    public static boolean debugMode = true;

    public static void d(String msg, Object... args) {
        if (debugMode) {
            Log.d(TAG, format(msg, args));
        }
    }

    public static void e(String msg, Object... args) {
        if (debugMode) {
            Log.e(TAG, format(msg, args));
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if (debugMode) {
            Log.e(tag, msg);
        }
    }

    /**
     * Appends content to the file at path, creating it when missing. A failed write is only printed.
     */
    public static void fileAppend(String path, String content) {
        if (!debugMode) {
            return;
        }
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without arguments the message is used as is, so a literal % needs no escaping.
     */
    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
