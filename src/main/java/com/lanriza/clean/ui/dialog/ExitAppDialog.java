/*
 * Full-screen dialog from dialog_exitapp whose ok listener calls
 * BaseApplication.getInstance().exitApplication(). The cancel and ok ids are handed to
 * FullScreenDialog as its cancel and ok views.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.dialog.FullScreenDialog;

public class ExitAppDialog extends FullScreenDialog<TextView,String>{

    public ExitAppDialog(@NonNull Activity activity) {
        super(activity, R.layout.dialog_exitapp);
        // Registered in the constructor, so every instance runs exitApplication when ok is
        // clicked.
        setOkClickListener(v -> {
            BaseApplication.getInstance().exitApplication();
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

    public void showAd(){

    }
}
