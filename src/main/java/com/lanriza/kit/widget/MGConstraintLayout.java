/*
 * Base for ConstraintLayout views built from one layout resource. Every constructor calls init,
 * which inflates getLayoutId into this view, binds ButterKnife fields and then runs initData.
 */
package com.lanriza.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class MGConstraintLayout extends ConstraintLayout {

    public MGConstraintLayout(Context context) {
        super(context);
        init();
    }

    public MGConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MGConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MGConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * init runs inside the super constructor chain, before subclass field initializers, so
     * getLayoutId and initData must not depend on subclass fields.
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        initData();
    }
}
