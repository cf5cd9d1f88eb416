/*
 * Fills the view with a vertical two-colour gradient that reflects a risk state, and fades between
 * the two palettes when that state changes. setState records the state and, on any change after
 * the first call, starts a 650 ms animator. While the animator runs, onDraw blends each end colour
 * from the old palette to the new one and requests the next frame itself; afterwards it draws the
 * static palette of the current state. Nothing is drawn until setState has been called.
 */
package com.lanriza.clean.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanriza.clean.R;
import com.z048.common.utils.Logger;

public class DiscolorationView extends View {

    Paint mPaint;
    /**
     * Each palette holds two colour resource ids: index 0 for the top of the gradient and index 1
     * for the bottom.
     */
    int[] atJunks = {R.color.color61, R.color.colorJunksEnd};
    int[] atHealth = {R.color.color100, R.color.colorHealthEnd};
    Resources mResources;
    int width, height;
    /**
     * The value is -1 before any setState call, 0 when at risk (the atJunks palette) and 1
     * otherwise (the atHealth palette).
     */
    int isInAtRiskType = -1;
    ValueAnimator mAnimator;
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public DiscolorationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mResources = getResources();
    }

    public DiscolorationView(Context context) {
        this(context, null);
    }


    public DiscolorationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setStateColors(int[] atJunks, int[] atHealth) {
        this.atJunks = atJunks;
        this.atHealth = atHealth;
        invalidate();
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
        if (isInAtRiskType >= 0) {
            if (mAnimator != null && mAnimator.isRunning()) {
                float factor = (float) mAnimator.getAnimatedValue();
                // When the state moves to 0, the blend runs from atHealth to atJunks, and it runs
                // the other way when moving to 1. At factor 0.5, each end colour lies halfway
                // between the two palettes' colours, channel by channel in ARGB.
                int s = (int) argbEvaluator.evaluate(factor,
                        mResources.getColor(isInAtRiskType == 0 ? atHealth[0] : atJunks[0]),
                        mResources.getColor(isInAtRiskType == 0 ? atJunks[0] : atHealth[0]));
                int e = (int) argbEvaluator.evaluate(factor,
                        mResources.getColor(isInAtRiskType == 0 ? atHealth[1] : atJunks[1]),
                        mResources.getColor(isInAtRiskType == 0 ? atJunks[1] : atHealth[1]));

                LinearGradient mLinerGradient = new LinearGradient(width / 2, 0, width / 2, height, s, e, Shader.TileMode.CLAMP);
                mPaint.setShader(mLinerGradient);

                canvas.drawRect(0, 0, getWidth(), height, mPaint);
                // The animator has no update listener, so this call is what produces the next
                // frame. Once the animator stops running, the next draw takes the static branch
                // with the final colours.
                invalidate();
            } else {
                int[] colors = getColors();
                LinearGradient mLinerGradient = new LinearGradient(width / 2, 0, width / 2, height,
                        mResources.getColor(colors[0]),
                        mResources.getColor(colors[1]),
                        Shader.TileMode.CLAMP);
                mPaint.setShader(mLinerGradient);

                canvas.drawRect(0, 0, getWidth(), height, mPaint);
            }
        }

    }

    public int[] getColors() {
        return isInAtRiskType == 0 ? atJunks : atHealth;
    }

    /**
     * @param isInAtRisk 是否有危险
     */
    public void setState(boolean isInAtRisk) {
        boolean isChanged = false;
        // The first call finds -1 and so never animates, and a call with an unchanged state only
        // redraws.
        if ((!isInAtRisk ? 1 : 0) != isInAtRiskType && isInAtRiskType != -1) {
            isChanged = true;
        }
        isInAtRiskType = !isInAtRisk ? 1 : 0;
        Logger.d("isChanged>>>" + isChanged);
        if (isChanged) {
            // A new animator replaces any running one. Because the blend always starts from the
            // full colours of the other palette, a state flip in the middle of a fade jumps
            // instead of reversing smoothly.
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.setDuration(650);
            mAnimator.start();
            invalidate();
        } else {
            invalidate();
        }
    }
}
