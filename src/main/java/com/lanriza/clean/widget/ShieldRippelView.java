/*
 * Paints two mirrored, half-transparent white curved shapes that meet on the vertical centre line.
 * They are sized entirely from the width and height stored during onMeasure.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ShieldRippelView extends View {
    Paint mPaint;
    int width,height;
    public ShieldRippelView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#80FFFFFF"));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int mWidth;
        // The width follows the spec size when exact or bounded and becomes 0 when unspecified;
        // the height always takes the spec size.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            mWidth = w;
        } else {
            mWidth = 0;
        }

        width = mWidth;
        height = h;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(10);
        // Example for 180 x 700: path1Right is 10, topPaddding is 142 and path1BottomY is about
        // 493. The left curve runs from (10,142) to (90,613), then a line goes up to (90,0), and
        // filling closes the shape back to its start. The right shape mirrors this from x 170.
        int path1Right=width/18;
        int topPaddding= (int) (height/4.9);
        float path1BottomY=(float) (height/1.42);
        Path path=new Path();
        path.moveTo(path1Right,topPaddding);
        path.quadTo(path1Right,path1BottomY,width/2,height-height/8);
        path.lineTo(width/2,0);
        path.moveTo(width-path1Right,topPaddding);
        path.quadTo(width-path1Right,path1BottomY,width/2,height-height/8);
        path.lineTo(width/2,0);
        canvas.drawPath(path,mPaint);
    }
}
