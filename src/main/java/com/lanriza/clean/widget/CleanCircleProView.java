/*
 * Draws a circular progress dial: a ring of 100 short tick marks around the edge, then a thick arc
 * starting at twelve o'clock whose sweep is pro times 360 degrees. setPro stores the fraction and
 * redraws.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanriza.clean.R;

public class CleanCircleProView extends View {
    Paint mPaint;
    int circleColor;
    int lineColor;
    float arcStroke;
    float lineHeight;
    float circleStroke;
    int width;
    int height;
    int max ;
    /**
     * A fraction of a full turn: 0.25 sweeps 90 degrees and 1 sweeps the whole circle.
     */
    float pro ;

    public CleanCircleProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanCircleProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        circleColor = Color.parseColor("#516EFC");
        lineColor = getResources().getColor(R.color.color212);
        arcStroke = getResources().getDimension(R.dimen.dp_6);
        lineHeight = getResources().getDimension(R.dimen.dp_16);
        circleStroke = getResources().getDimension(R.dimen.dp_8);
        mPaint.setStyle(Paint.Style.STROKE);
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

        mPaint.setColor(circleColor);
        canvas.save();
        mPaint.setStrokeWidth(arcStroke / 2);
        // 100 tick marks around the circle, 3.6 degrees apart
        for (int i = 0; i < 100; i++) {
            // Each tick is drawn vertically at the top centre and runs from a quarter to three
            // quarters of lineHeight below the top edge.
            canvas.drawLine(width / 2, lineHeight / 4, width / 2, lineHeight - lineHeight / 4, mPaint);
            // Rotates about the view centre, which is also the centre of the progress arc.
            canvas.rotate(3.6f, width / 2f, height / 2f);
        }
        // Restoring undoes the hundred rotations, so the arc below is drawn on the unrotated
        // canvas.
        canvas.restore();
        mPaint.setStrokeWidth(lineHeight);
        // The oval is inset by circleStroke, and the stroke is lineHeight wide and centred on the
        // oval. When circleStroke is half of lineHeight, the arc's band runs from the edge inward
        // by lineHeight and covers the ticks it has passed.
        canvas.drawArc(new RectF(circleStroke, circleStroke, width - circleStroke, height - circleStroke), -90, pro * 360, false, mPaint);

    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setPro(float pro) {
        this.pro = pro;
        invalidate();
    }
}
