/*
 * Full-screen dialog built from dialog_exit with no extra behaviour; it only gives
 * FullScreenDialog the cancel and ok ids for its cancel and ok views.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanriza.clean.R;
import com.lanriza.kit.dialog.FullScreenDialog;

public class ExitProcessingDialog extends FullScreenDialog<TextView,String>{


    public ExitProcessingDialog(@NonNull Activity activity) {
        super(activity, R.layout.dialog_exit);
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
