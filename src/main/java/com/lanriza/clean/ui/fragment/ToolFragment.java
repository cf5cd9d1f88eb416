/*
 * Shows a screen of tool entries, a scan button, an upgrade button, a native ad and a user panel.
 * initView fills the ToolSubView children of the parent layout, in order, from the tool list.
 * onResume and tab selection show the ad, and tab dismissal destroys it. onResume also hides the
 * user panel for VIP accounts. isChangeAds and mVipType carry state from one of these callbacks to
 * the next.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.entity.item.ItemFactory;
import com.lanriza.clean.firebase.FirebaseEvents;
import com.lanriza.clean.ui.SafeScanActivity;
import com.lanriza.clean.ui.vip.VipActivity;
import com.lanriza.clean.widget.ToolSubView;
import com.lanriza.kit.base.BaseFragment;
import com.lanriza.kit.bean.item.ItemData;
import com.z048.common.utils.Logger;

import java.util.List;

public class ToolFragment extends BaseFragment {
    @BindView(R.id.scanView)
    ImageView mIvScan;
    @BindView(R.id.layout)
    ConstraintLayout mClParent;
    @BindView(R.id.btnUpgradeVip)
    View btnUpgradeVip;

    @BindView(R.id.templateView)
    TemplateView templateView;

    @BindView(R.id.userLayout)
    ConstraintLayout mClUserLayout;

    /**
     * Stays false until the first onFragmentSelected after init, so that first selection skips
     * showing an ad and every later selection shows it again.
     */
    boolean isChangeAds;
    /**
     * Last VIP state applied to the user panel: -1 not yet applied, 0 non-VIP, 1 VIP. Starting at
     * -1 forces the first logged-in onResume to apply it.
     */
    int mVipType = -1;
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tool;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimary;
    }

    @Override
    public void initView(View view) {
        List<ItemData> setListData = ItemFactory.createTools();
        // i walks every child of the layout, while j counts only ToolSubView children, so the k-th
        // tool view gets the k-th item. For example, with 5 tool views and 3 items, the last two
        // tool views are hidden.
        for (int i = 0, j = 0; i < mClParent.getChildCount(); i++) {
            if (mClParent.getChildAt(i) instanceof ToolSubView) {
                if (j < setListData.size()) {
                    ((ToolSubView) mClParent.getChildAt(i)).setData(setListData.get(j));
                } else {
                    mClParent.getChildAt(i).setVisibility(View.GONE);
                }
                j++;
            }

        }
        btnUpgradeVip.setOnClickListener(v -> {
            VipActivity.start(getLifecycleActivity());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is shown on resume only while the fragment is visible.
        if (isVisible()) {
            AdsMgr.get().showNativeAdWithFragment(templateView, this);
        }
        if (Config.get().getAccount().isLogin()) {
            // isVip is turned into 0 or 1 and compared with the cached state, so the panel
            // visibility changes only when the VIP state changes. Logged-out users leave the panel
            // as it was.
            if ((Config.get().getAccount().isVip() ? 1 : 0) != mVipType) {
                mVipType = Config.get().getAccount().isVip() ? 1 : 0;
                mClUserLayout.setVisibility(mVipType == 1 ? View.GONE : View.VISIBLE);
                Logger.d("Tool change VipState.");
            }
        }
    }

    @Override
    public void onDismissSelected() {
        super.onDismissSelected();
        // isInit keeps the ad teardown from running before the views, templateView among them,
        // have been set up.
        if(isInit){
            if (templateView != null) {
                templateView.destroyCurrentNativeAd();
            }
        }
    }

    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        if(isInit){
            if(isChangeAds){
                AdsMgr.get().showNativeAdWithFragment(templateView, this);
            }else {
                isChangeAds = true;
            }
        }

        // The tab switch event is logged on every selection, even before init.
        FirebaseEvents.insertTabSwitch(2);
    }

    @OnClick({R.id.scanView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.scanView:
                startOtherActivity(SafeScanActivity.class);
                break;
        }
    }

}
