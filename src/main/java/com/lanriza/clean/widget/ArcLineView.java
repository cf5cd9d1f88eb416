/*
 * Draws a round-capped 4dp stroke in the primary colour along the lower part of an oval sized to
 * the view. The arc runs from 30 to 150 degrees, measured clockwise from three o'clock.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanriza.clean.R;

public class ArcLineView extends View {
    public ArcLineView(Context context) {
        this(context,null);
    }
    int width;
    int height;
    Paint mPaint=new Paint();
    int bgColor;
    public ArcLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ArcLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));
        bgColor =getContext().getResources().getColor(R.color.colorPrimary);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the offered width for EXACTLY or AT_MOST, and 0 when the spec is UNSPECIFIED; the
        // height is always the spec size.
        if (mode == MeasureSpec.EXACTLY|| mode == MeasureSpec.AT_MOST){
            this.width =width;
        }else {
            this.width=0;
        }
        this.height =heightSize;
        setMeasuredDimension(this.width, this.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(bgColor);
        // The oval is 95% of the view height, so for a height of 200 its bottom sits at 190,
        // leaving room below for the stroke.
        canvas.drawArc(new RectF(0,0,width, (float) (height*.95)),30,120,false,mPaint);
    }
}
