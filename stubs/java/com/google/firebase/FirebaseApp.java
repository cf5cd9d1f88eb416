// Stand-in for Firebase core (not served): the default app only keeps the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

/**
 * The default app. initializeApp must run before FirebaseAuth.getInstance().
 */
public class FirebaseApp {
    private static FirebaseApp sDefault;

    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Creates the default app on the first call; later calls return it.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sDefault == null) {
            sDefault = new FirebaseApp(context);
        }
        return sDefault;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sDefault == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return sDefault;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
