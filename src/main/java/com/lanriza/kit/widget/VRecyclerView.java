/*
 * Each constructor lets RecyclerView build itself first and then sets a vertical, non-reversed
 * LinearLayoutManager, so any layout manager named in XML attributes is replaced.
 */
package com.lanriza.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that lays its items out as a vertical list.
 */
public class VRecyclerView extends RecyclerView {

    public VRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
    }

    /**
     * This is the constructor layout inflation calls; padding and other view attributes still
     * apply.
     */
    public VRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
    }

    public VRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
    }
}
