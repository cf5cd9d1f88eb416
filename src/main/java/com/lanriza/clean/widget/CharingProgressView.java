/*
 * Draws a gauge: a background arc and an inset filled disc in progressColor, then a second arc in
 * secondaryProgressColor covering the progress percentage of the sweep, then the percentage as
 * centred bold text. Angles, progress, text size, stroke width and both colour resources come from
 * XML attributes with defaults. setProgreess redraws with a new value.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lanriza.clean.R;

public class CharingProgressView extends View {

    float startAngle, sweepAngle, progressTextSize;
    /**
     * Both colours hold resource ids rather than colour values, and onDraw resolves them through
     * Resources on every draw.
     */
    int strokeWidth, progressColor, progreess, secondaryProgressColor;
    Paint mPaint;
    int width, height;

    public CharingProgressView(Context context) {
        this(context, null);
    }

    public CharingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CharingProgressView);
        startAngle = a.getInteger(R.styleable.CharingProgressView_startAngle, -240);
        sweepAngle = a.getInteger(R.styleable.CharingProgressView_sweepAngle, 300);
        progreess = a.getInteger(R.styleable.CharingProgressView_progress, 0);
        progressTextSize = a.getDimension(2, 50);
        strokeWidth = (int) a.getDimension(R.styleable.CharingProgressView_strokeWidth, 3);
        progressColor = a.getResourceId(R.styleable.CharingProgressView_progressColor, android.R.color.darker_gray);
        secondaryProgressColor = a.getResourceId(R.styleable.CharingProgressView_secondaryProgressColor, android.R.color.white);

        a.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Round caps give both arcs rounded ends.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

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

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(getContext().getResources().getColor(progressColor));

        // The oval is inset by the full stroke width on each side, so the stroke, which is centred
        // on the oval, stays inside the view.
        RectF rectF = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);


        canvas.drawArc(rectF, startAngle, sweepAngle, false, mPaint);

        // With a width of 200 and a stroke of 8, the disc radius is 100 - 36 = 64. If the view is
        // too narrow for this to be positive, the radius falls back to half the width.
        float radius = (float) ((width / 2) - strokeWidth * 4.5);
        if (radius <= 0) {
            radius = width / 2;
        }

        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, radius, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        // Scales to sweepAngle. With the default 300, a progress of 50 gives a 150-degree
        // sweep.
        float secondProgress = (float) (progreess * sweepAngle * 0.01);
        mPaint.setColor(getContext().getResources().getColor(secondaryProgressColor));
        // This arc is drawn after the disc and the background arc, so it lies on top of the same
        // track.
        canvas.drawArc(rectF, startAngle, secondProgress, false, mPaint);

        mPaint.setTextSize(progressTextSize);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // top is negative and bottom is positive, so subtracting their mean centres the glyph box
        // on the oval. With top -40 and bottom 10, the baseline sits 15 px below the centre.
        int textY = (int) (rectF.centerY() - top / 2 - bottom / 2);
        canvas.drawText(progreess + "%", rectF.centerX(), textY, mPaint);
    }

    /**
     * Values below 0 or above 100 are ignored, and no redraw is requested for them.
     */
    public void setProgreess(int progreess) {
        if (progreess>=0&&progreess<=100){
            this.progreess = progreess;
            invalidate();
        }
    }
}
