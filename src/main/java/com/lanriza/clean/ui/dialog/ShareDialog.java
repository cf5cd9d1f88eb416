/*
 * Offers two ways to share the app. The cancel control sends a plain-text message with the app's
 * store link through an ACTION_SEND intent. The ok control builds an ApkInfo for the running app
 * and asks FileDataProvider to export it into a SingleLiveData. Its observer then shares the
 * exported files. Each path logs its own analytics event.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanriza.clean.R;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.garbage.ApkInfo;
import com.lanriza.clean.firebase.FirebaseEvents;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.kit.dialog.FullScreenDialog;
import com.z048.common.livedatas.SingleLiveData;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends FullScreenDialog {

    public ShareDialog(@NonNull Activity activity) {
        super(activity,R.layout.dialog_share);
        setCancelClickListener(v->{
            String message = String.format("%s\n%s", activity.getResources().getString(R.string.share_alert), activity.getResources().getString(R.string.market_url_for_google));
            Intent it = new Intent();
            it.setAction(Intent.ACTION_SEND);
            it.putExtra(Intent.EXTRA_TEXT, message);
            it.setType("text/plain");
            activity.startActivity(it);
            FirebaseEvents.insertShareFromLink();
        });
        setOkClickListener(v -> {
            SingleLiveData apkPair = new SingleLiveData<>();
            List<ApkInfo> apks = new ArrayList<>();
            ApkInfo apkInfo = new ApkInfo();
            apkInfo.setCleanable(true);
            apkInfo.setPkgName(activity.getPackageName());
            apkInfo.setName(activity.getString(R.string.app_name));
            apks.add(apkInfo);
            // Casts the activity to LifecycleOwner, so the host activity must implement it or a
            // ClassCastException is thrown. The observer is attached before exportApps is called.
            apkPair.observe((LifecycleOwner) activity, (Observer<List>)apks1 -> {
                // An empty export result shares nothing and logs no event.
                if(!apks1.isEmpty()) {
                    FileUtils.shareFiles(activity, WalkFile.convertFileList(apks1));
                    FirebaseEvents.insertShareFromApkFile();
                }
            });
            FileDataProvider.get().exportApps(apks,apkPair);
        });
    }

    @Override
    protected int getCancelViewId() {
        return R.id.cancel;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }

}
