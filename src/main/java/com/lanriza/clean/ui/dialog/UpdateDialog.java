/*
 * Shows an app update prompt from an UpdateInfo. The ok control opens the Google Play listing and
 * the close icon dismisses. A forced update hides both close and cancel and blocks cancelling.
 * setData must run before show(), which reads the version name and notes from getData().
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.bean.item.UpdateInfo;
import com.lanriza.kit.dialog.FullScreenDialog;
import com.z048.common.utils.AppUtil;

public class UpdateDialog extends FullScreenDialog<View, UpdateInfo> {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.contentView)
    TextView contentView;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    public UpdateDialog(@NonNull Activity activity) {
        super(activity,R.layout.dialog_update);
        setOkClickListener(v->{AppUtil.gotoGooglePlayMarket(getContext());});
        // Lets long update notes scroll inside the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mIvClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void setData(UpdateInfo data) {
        super.setData(data);
        if (data.getForceFlag() == 1) { // 强制更新时不能取消
            // setCanceledOnTouchOutside(true) also makes a Dialog cancelable, so
            // setCancelable(false) must follow it to keep back presses and outside touches from
            // closing the dialog.
            setCanceledOnTouchOutside(true);
            setCancelable(false);
            mIvClose.setVisibility(View.INVISIBLE);
            // Other forceFlag values leave the close icon, the cancel view and the default cancel
            // behaviour in place.
            findViewById(getCancelViewId()).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        // getData() is null unless setData was called first, and this line would then throw.
        mTvVersion.setText(getData().getVersionName());
        contentView.setText(getData().getUpdateContent());
        super.show();
    }

    @Override
    protected int getCancelViewId() {
        return R.id.cancelView;
    }

    @Override
    protected int getOkViewId() {
        return R.id.okView;
    }

}
