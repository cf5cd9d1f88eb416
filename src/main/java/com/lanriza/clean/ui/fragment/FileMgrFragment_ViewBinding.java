/*
 * Fills FileMgrFragment's bound fields from the given root view and attaches a click listener to
 * the search view that forwards to the fragment's onClick. The search view is kept in a field so
 * that unbind can detach that listener. unbind nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.CategoriesView;
import com.lanriza.clean.widget.PermissionGetView;

public class FileMgrFragment_ViewBinding implements Unbinder {
    private FileMgrFragment target;

    /**
     * Holds the search view only so that unbind can remove its click listener.
     */
    private View view7f0a02b0;

    @UiThread
    public FileMgrFragment_ViewBinding(final FileMgrFragment target, View source) {
        this.target = target;

        View view;
        target.mCategoriesView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCategoriesView'", CategoriesView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvFree = Utils.findRequiredViewAsType(source, R.id.free_space, "field 'mTvFree'", TextView.class);
        target.mTvFreeUnit = Utils.findRequiredViewAsType(source, R.id.free_unit, "field 'mTvFreeUnit'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.total_space, "field 'mTvTotal'", TextView.class);
        target.mTvLenght = Utils.findRequiredViewAsType(source, R.id.length, "field 'mTvLenght'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mTvUnit'", TextView.class);
        target.mPermission = Utils.findRequiredViewAsType(source, R.id.permissionview, "field 'mPermission'", PermissionGetView.class);
        // The view is looked up untyped first because it serves both as the mIvSearach field and
        // as the click target. castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.search, "field 'mIvSearach' and method 'onClick'");
        target.mIvSearach = Utils.castView(view, R.id.search, "field 'mIvSearach'", ImageView.class);
        view7f0a02b0 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
        // onClick does not fire twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // cicleShape is a plain View, so no type check is needed.
        target.cicleShape = Utils.findRequiredView(source, R.id.shape, "field 'cicleShape'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FileMgrFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCategoriesView = null;
        target.mRecyclerView = null;
        target.mTvFree = null;
        target.mTvFreeUnit = null;
        target.mTvTotal = null;
        target.mTvLenght = null;
        target.mTvUnit = null;
        target.mPermission = null;
        target.mIvSearach = null;
        target.cicleShape = null;

        // Detaching the listener stops the view from holding a reference to the fragment after
        // unbind.
        view7f0a02b0.setOnClickListener(null);
        view7f0a02b0 = null;
    }
}
