/*
 * A text view whose constructors all chain into the three-argument one, which replaces the
 * typeface with a font file loaded from the app's assets and then redraws.
 */
package com.google.billing.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ITextView extends AppCompatTextView {

    public ITextView(Context context) {
        this(context, null);
    }

    public ITextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The font file is read again for each view instance that is built.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        setTypeface(typeface);
        invalidate();
    }
}
