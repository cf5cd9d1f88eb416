/*
 * Full-size empty-state overlay with an icon and a message, inflated from view_nodatas and hidden
 * until set or setWithoutAds shows it. Subclasses provide an extra view through createAdView, the
 * icon width used for the cleaned state, and loadNativeAds, which set calls before showing.
 * setUfoUI and setCleanSuccessfulIcon change the icon and layout and set isSetIconed, so later
 * shows keep that icon instead of the default one. showToTarget adds a NoDatasView inside a
 * ViewGroup of an Activity and shows it.
 */
package com.lanriza.clean.widget;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanriza.clean.R;
import com.z048.common.utils.Logger;

public abstract class BaseNoDataView<ADVIEW> extends ConstraintLayout {
    public BaseNoDataView(Context context) {
        this(context,null);
    }

    public BaseNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    ImageView imageView;
    TextView textView;

    ADVIEW templateView;
    public BaseNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_nodatas,this);
        imageView = findViewById(R.id.iv);
        textView = findViewById(R.id.textView21);
        templateView =createAdView();
        setBackgroundColor(context.getResources().getColor(R.color.color200));
        // A clickable overlay consumes touches, so views underneath it do not receive them.
        setClickable(true);
        setVisibility(GONE);
    }

    protected abstract ADVIEW createAdView();

    public void setAlert(String alert){
        textView.setText(alert);
    }

    public void setUfoUI(){
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        // A bias of 0.31 moves the icon toward the top of its constraints.
        layoutParams.verticalBias=0.31f;
        imageView.setLayoutParams(layoutParams);
        try {
            imageView.setImageResource(R.drawable.ic_nodata_ufo);
            isSetIconed=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lifts the message 40dp to sit closer to the raised icon.
        textView.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.dp_40));
    }
    boolean isSetIconed;
    public void setCleanSuccessfulIcon(){
        // Both views are hidden before the LayoutTransition is installed, so hiding is not
        // animated but showing them again in set is.
        imageView.setVisibility(GONE);
        textView.setVisibility(GONE);
        LayoutTransition transition=new LayoutTransition();
        setLayoutTransition(transition);
        // The subclass width is used for both dimensions, which makes the icon square.
        final int width =cleanSuccessfulIconWidth();

        textView.setTextColor(getResources().getColor(R.color.black_3));
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=width;
        layoutParams.verticalBias=0.4f;
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.drawable.ic_clean_done_bg);
        try {
            imageView.setImageResource(R.drawable.ic_clean_done);
            isSetIconed=true;
        } catch (Throwable throwable) {
        }
        int padding=getResources().getDimensionPixelOffset(R.dimen.dp_30);
        imageView.setPadding(padding,padding,padding,padding);
        padding=getResources().getDimensionPixelOffset(R.dimen.dp_20);
        textView.setPadding(padding,padding,padding,padding);
    }

    public abstract int cleanSuccessfulIconWidth();

    /**
     * Shows the overlay, restores children hidden by setCleanSuccessfulIcon, and falls back to the
     * default icon only when no other icon was set.
     */
    public void set(){
        Logger.e("set Nodata....");
        loadNativeAds();
        setVisibility(VISIBLE);
        if (imageView.getVisibility()!=VISIBLE) imageView.setVisibility(VISIBLE);
        if (textView.getVisibility()!=VISIBLE) textView.setVisibility(VISIBLE);
        if (!isSetIconed){
            imageView.setImageResource(R.drawable.ic_nothing);
        }
    }

    /**
     * Same as set, except that loadNativeAds is not called.
     */
    public void setWithoutAds(){
        setVisibility(VISIBLE);
        if (imageView.getVisibility()!=VISIBLE) imageView.setVisibility(VISIBLE);
        if (textView.getVisibility()!=VISIBLE) textView.setVisibility(VISIBLE);
        if (!isSetIconed){
            imageView.setImageResource(R.drawable.ic_nothing);
        }
    }

    public abstract void loadNativeAds();

    public void dismiss(){
        setVisibility(GONE);
    }

    public void setTextColor(int color) {
        // Takes a colour resource id, not a colour value.
        textView.setTextColor(getResources().getColor(color));
    }

    /**
     * Does nothing for a null activity, a zero id, or a target that is missing or not a ViewGroup;
     * the child is sized MATCH_PARENT (-1) in both directions.
     */
    public static void showToTarget(Activity targetActivity, @IdRes int target) {
        if (targetActivity==null)return;
        if (target==0)return;
        NoDatasView child = new NoDatasView(targetActivity);
        View targetView = targetActivity.findViewById(target);
        if (targetView != null&&targetView instanceof ViewGroup) {
            child.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            ((ViewGroup) targetView).addView(child);
            child.set();
        }
    }
}
