/*
 * Base for vertical LinearLayout views. Every constructor calls init, which inflates getLayoutId,
 * binds ButterKnife fields and then runs initData.
 */
package com.lanriza.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class MGVLinearLayout extends LinearLayout{

    public MGVLinearLayout(Context context) {
        super(context);
        init();
    }

    public MGVLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MGVLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void init() {
        // The orientation is set before inflation, and init runs before subclass field
        // initializers.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        initData();
    }
}
