package com.lanriza.kit.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

/**
 * Dialog filling the screen with the given layout, whose @BindView fields are bound when the
 * constructor returns. The views getOkViewId() / getCancelViewId() (0 for none) are the ok and
 * cancel buttons: a click runs the matching listener and closes the dialog.
 *
 * @param <V> type of the ok and cancel views
 * @param <D> type of the data shown (setData / getData)
 */
public abstract class FullScreenDialog<V extends View, D> extends AppCompatDialog {
    protected V okView;
    protected V cancelView;
    protected View.OnClickListener okClickListener;
    protected View.OnClickListener cancelClickListener;
    private D mData;

    public FullScreenDialog(@NonNull Activity activity, @LayoutRes int layoutResId) {
        super(activity);
        // Inflated with the activity's own inflater, so the views' context is the activity.
        setContentView(LayoutInflater.from(activity).inflate(layoutResId, null));
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        if (getOkViewId() != 0) {
            okView = findViewById(getOkViewId());
            if (okView != null) {
                okView.setOnClickListener(this::onOkClick);
            }
        }
        if (getCancelViewId() != 0) {
            cancelView = findViewById(getCancelViewId());
            if (cancelView != null) {
                cancelView.setOnClickListener(v -> {
                    if (cancelClickListener != null) {
                        cancelClickListener.onClick(v);
                    }
                    dismiss();
                });
            }
        }
    }

    /**
     * Id of the ok view in the layout, 0 for none.
     */
    @IdRes
    protected abstract int getOkViewId();

    /**
     * Id of the cancel view in the layout, 0 for none.
     */
    @IdRes
    protected abstract int getCancelViewId();

    /**
     * Click on the ok view: runs the ok listener and closes the dialog.
     */
    protected void onOkClick(View v) {
        if (okClickListener != null) {
            okClickListener.onClick(v);
        }
        dismiss();
    }

    public void setOkClickListener(View.OnClickListener listener) {
        okClickListener = listener;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void setData(D data) {
        mData = data;
    }

    public D getData() {
        return mData;
    }
}
