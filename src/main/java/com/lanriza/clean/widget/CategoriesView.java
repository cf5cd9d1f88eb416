/*
 * Draws a ring chart in which each category takes a share of 360 degrees in proportion to its
 * portion, starting at the bottom of the view and going clockwise. setCategories stores the list,
 * sums the portions into totalPortion and sets factor, the angle the drawing reaches. onDraw walks
 * the slices in order and stops at that angle, so animating factor from -270 to 90 sweeps the ring
 * into view.
 */
package com.lanriza.clean.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanriza.clean.R;

import java.util.List;

public class CategoriesView extends View {

    Paint mPaint;
    int width, height;
    int strokeWidth;
    float factor;
    /**
     * -270 degrees points the same way as 90, the bottom of the view, so the sweep from -270 to 90
     * is exactly one full turn.
     */
    final float initAngle = -270;
    List<CategoryPortion> categories;
    long totalPortion = 0;
    int padding ;

    public CategoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ar = context.obtainStyledAttributes(attrs, R.styleable.CategoriesView);
        strokeWidth = ar.getDimensionPixelSize(0, 0);
        ar.recycle();

        // Half the stroke is inset on every side so that the thick ring stays inside the view
        // bounds.
        padding = strokeWidth/2;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }

    public CategoriesView(Context context) {
        this(context, null);
    }


    public CategoriesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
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
        if (categories != null && !categories.isEmpty()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);

            RectF rectF = new RectF(padding, padding, width - padding, height - padding);
            float currentAngle = initAngle;
            for (int i = 0; i < categories.size(); i++) {
                CategoryPortion categoryPortion = categories.get(i);
                // Portions of 30 and 70 give 108 and 252 degrees. getPortion returns a double, so
                // the division keeps its fractional part.
                float currentWidth = (float)(categoryPortion.getPortion() / totalPortion * 360);

                mPaint.setColor(getContext().getResources().getColor(categoryPortion.getColor()));

                // the animated end angle lies inside this portion: draw up to it and stop
                if (factor < (currentAngle + currentWidth)) {
                    // For example, with factor at -200 the first slice spans -270 to -162, so 70
                    // degrees of it are drawn.
                    canvas.drawArc(rectF, currentAngle, Math.abs(currentAngle - factor), false, mPaint);
                    break;
                }
                // When factor is 90, the last slice ends exactly at 90, so the strict comparison
                // fails and the slice is drawn whole.
                canvas.drawArc(rectF, currentAngle, currentWidth, false, mPaint);
                currentAngle += currentWidth;
            }

        }


    }

    public void setCategories(List<CategoryPortion> categories, boolean anim) {
        totalPortion = 0;
        // The list is kept by reference, so later changes to it affect drawing but not
        // totalPortion until setCategories is called again.
        this.categories = categories;
        // For a null or empty list, factor stays unchanged and no redraw is requested.
        if (categories != null && !categories.isEmpty()) {
            for (CategoryPortion category : categories) {
                totalPortion += category.portion;
            }
            if (anim) {
                ValueAnimator animator = ValueAnimator.ofFloat(initAngle, 90);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(450);
                // The animation runs for 450 ms after a 150 ms delay, and each frame moves factor
                // and redraws.
                animator.setStartDelay(150);
                animator.addUpdateListener(animation -> {
                    factor = (float) animation.getAnimatedValue();
                    invalidate();
                });
                animator.start();
            } else {
                factor = 90;
                invalidate();
            }
        }

    }

    /**
     * This becomes true once factor equals 90. That happens at once when there is no animation,
     * and on the animator's final frame otherwise.
     */
    public boolean isCompeleted() {
        return factor == 90;
    }
}
