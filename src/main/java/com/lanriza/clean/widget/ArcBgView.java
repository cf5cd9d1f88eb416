/*
 * Draws a background filled with a horizontal gradient and curved on one edge: mType 0 puts the
 * arc at the bottom, and any other value puts it at the top. Width and height are taken only from
 * EXACTLY measure specs. The gradient is rebuilt in onSizeChanged, and onDraw fills a rectangle
 * plus a quadratic-curve segment mArcHeight deep.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lanriza.clean.R;

public class ArcBgView extends View {
    private Rect rect = new Rect(0, 0, 0, 0);
    private int mBgColor;
    private int mHeight;
    private int mWidth;
    /**
     * Depth in pixels of the curved strip that is cut from the rectangle.
     */
    private int mArcHeight;
    private Paint mPaint;
    private Path path = new Path();
    private LinearGradient linearGradient;
    private int lgColor;
    private int mType;
    public ArcBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcBgView(Context context) {
        this(context, null);
    }

    public ArcBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ArcBgView);
        // attribute indices within R.styleable.ArcBgView
        mArcHeight = t.getDimensionPixelSize(0, 0);
        mBgColor = t.getColor(3, Color.parseColor("#303F9F"));
        // Defaults to mBgColor, so without this attribute the gradient is a single flat colour.
        lgColor = t.getColor(2, mBgColor);
        mType = t.getInt(1, 0);
        mPaint =new Paint();
        mPaint.setAntiAlias(true);
        t.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the measured width from left to right and is clamped beyond it; once
        // set, the shader supplies the fill colour.
        linearGradient = new LinearGradient(
                0,0,getMeasuredWidth(),0,mBgColor,lgColor, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBgColor);
        path.reset();
        if (mType==0){
            // With height 200 and arcHeight 40, the rectangle covers y 0 to 160; the curve's
            // control point is at y 200, so its midpoint bulges to y 180.
            rect.set(0, 0, mWidth, mHeight - mArcHeight);
            canvas.drawRect(rect, mPaint);
            for (int i=0;i<2;i++){
                path.moveTo(0,mHeight - mArcHeight);
                path.quadTo(mWidth>>1,mHeight,mWidth,mHeight - mArcHeight);
            }
        }else{
            rect.set(0, mArcHeight, mWidth, mHeight);
            canvas.drawRect(rect, mPaint);
            for (int i=0;i<2;i++){
                path.moveTo(0,mArcHeight);
                path.quadTo(mWidth>>1,0,mWidth,mArcHeight);
            }
        }
        // Filling an open path closes it implicitly, so the area between the straight chord and
        // the curve is painted.
        canvas.drawPath(path,mPaint);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an EXACTLY spec the previous value is kept, which is 0 before any exact measure.
        if (mode == MeasureSpec.EXACTLY) mWidth = width;
        if (heightMode==MeasureSpec.EXACTLY) mHeight=height;
        setMeasuredDimension(mWidth, mHeight);
    }
}
