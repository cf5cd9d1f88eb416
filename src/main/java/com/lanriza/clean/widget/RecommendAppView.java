/*
 * Rotates a list of recommended apps. Each entry becomes a MoreAppSingleView child that opens the
 * app's store page when tapped, and the ViewFlipper slides between the children from the bottom
 * every five seconds.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.lanriza.clean.R;
import com.lanriza.kit.net.PushAppInfo;
import com.z048.common.utils.AppUtil;

import java.util.List;

public class RecommendAppView extends ViewFlipper {

    public RecommendAppView(Context context) {
        super(context);
        initView();
    }

    public RecommendAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    void initView() {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out));
        setFlipInterval(5000);
    }

    public void setMoreAppList(List<PushAppInfo> datas) {
        // Old children are dropped first, so repeated calls replace the list instead of appending
        // to it. An empty or null list then hides the view.
        if (getChildCount() > 0) removeAllViews();
        if (datas == null || datas.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (PushAppInfo info : datas) {
            MoreAppSingleView singlePay = new MoreAppSingleView(getContext());
            singlePay.setTitle(info.getName());
            singlePay.setContent(info.getAppDesc());
            singlePay.setImageUrl(info.getRecPic());
            singlePay.setOnClickListener(v -> {
                AppUtil.gotoGooglePlayMarket(getContext(), info.getPackageName());
            });
            addView(singlePay);
        }
        // A single entry is shown without motion; flipping starts only when there are two or more
        // entries.
        if (datas.size() > 1) startFlipping();
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Children are cleared on detach, so a detached flipper holds no item views.
        if (getChildCount() > 0) removeAllViews();
        super.onDetachedFromWindow();
    }
}
