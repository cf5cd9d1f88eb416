/*
 * Paints a background block whose top edge is a shallow dome. A rectangle covers the lower 52% of
 * the view, a filled quadratic curve above it rises toward the middle, and the same curve is then
 * stroked as an outline. The fill colour is the first HomeArcer attribute, read as a colour
 * resource and white if unset; the outline colour and width come from fixed resources.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanriza.clean.R;

public class BottomArcerView extends View {

    Path mPath = new Path();
    int bgColor;
    int strokeColor;
    int width;
    Paint mPaint;
    int height;
    int lineStroke;

    public BottomArcerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomeArcer);
        bgColor = getContext().getResources().getColor(array.getResourceId(0, android.R.color.white));
        array.recycle();

        strokeColor = getResources().getColor(R.color.color_stroke);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(bgColor);

        lineStroke = getResources().getDimensionPixelOffset(R.dimen.dp_2);

    }

    public BottomArcerView(Context context) {
        this(context, null);
    }

    public BottomArcerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Width comes from the spec only in EXACTLY or AT_MOST mode and is 0 when UNSPECIFIED. Height
     * is always the spec size. onDraw reads these cached values.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int w = ((widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) ? widthSpecSize
                : 0);
        int h = heightSpecSize;

        width = w;
        height = h;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(bgColor);
        float arcRatio = 0.48f;
        // With a height of 200, arcTop is 96, so the rectangle spans y 96 to 200.
        int arcTop = (int) (height * arcRatio);
        Rect rect = new Rect();
        rect.set(0, arcTop, width, height);
        canvas.drawRect(rect, mPaint);
        mPath.reset();
        for (int i = 0; i < 2; i++) {
            mPath.moveTo(0, arcTop);
            // The control point at the top centre pulls the curve up to half of arcTop: with
            // arcTop 96 the peak sits at y 48, halfway across. Filling closes the open path with a
            // straight chord, so the dome meets the rectangle with no gap.
            mPath.quadTo(width >> 1, 0, width, arcTop);
        }
        canvas.drawPath(mPath, mPaint);

        // Stroking leaves the path open, so only the curve is outlined and the chord is not.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineStroke);
        mPaint.setColor(strokeColor);
        for (int i = 0; i < 2; i++) {
            mPath.moveTo(0, arcTop);
            mPath.quadTo(width >> 1, 0, width, arcTop);
        }
        canvas.drawPath(mPath, mPaint);

    }
}
