/*
 * Paints a fixed dial: a filled centre disc, a thin two-colour ring with a marker dot, a thick
 * white ring, two green arcs on the view's edge, a ring of 100 ticks and a small badge circle.
 * onMeasure derives every size from the width into fields that onDraw reads; the drawing takes no
 * input values.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanriza.clean.R;
import com.z048.common.utils.Logger;

public class StatisticsView extends View {

    Paint mPaint;
    int innerCircleColor;
    int whiteColor;
    int arcLineColor;
    int width;
    int height;
    int innerCircleRadius;
    int bigCircleStroke;
    int circleStroke;
    int arcStroke;

    public StatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        innerCircleColor = Color.parseColor("#8575FE");
        whiteColor = Color.parseColor("#FFFFFF");
        arcLineColor = Color.parseColor("#D3D3EB");
        arcStroke = getResources().getDimensionPixelOffset(R.dimen.dp_4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getMode(widthMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        if (w == MeasureSpec.EXACTLY || w == MeasureSpec.AT_MOST) width = ws;
        else width = 0;
        height = hs;
        setMeasuredDimension(width, height);
        // Width 500 gives radius 100, circleStroke 22 and bigCircleStroke 62, the numbers used in
        // the examples below.
        innerCircleRadius = width / 5;
        circleStroke = (int) (0.11 * innerCircleRadius * 2);
        bigCircleStroke = (int) (0.31 * innerCircleRadius * 2);
        Logger.d("innner w==" + innerCircleRadius * 2 + ",circleStroke==" + circleStroke + " ,w====" + width);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawCircle(width / 2, height / 2, innerCircleRadius, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circleStroke);
        mPaint.setColor(whiteColor);
        int left = (int) (width / 2 - innerCircleRadius - 1.28 * circleStroke);
        Logger.d("left==" + left);
        // The same inset serves x and y, so rings are concentric with the disc only when height
        // equals width; at width 500, left is 121, a ring radius of 129.
        RectF circleRistRectf = new RectF(left, left, width - left, height - left);
        canvas.drawArc(circleRistRectf, 0, 360, false, mPaint);


        mPaint.setColor(Color.parseColor("#ff7f2f"));
        mPaint.setStrokeWidth(circleStroke / 4);
        // Angles run clockwise from three o'clock: orange sweeps 240 degrees counterclockwise from
        // twelve o'clock and grey the remaining 120 clockwise.
        canvas.drawArc(circleRistRectf, -90, -240, false, mPaint);
        mPaint.setColor(Color.parseColor("#cccccc"));
        canvas.drawArc(circleRistRectf, -90, 120, false, mPaint);
        mPaint.setColor(Color.parseColor("#ff7f2f"));
        mPaint.setStrokeWidth(circleStroke / 6);
        // At 0.243 of the height the dot sits on top of that ring: 121.5 for a 500-pixel square,
        // against the ring's top at 121.
        canvas.drawCircle(width / 2, (float) (height * 0.243), circleStroke / 3, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(whiteColor);
        canvas.drawCircle(width / 2, (float) (height * 0.243), (float) (circleStroke / 4.3), mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(whiteColor);
        mPaint.setStrokeWidth(bigCircleStroke);
        // Inset 250 minus (100 + 85) gives 65, a ring of radius 185 with stroke 62.
        int outLeft = width / 2 - (innerCircleRadius + (int) (bigCircleStroke * 1.375));
        canvas.drawArc(new RectF(outLeft, outLeft, width - outLeft, height - outLeft), 0, 360, false, mPaint);

        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(arcStroke);
        mPaint.setColor(Color.parseColor("#17b978"));
        RectF arcRect = new RectF(0, 0, width - 0, height - 0);
        // Both 45-degree arcs hug the bounds below the centre, mirrored about six o'clock.
        canvas.drawArc(arcRect, 30, 45, false, mPaint);
        canvas.drawArc(arcRect, 150, -45, false, mPaint);
        canvas.save();
        int len = bigCircleStroke;
        mPaint.setStrokeWidth((float) (arcStroke/1.9));
        // 100 tick lines around the centre, the first 64 highlighted
        for (int counter = 0; counter < 100; counter++) {
            if (counter < 64) mPaint.setColor(Color.parseColor("#17b978"));
            else mPaint.setColor(arcLineColor);
            // Ticks span 0.6 to 1.5 of bigCircleStroke from the top, shortened at both ends by
            // 0.66 of the half-length times (100 - counter)%: with 62, tick 0 runs about 46.7 to
            // 83.5 and tick 99 nearly 37.2 to 93.
            float startY = (float) (0.6*bigCircleStroke);
            float stopY = (float) (1.5*bigCircleStroke);
            float halfY = Math.abs(stopY-startY)/2;
            canvas.drawLine(width / 2, startY+halfY-halfY*(100-counter)*0.01f*0.66F,
                    width/2,stopY-halfY+halfY*(100-counter)*0.01f*0.66F,mPaint);
            // Each step turns 3.6 degrees clockwise about the square centre, so 100 steps close
            // the circle; restore undoes the rotation.
            canvas.rotate(3.6F, Math.min(width, height) / 2F, Math.min(width, height) / 2F);
        }
        canvas.restore();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#ff7f2f"));
        // Orange radius 0.705 and white 0.63 of bigCircleStroke leave a thin orange rim, about 4.6
        // pixels at 62.
        canvas.drawCircle((float) (width * 0.79), (float) (height * 0.25), (float) (bigCircleStroke * 1.41) / 2, mPaint);
        mPaint.setColor(whiteColor);
        canvas.drawCircle((float) (width * 0.79), (float) (height * 0.25), (float) (bigCircleStroke * 1.26) / 2, mPaint);
    }
}
