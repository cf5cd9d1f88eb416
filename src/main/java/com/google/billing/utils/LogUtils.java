/*
 * Wraps Android's Log so every message goes out under one fixed tag, and only while a shared
 * static switch is on; each level method checks that switch before logging.
 */
package com.google.billing.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "GoogleBilling";
    /**
     * Starts true, so messages are logged until setDebug(false) is called; the switch is shared by
     * the whole process.
     */
    private static boolean mDebug = true;

    public static void setDebug(boolean debug) {
        mDebug = debug;
    }

    public static void v(String message) {
        if (mDebug) {
            Log.v(TAG, message);
        }
    }

    public static void d(String message) {
        if (mDebug) {
            Log.d(TAG, message);
        }
    }

    public static void i(String message) {
        if (mDebug) {
            Log.i(TAG, message);
        }
    }

    public static void w(String message) {
        if (mDebug) {
            Log.w(TAG, message);
        }
    }

    public static void e(String message) {
        if (mDebug) {
            Log.e(TAG, message);
        }
    }

}
