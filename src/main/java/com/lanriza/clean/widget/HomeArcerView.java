/*
 * Fills a dome shape in one colour: a quadratic curve runs from the bottom-left corner to the
 * bottom-right corner, bulging up to the top edge at the centre. The colour resource comes from
 * the HomeArcer styleable and falls back to colorHomeBg.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lanriza.clean.R;

public class HomeArcerView extends View {

    Paint mPaint;
    int width, height;
    Path mPath = new Path();
    int bgColor;

    public HomeArcerView(Context context) {
        this(context, null);
    }

    public HomeArcerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeArcerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeArcer);
        // Reads the first HomeArcer attribute as a colour resource id, not a colour value;
        // getColor resolves it below.
        bgColor = typedArray.getResourceId(0, R.color.colorHomeBg);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getContext().getResources().getColor(bgColor));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取宽-测量规则的模式和大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获取高-测量规则的大小
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST take the offered width, and UNSPECIFIED gives 0. Height always takes
        // the spec size, whatever its mode.
        width = widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST ? widthSize : 0;
        height = heightSize;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reset on every draw so it doesn't grow across frames.
        mPath.reset();
        for (int i = 0; i < 2; i++) {
            mPath.moveTo(0, height);
            // The control point sits at height above the top, so the curve's apex lands at y =
            // (height + -height) / 2 = 0. For a 1080×200 view: from (0,200) via (540,-200) to
            // (1080,200), with the apex at (540,0).
            mPath.quadTo(width >> 1, -height, width, height);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
