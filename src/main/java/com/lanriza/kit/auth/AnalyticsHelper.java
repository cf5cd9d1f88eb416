package com.lanriza.kit.auth;

import android.os.Bundle;

import com.lanriza.kit.base.BaseApplication;

/**
 * Sends analytics events through the flavor. Nothing is sent until the app sets canInsertEvents.
 */
public class AnalyticsHelper {
    /** Bundle key the event's value is sent under. */
    private static final String PARAM_VALUE = "value";

    public static boolean canInsertEvents;

    public static void insert(String eventName, String value) {
        if (!canInsertEvents) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_VALUE, value);
        BaseApplication.getInstance().getFlavors().logEvent(eventName, bundle);
    }
}
