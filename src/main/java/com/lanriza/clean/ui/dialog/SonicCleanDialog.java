/*
 * A full-screen dialog on the dialog_sonic layout with only an ok control, R.id.ok.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanriza.clean.R;
import com.lanriza.kit.dialog.FullScreenDialog;

public class SonicCleanDialog extends FullScreenDialog<TextView, String> {

    public SonicCleanDialog(@NonNull Activity activity) {
        super(activity,R.layout.dialog_sonic);
    }

    @Override
    protected void onOkClick(View v) {
        // Delegates unchanged to FullScreenDialog.
        super.onOkClick(v);
    }

    @Override
    protected int getCancelViewId() {
        // 0 is returned in place of a cancel view id.
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }

}
