/*
 * Connects a BaseHomeViewFragment to its layout: the constructor looks up seventeen views by id
 * and type and stores them in the fragment's fields, then routes taps on the shield icon to the
 * fragment's onClick. unbind reverses this by nulling each field and detaching the listener, and
 * it may run only once per binding.
 */
package com.lanriza.clean.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanriza.clean.R;
import com.lanriza.clean.widget.DiscolorationView;
import com.lanriza.kit.widget.GridRecyclerView;

public class BaseHomeViewFragment_ViewBinding implements Unbinder {
    private BaseHomeViewFragment target;

    /**
     * Kept only so unbind can remove the listener it set on the shield view.
     */
    private View icShieldView;

    public BaseHomeViewFragment_ViewBinding(BaseHomeViewFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another class. Every id here
        // must therefore exist in the fragment's layout, including protect_days for mTvProtect,
        // which the fragment declares further down.
        target.mGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridRecyclerView'", GridRecyclerView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'listView'", RecyclerView.class);
        target.mTvRom = Utils.findRequiredViewAsType(source, R.id.rom, "field 'mTvRom'", TextView.class);
        target.mTvRam = Utils.findRequiredViewAsType(source, R.id.ram, "field 'mTvRam'", TextView.class);
        target.mPbRom = Utils.findRequiredViewAsType(source, R.id.pbRom, "field 'mPbRom'", ProgressBar.class);
        target.mPbRam = Utils.findRequiredViewAsType(source, R.id.pbRam, "field 'mPbRam'", ProgressBar.class);
        target.mIvHealthStateBg = Utils.findRequiredViewAsType(source, R.id.state_bg, "field 'mIvHealthStateBg'", DiscolorationView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mTvDay'", TextView.class);
        target.mTvHealthState = Utils.findRequiredViewAsType(source, R.id.clean_state, "field 'mTvHealthState'", TextView.class);
        target.mTvHealthStateSub = Utils.findRequiredViewAsType(source, R.id.clean_state_sub, "field 'mTvHealthStateSub'", TextView.class);
        target.mTvHealthCleanUnit = Utils.findRequiredViewAsType(source, R.id.clean_unit, "field 'mTvHealthCleanUnit'", TextView.class);
        target.mTvHealthNeedto = Utils.findRequiredViewAsType(source, R.id.needto, "field 'mTvHealthNeedto'", TextView.class);
        target.mLottie = Utils.findRequiredViewAsType(source, R.id.bottom_lottie, "field 'mLottie'", LottieAnimationView.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", NestedScrollView.class);
        target.mTvProtect = Utils.findRequiredViewAsType(source, R.id.protect_days, "field 'mTvProtect'", TextView.class);
        target.mIvRemovedAds = Utils.findRequiredViewAsType(source, R.id.btnRemoveAd, "field 'mIvRemovedAds'", ImageView.class);
        target.mIvAccumulate = Utils.findRequiredViewAsType(source, R.id.btnAccumulate, "field 'mIvAccumulate'", ImageView.class);
        View view;
        // The shield view is required but not stored on the fragment; only the click binding uses
        // it.
        view = Utils.findRequiredView(source, R.id.ic_shield, "method 'onClick'");
        icShieldView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseHomeViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw above instead of
        // touching an already-cleared fragment.
        this.target = null;

        target.mGridRecyclerView = null;
        target.listView = null;
        target.mTvRom = null;
        target.mTvRam = null;
        target.mPbRom = null;
        target.mPbRam = null;
        target.mIvHealthStateBg = null;
        target.mTvDay = null;
        target.mTvHealthState = null;
        target.mTvHealthStateSub = null;
        target.mTvHealthCleanUnit = null;
        target.mTvHealthNeedto = null;
        target.mLottie = null;
        target.mScroll = null;
        target.mTvProtect = null;
        target.mIvRemovedAds = null;
        target.mIvAccumulate = null;

        // Removes the listener so the shield view no longer holds the anonymous class, which
        // captures target.
        icShieldView.setOnClickListener(null);
        icShieldView = null;
    }
}
