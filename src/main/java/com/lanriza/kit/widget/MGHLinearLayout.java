/*
 * Base for horizontal LinearLayout views. Every constructor calls init, which inflates
 * getLayoutId, binds ButterKnife fields and then runs initData.
 */
package com.lanriza.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class MGHLinearLayout extends LinearLayout{

    public MGHLinearLayout(Context context) {
        super(context);
        init();
    }

    public MGHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MGHLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void init() {
        // The orientation is set before inflation, and init runs before subclass field
        // initializers.
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        initData();
    }
}
