/*
 * Image view that shows a back arrow with 2dp padding, always measures 50dp square, and finishes
 * its host Activity when clicked.
 */
package com.lanriza.clean.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanriza.clean.R;

public class BackView extends AppCompatImageView {
    public BackView(Context context) {
        this(context,null);
    }

    public BackView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.ic_arrow_back_dark);
        int padding=getResources().getDimensionPixelOffset(R.dimen.dp_2);
        setPadding(padding,padding,padding,padding);
        // Casting the context requires the view to be created with an Activity context.
        setOnClickListener( v->{
            ((Activity)getContext()).finish();
        } );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever size the parent offered.
        setMeasuredDimension(getResources().getDimensionPixelOffset(R.dimen.dp_50),getResources().getDimensionPixelOffset(R.dimen.dp_50));
    }
}
