/*
 * Draws a block that either grows out from the vertical centre or fades out: valueAnimator's
 * update listener writes the shared factor field and invalidates, and onDraw uses factor as the
 * block's half-height or its alpha. A second, endlessly repeating animator paints a progress bar
 * over it from left to right, which onDraw polls while it runs. Detaching cancels both animators.
 */
package com.lanriza.clean.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.lanriza.clean.R;

public class SpreadBothView extends View {
    public static  int DIRECTION_TYPE_VERTICAL = 0;

    public static  int DIRECTION_TYPE_HORIZONTAL = 1;
    int directionType = DIRECTION_TYPE_VERTICAL;
    ValueAnimator valueAnimator;
    ValueAnimator progressAnimator;
    boolean isStartMode;
    long duration ;
    AnimatorListenerAdapter listenerAdapter;


    int width;
    int height;
    float factor;
    Interpolator interpolator = new AccelerateInterpolator();

    /**
     * The context must be an Activity; after it is destroyed, frames no longer update factor or
     * redraw.
     */
    ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (((Activity) getContext()).isDestroyed()) return;
            factor = (float) animation.getAnimatedValue();
            invalidate();
        }
    };
    Paint mPaint;
    int bgColor;
    int progressColor;

    public SpreadBothView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Entries 0 and 1 are kept as colour resource IDs and resolved in onDraw; both default to
        // the platform darker gray.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpreadBothView);
        bgColor = typedArray.getResourceId(0, android.R.color.darker_gray);
        progressColor = typedArray.getResourceId(1, android.R.color.darker_gray);
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public SpreadBothView(Context context) {
        this(context, null);
    }

    public SpreadBothView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getMode(widthMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED width gives 0; height may later be replaced by startSpreadBoth.
        if (w == MeasureSpec.EXACTLY || w == MeasureSpec.AT_MOST) width = ws;
        else width = 0;
        height = hs;
        setMeasuredDimension(width, height);
    }

    /**
     * Takes a colour resource ID, not a colour value, and does not request a redraw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getContext().getResources().getColor(bgColor));
        // Start mode draws a band of half-height factor around height / 2, so height 200 and
        // factor 40 give rows 60 to 140; otherwise the whole view is drawn at alpha factor.
        if (isStartMode) {
            mPaint.setAlpha(255);
            canvas.drawRect(new RectF(0, height / 2 - factor, width, height / 2 + factor), mPaint);
        } else {
            mPaint.setAlpha((int) factor);
            canvas.drawRect(new RectF(0, 0, width, height), mPaint);
        }

        if (progressAnimator!=null){
            mPaint.setColor(getContext().getResources().getColor(progressColor));
            // With no update listener on progressAnimator, this invalidate keeps frames coming;
            // value 0.25 on width 400 fills 0 to 100.
            if (progressAnimator.isRunning()){
                float value = (float) progressAnimator.getAnimatedValue();
                canvas.drawRect(new RectF(0,0,value*width,height),mPaint);
                invalidate();
            }else {
                // After a cancel the bar stays at full width.
                canvas.drawRect(new RectF(0,0,width,height),mPaint);

            }
        }
    }

    public void startProgress(long duration,AnimatorListenerAdapter listenerAdapter){
        progressAnimator = ValueAnimator.ofFloat(0,1);
        // Repeats without end, so the adapter never gets an end callback unless cancelAnimator
        // runs.
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        if (listenerAdapter!=null){
            progressAnimator.addListener(listenerAdapter);
        }
        progressAnimator.setDuration(duration);
        progressAnimator.start();
        invalidate();
    }
    public void cancelAnimator(){
        if (progressAnimator!=null) {
            // Cancel comes before listener removal so the adapter still hears cancel and end; no
            // redraw follows.
            progressAnimator.cancel();
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
        }
    }

    public void setDirectionType(int directionType) {
        if (directionType < 0 || directionType > 1) return;
        this.directionType = directionType;
    }

    public void setStartMode(boolean startMode) {
        // Jumps factor to an endpoint without touching isStartMode or the animators.
        factor = startMode ? height / 2 : 0;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void startSpreadBoth(boolean startMode,int height,int duration,AnimatorListenerAdapter adapter){
        this.duration = duration;
        this.height = height;
        this.listenerAdapter = adapter;
        startSpreadBoth(startMode);
    }

    public void startSpreadBoth(boolean startMode) {
        isStartMode = startMode;
        // Cancelling first keeps two animators from writing factor; the old one keeps its
        // listeners, so the adapter hears that cancel.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // Start mode grows from 0 to height / 2; the fade runs alpha from 255 to 0.
        valueAnimator = ValueAnimator.ofFloat(startMode ? 0 : 255, startMode ? height / 2 : 0);
        valueAnimator.addUpdateListener(listener);
        if (listenerAdapter!=null){
            valueAnimator.addListener(listenerAdapter);
        }
        // A duration of 0 picks 200 ms to grow or 350 ms to fade.
        valueAnimator.setDuration(duration==0?startMode? 200:350:duration);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unlike cancelAnimator, listeners go first, so detaching fires no adapter callbacks.
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
    }
}
