/*
 * Shows one of three check icons, keeping the current drawable ID in mRes so getTyp and
 * isCheackAll read the state back from it.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanriza.clean.R;

public class StateCheckImageView extends AppCompatImageView {
    /**
     * Starts unchecked; the constructor shows this icon.
     */
    int mRes = R.drawable.ic_un_choose;
    public static final int TYPE_CHECK_ALL = 0;
    public static final int TYPE_CHECK_NOTHING = 1;
    public static final int TYPE_CHECK_PART = 2;


    public StateCheckImageView(Context context) {
        this(context,null);
    }

    public StateCheckImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StateCheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageDrawable(getResources().getDrawable(mRes));
    }

    public boolean isCheackAll() {
        return mRes == R.drawable.ic_choose;
    }

    public int getTyp() {
        // Any icon other than the unchecked and partial ones counts as all checked.
        if (mRes == R.drawable.ic_un_choose) return TYPE_CHECK_NOTHING;
        if (mRes == R.drawable.ic_2_choose) return TYPE_CHECK_PART;
        return TYPE_CHECK_ALL;
    }

    public void setIcon(int type) {
        if (type==mRes) return;
        // 0 selects all, 2 partial, and any other value, including 1, unchecked.
        if (type == TYPE_CHECK_ALL) mRes = R.drawable.ic_choose;
        else if (type == TYPE_CHECK_PART) mRes = R.drawable.ic_2_choose;
        else mRes = R.drawable.ic_un_choose;
        setImageDrawable(getResources().getDrawable(mRes));
    }

}
