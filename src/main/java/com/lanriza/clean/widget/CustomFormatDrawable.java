package com.lanriza.clean.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Placeholder for a thumbnail: the file-format icon drawn iconSize px square in the middle of
 * the bounds, so it is not stretched over the whole image view. Its intrinsic size is size px.
 */
public class CustomFormatDrawable extends Drawable {
    final Drawable drawable;
    final int size;
    final int iconSize;

    public CustomFormatDrawable(Drawable drawable, int size, int iconSize) {
        this.drawable = drawable;
        this.size = size;
        this.iconSize = iconSize;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int left = bounds.centerX() - iconSize / 2;
        int top = bounds.centerY() - iconSize / 2;
        drawable.setBounds(left, top, left + iconSize, top + iconSize);
        drawable.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
