/*
 * Full-screen confirm dialog from dialog_exit_clean with a message, an ok button and a cancel
 * button, whose texts callers can replace. The two button ids are also returned to
 * FullScreenDialog as its ok and cancel views.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.dialog.FullScreenDialog;

public class CleanExitDialog extends FullScreenDialog<TextView,String>{

    @BindView(R.id.content)
    TextView mTvContent;

    @BindView(R.id.ok)
    Button mBtOk;

    @BindView(R.id.cancel)
    Button mBtCancel;

    public CleanExitDialog(@NonNull Activity activity) {
        super(activity,R.layout.dialog_exit_clean);

    }

    /**
     * Each setter writes straight to a bound view, so it works only after binding has filled the
     * fields.
     */
    public void setContent(String content){
        mTvContent.setText(content);
    }

    public void setOkContent(String content){
        mBtOk.setText(content);
    }

    public void setCancelContent(String content){
        mBtCancel.setText(content);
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
