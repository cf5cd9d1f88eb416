/*
 * Draws one tab with either a static icon or a Lottie animation. When the tab data has a Lottie
 * source, the icon is set as background and the animation plays only while the tab is selected,
 * swapping visibility with the icon. Tabs without a Lottie source show the icon image and ignore
 * selection here.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.TabInfo;
import com.lanriza.clean.widget.ITabHolder;

public class TabHolder extends ITabHolder<TabInfo> {

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.lottie)
    LottieAnimationView mLottie;

    public TabHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.adapter_tab);
    }


    @Override
    public void onBindHolder(int position, int size, TabInfo idata) {
        // The Lottie view's visibility is not set here; selected and unSelected switch between it
        // and the icon.
        if (idata.getLottie() != null) {
            mIv.setBackgroundResource(idata.getIcon());
            mLottie.setAnimation(idata.getLottie());
        } else {
            mIv.setImageResource(idata.getIcon());
        }
    }

    @Override
    public void selected() {
        super.selected();
        if (getData().getLottie() != null) {
            mIv.setVisibility(View.GONE);
            mLottie.setVisibility(View.VISIBLE);
            mLottie.playAnimation();
        }
    }

    @Override
    public void unSelected(){
        super.unSelected();
        if (getData().getLottie() != null) {
            mIv.setVisibility(View.VISIBLE);
            mLottie.cancelAnimation();
            mLottie.setVisibility(View.GONE);
        }
    }
}
