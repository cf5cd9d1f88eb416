/*
 * Lets the user pick a photo scan mode. R.id.quick acts as the ok control and R.id.cancel as
 * cancel, while the deep button gets its own listener through setDeepClickListener. Back presses
 * and outside touches do not close it.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.dialog.FullScreenDialog;

public class PhotoScanModelDialog extends FullScreenDialog<TextView,String> {

    @BindView(R.id.deep)
    Button mDeep;

    public PhotoScanModelDialog(@NonNull Activity activity) {
        super(activity,R.layout.dialog_photo_scan_mode);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Callable any time after construction, since mDeep is bound by then. It replaces any earlier
     * listener, and it does not dismiss the dialog by itself.
     */
    public void setDeepClickListener(View.OnClickListener l) {
        mDeep.setOnClickListener(l);
    }

    @Override
    protected int getCancelViewId() {
        return R.id.cancel;
    }

    @Override
    protected int getOkViewId() {
        return R.id.quick;
    }

}
