/*
 * Shows a byte count as text on a background whose colour encodes its size band. The bands are
 * green below 6 KB, yellow below 250 KB, blue below 1 MB and red below 5 MB. Within each band, the
 * shade moves from the light colour toward the strong one as the size approaches the band's upper
 * limit. Sizes from 5 MB up to 10 MB use solid red, sizes of 10 MB or more use black, and zero or
 * negative sizes use a transparent background.
 */
package com.lanriza.clean.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanriza.clean.R;
import com.z048.common.utils.Utils;

/**
 * This is textview for display
 * The background color of the text is determined by different content levels
 */

public class LengthLevelTextView extends AppCompatTextView {
    /**
     * One drawable is reused and recoloured on every setData call.
     */
    GradientDrawable drawable = new GradientDrawable();
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Upper limits in bytes of each band, and each is exclusive.
     */
    private long level1 = 6 * 1024L;
    private long level2 = 250 * 1024L;
    private long level3 = 1024 * 1024L;
    private long level4 = 5 * 1024 * 1024L;
    private long level5 = 10 * 1024 * 1024L;
    /**
     * Each band has a light colour, used at fraction 0, and a strong colour, used at fraction 1.
     */
    int greenMax = Color.parseColor("#00b66d");
    int greenMin = Color.parseColor("#66bc99");
    int yellowMax = Color.parseColor("#f6b00d");
    int yellowMin = Color.parseColor("#f3c559");
    int blueMax = Color.parseColor("#3F59DD");
    int blueMin = Color.parseColor("#6d7fda");
    int redMax = Color.parseColor("#cf0000");
    int redMin = Color.parseColor("#d35d5d");
    Resources mResources;

    public LengthLevelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LengthLevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mResources = context.getResources();
        int dimen25 = mResources.getDimensionPixelOffset(R.dimen.dp_25);
        // The radii come in x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so only the bottom-left corner is rounded.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, dimen25, dimen25});
        int dimen6 = mResources.getDimensionPixelOffset(R.dimen.dp_6);
        int dimen7 = mResources.getDimensionPixelOffset(R.dimen.dp_7);
        // The left padding is twice the right padding.
        setPadding(dimen6 * 2, dimen7, dimen6, dimen7);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(android.R.color.white));
    }

    public void setData(long size) {
        int fromColor = Color.TRANSPARENT;
        //小于6k
        if (size > 0 && size < level1) {
            // The fraction is size divided by the band's upper limit. For example, 3072 bytes
            // gives 3072/6144 = 0.5, which is halfway between greenMin and greenMax.
            float endColor = (float) Math.min(size, level1) / level1;
            fromColor = (int) argbEvaluator.evaluate(endColor, greenMin, greenMax);
            drawable.setColor(fromColor);
            setBackground(drawable);
            setText(Utils.bytes2kb(size));
            return;
        }
        if (size >= level1 && size < level2) {
            // The fraction is measured from zero, not from the band's lower limit, so the lightest
            // yellow is never reached. At 6 KB the fraction is 6144/256000, or about 0.024.
            float endColor = (float) Math.min(size, level2) / level2;
            fromColor = (int) argbEvaluator.evaluate(endColor, yellowMin, yellowMax);
            drawable.setColor(fromColor);
            setBackground(drawable);
            setText(Utils.bytes2kb(size));
            return;
        }
        if (size >= level2 && size < level3) {
            float endColor = (float) Math.min(size, level3) / level3;
            fromColor = (int) argbEvaluator.evaluate(endColor, blueMin, blueMax);
            drawable.setColor(fromColor);
            setBackground(drawable);
            setText(Utils.bytes2kb(size));
            return;
        }
        if (size >= level3 && size < level4) {
            float endColor = (float) Math.min(size, level4) / level4;
            fromColor = (int) argbEvaluator.evaluate(endColor, redMin, redMax);
            drawable.setColor(fromColor);
            setBackground(drawable);
            setText(Utils.bytes2kb(size));
            return;
        }

        // Sizes from 5 MB up to 10 MB are not blended and take the strongest red.
        if (size >= level4 && size < level5) {
            fromColor = redMax;
            drawable.setColor(fromColor);
            setBackground(drawable);
            setText(Utils.bytes2kb(size));
            return;
        }

        // Sizes of zero or less match no band and keep the transparent colour, but their text is
        // still shown.
        if (size >= level5) {
            fromColor = getContext().getResources().getColor(R.color.black);
        }
        drawable.setColor(fromColor);
        setBackground(drawable);
        setText(Utils.bytes2kb(size));

    }

}
