/*
 * Turns package broadcasts into three listener callbacks: added, replaced and removed. Broadcasts
 * arrive only between registReceiver and unRegistReceiver, on the context given at construction.
 * Callbacks start once a listener is set, and anything received before that is dropped. onReceive
 * takes the package name from the intent's data URI and picks the callback from the action. The
 * removed and added broadcasts that come with an update are filtered out, so an update is reported
 * once.
 */
package com.lanriza.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Listens for apps being installed, updated or uninstalled while registered, and passes the
 * package name to the listener.
 */
public class InstallStateReceiver extends BroadcastReceiver {

    public interface OnInstallStateChangedListener {
        void onAppAdded(String packageName);

        void onAppReplaced(String packageName);

        void onAppRemoved(String packageName);
    }

    private final Context mContext;
    private OnInstallStateChangedListener mListener;

    public InstallStateReceiver(Context context) {
        mContext = context;
    }

    public void setOnInstallStateChangedListener(OnInstallStateChangedListener listener) {
        mListener = listener;
    }

    public void registReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and an IntentFilter with actions but no
        // matching data scheme does not match intents that have data, so this line is what lets
        // them through.
        filter.addDataScheme("package");
        mContext.registerReceiver(this, filter);
    }

    public void unRegistReceiver() {
        // Call this only after registReceiver. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        mContext.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // Without a listener, or without a data URI to name the package, the broadcast is ignored.
        if (mListener == null || data == null) {
            return;
        }
        // For a URI of package:com.example.app, the scheme-specific part is com.example.app.
        String packageName = data.getSchemeSpecificPart();
        // An update also sends removed and added with EXTRA_REPLACING; it is reported once, as
        // replaced.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (!replacing) {
                mListener.onAppAdded(packageName);
            }
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            mListener.onAppReplaced(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (!replacing) {
                mListener.onAppRemoved(packageName);
            }
        }
    }
}
