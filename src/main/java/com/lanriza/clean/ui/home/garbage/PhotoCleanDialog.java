/*
 * Full-screen dialog built from the dialog_photo_clean layout that gives its base class the cancel
 * and ok view ids; its ok handler only runs the base behaviour.
 */
package com.lanriza.clean.ui.home.garbage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanriza.clean.R;
import com.lanriza.kit.dialog.FullScreenDialog;

public class PhotoCleanDialog extends FullScreenDialog<TextView, String> {
    public PhotoCleanDialog(Activity activity) {
        super(activity, R.layout.dialog_photo_clean);
    }

    @Override
    protected void onOkClick(View view) {
        super.onOkClick(view);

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
