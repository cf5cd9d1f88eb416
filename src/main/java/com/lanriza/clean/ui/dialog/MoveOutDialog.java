/*
 * A full-screen confirmation dialog on the dialog_moveout layout, with R.id.ok and R.id.cancel as
 * its ok and cancel controls.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanriza.clean.R;
import com.lanriza.kit.dialog.FullScreenDialog;

public class MoveOutDialog extends FullScreenDialog {

    public MoveOutDialog(@NonNull Activity activity) {
        super(activity,R.layout.dialog_moveout);
    }

    @Override
    protected void onOkClick(View v) {
        // Delegates straight to FullScreenDialog, so ok handling is unchanged.
        super.onOkClick(v);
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
