/*
 * A Lottie view that loops the loading_circle.json asset forever. It becomes visible when it
 * starts and is removed from layout when it stops.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class LoadingAnimateView extends LottieAnimationView {
    final String ANIMATION_ASSERT_FILE_PATH = "loading_circle.json";

    public LoadingAnimateView(Context context) {
        super(context);
        initView();
    }

    public LoadingAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingAnimateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setAnimation(ANIMATION_ASSERT_FILE_PATH);
        setRepeatCount(LottieDrawable.INFINITE);
    }

    /**
     * A null or empty name keeps the animation already loaded.
     */
    public void setOther(String jsonAssetsFileName) {
        if (!TextUtils.isEmpty(jsonAssetsFileName)) {
            setAnimation(jsonAssetsFileName);
        }
    }

    public void startAnimate() {
        setVisibility(View.VISIBLE);
        playAnimation();
    }

    public void stopAnimate() {
        // GONE takes the view out of layout as well as hiding it.
        setVisibility(View.GONE);
        cancelAnimation();
    }
}
