/*
 * Full-screen dialog built from dialog_android_r, with the ok and cancel ids handed to the
 * FullScreenDialog hooks. getOkView exposes the ok view so callers can reach it directly.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanriza.clean.R;
import com.lanriza.kit.dialog.FullScreenDialog;

public class AndroidRDialgo extends FullScreenDialog {
    public AndroidRDialgo(@NonNull Activity activity) {
        super(activity, R.layout.dialog_android_r);
    }

    @Override
    protected void onOkClick(View v) {
        super.onOkClick(v);
    }

    /**
     * Looked up by id on each call; findViewById gives null if the layout has no view with that
     * id.
     */
    public View getOkView(){
        return findViewById(R.id.ok);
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
