/*
 * A TextView that shows text in several colors by building a CharSequence through
 * StringUtil.createMultiColorCharSequence from a base color and TextColor entries.
 */
package com.lanriza.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.z048.common.utils.StringUtil;
import com.z048.common.utils.TextColor;

public class MultiColorTextView extends AppCompatTextView {

    public MultiColorTextView(Context context) {
        super(context);
    }

    public MultiColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The string resource id is resolved first and then passed to the String overload.
     */
    public void setText(int text, int defColor, TextColor... array) {
        setText(getResources().getString(text), defColor, array);
    }
    /**
     * The text, default color and TextColor entries go to StringUtil, and the resulting
     * CharSequence is displayed.
     */
    public void setText(String text, int defColor, TextColor... array) {
        setText(StringUtil.createMultiColorCharSequence(getResources(),text, defColor,array));
    }
}
