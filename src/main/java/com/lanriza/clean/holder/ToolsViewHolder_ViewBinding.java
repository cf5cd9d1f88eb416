/*
 * Binds the three ToolsViewHolder views by id and type, and on unbind clears them so the holder no
 * longer references the layout.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class ToolsViewHolder_ViewBinding implements Unbinder {
    private ToolsViewHolder target;

    public ToolsViewHolder_ViewBinding(ToolsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has a different class, so
        // any layout mismatch fails here at bind time.
        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv'", TextView.class);
        target.mTvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'mTvSubContent'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ToolsViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind call throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv = null;
        target.mTvSubContent = null;
        target.mIvIcon = null;
    }
}
