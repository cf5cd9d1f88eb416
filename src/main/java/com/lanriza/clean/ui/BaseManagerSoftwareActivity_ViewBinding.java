/*
 * Butter Knife binding for BaseManagerSoftwareActivity: it looks up the button, empty-state view
 * and loading view by id and assigns them to the activity's fields, and unbind sets them back to
 * null. findRequiredViewAsType throws if a view is missing or has another type. It sets no click
 * listeners; the activity attaches its own in addData.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;

public class BaseManagerSoftwareActivity_ViewBinding implements Unbinder {
    private BaseManagerSoftwareActivity target;

    public BaseManagerSoftwareActivity_ViewBinding(BaseManagerSoftwareActivity target) {
        // With no source given, views are searched in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BaseManagerSoftwareActivity_ViewBinding(BaseManagerSoftwareActivity target, View source) {
        this.target = target;

        target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mButton'", Button.class);

        target.mLayoutNoInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'mLayoutNoInfo'", NoDatasView.class);
        target.mLoadingAnimateView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingAnimateView'", LoadingAnimateView.class);
    }
    @Override
    public void unbind() {
        BaseManagerSoftwareActivity target = this.target;
        // The target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButton = null;
        target.mLayoutNoInfo = null;
        target.mLoadingAnimateView =null;
    }
}
