/*
 * Butter Knife view binder for RepeatFileActivity: the constructor looks up six required views in
 * the source view and assigns them to the activity's package-private fields, and unbind clears
 * those fields. findRequiredViewAsType fails if an id is missing or has the wrong view type, so
 * the layout must contain each of these ids.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;

public class RepeatFileActivity_ViewBinding implements Unbinder {
    private RepeatFileActivity target;

    public RepeatFileActivity_ViewBinding(RepeatFileActivity target) {
        // With no view given, the window's decor view serves as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public RepeatFileActivity_ViewBinding(RepeatFileActivity target, View source) {
        this.target = target;
        target.mNoDatasView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNoDatasView'", NoDatasView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvLength'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mStateCheckImageView = Utils.findRequiredViewAsType(source, R.id.check, "field 'mStateCheckImageView'", StateCheckImageView.class);
        target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", Button.class);
    }

    @Override
    public void unbind() {
        RepeatFileActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the target reference is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNoDatasView = null;
        target.mTvNumber = null;
        target.mTvLength = null;
        target.mRecyclerView = null;
        target.mStateCheckImageView = null;
        target.clean = null;
    }
}
