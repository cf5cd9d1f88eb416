/*
 * Asks the user to confirm adding an app to the protected list or removing it from that list. The
 * dialog_exit_clean layout is reused, with the ok button relabelled. setData fills the app name
 * and picks the message from the item's current protected state.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.kit.dialog.FullScreenDialog;

public class WhiteDialog extends FullScreenDialog<TextView, String> {

    @BindView(R.id.tip)
    TextView mTvTip;
    @BindView(R.id.content)
    TextView mTvContent;
    @BindView(R.id.cancel)
    Button mBtCancel;
    @BindView(R.id.ok)
    Button mBtOk;

    public WhiteDialog(@NonNull Activity activity) {
        super(activity,R.layout.dialog_exit_clean);
        mBtOk.setText(R.string.ok);
    }

    /**
     * This overloads the String-typed data setter rather than overriding it, and it stores
     * nothing, so getData() stays unset. It only fills the two text views.
     */
    public void setData(IGarbage data) {
        mTvTip.setText(data.getName());
        // An already protected item gets the remove prompt, and an unprotected one gets the add
        // prompt.
        mTvContent.setText(data.isWhited() == true ? R.string.app_protected_remove : R.string.app_protected_add);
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
