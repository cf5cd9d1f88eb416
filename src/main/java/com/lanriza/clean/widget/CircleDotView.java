/*
 * Fills one circle centred in the view, with a diameter equal to the view's width. Its colour is a
 * resource id taken from the dotColor attribute or from setDotColor.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanriza.clean.R;

public class CircleDotView extends View {
    Paint mPaint;
    /**
     * Holds a colour resource id, which defaults to the framework's darker grey and is resolved on
     * each draw.
     */
    int bgColor;
    int width, height;

    public CircleDotView(Context context) {
        this(context, null);
    }

    public CircleDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ar = context.obtainStyledAttributes(attrs, R.styleable.CircleDotView);
        bgColor = ar.getResourceId(R.styleable.CircleDotView_dotColor, android.R.color.darker_gray);
        ar.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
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
        mPaint.setColor(getContext().getResources().getColor(bgColor));

        // The radius is half the width whatever the height is. In a view that is shorter than it
        // is wide, the circle extends past the top and bottom edges.
        canvas.drawCircle(width/2,height/2, width/2, mPaint);

    }

    /**
     * color must be a colour resource id, not a packed colour value, because onDraw passes it to
     * getColor.
     */
    public void setDotColor(int color){
        bgColor = color;
        invalidate();
    }
}
