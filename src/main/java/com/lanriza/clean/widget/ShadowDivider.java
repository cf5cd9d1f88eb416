/*
 * A plain View used as a divider. Its only behavior is painting the shape_deliver drawable as its
 * background, set in the constructor that the other two chain into.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanriza.clean.R;

public class ShadowDivider extends View {

    public ShadowDivider(@NonNull Context context) {
        this(context, null);
    }

    public ShadowDivider(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowDivider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,
                 defStyleAttr);
        // getDrawable resolves the shape against the current context theme.
        setBackground(getContext().getDrawable(R.drawable.shape_deliver));
    }
}
