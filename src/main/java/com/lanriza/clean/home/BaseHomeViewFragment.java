/*
 * Base home-tab fragment that fills the home screen with storage and memory usage bars, a feature
 * grid and list, a junk-health card, a protected-days counter with a bottom Lottie animation, and
 * buttons for VIP, accumulation and the shield scan. initView builds all of this once. The
 * lifecycle and tab callbacks then refresh usage, ads, the VIP button and animation playback, each
 * guarded by isInit. Subclasses choose the ad view type ADVIEW and supply the calls that create,
 * load and destroy it.
 */
package com.lanriza.clean.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.Config;
import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.db.GarbageScanResult;
import com.lanriza.clean.entity.DeviceInfo;
import com.lanriza.clean.entity.item.ItemFactory;
import com.lanriza.clean.event.MGEvent;
import com.lanriza.clean.firebase.FirebaseEvents;
import com.lanriza.clean.ui.AccumulateActivity;
import com.lanriza.clean.ui.OurGarbageCleanActivity;
import com.lanriza.clean.ui.home.HomeViewModel;
import com.lanriza.clean.ui.vip.VipActivity;
import com.lanriza.clean.widget.DiscolorationView;
import com.lanriza.kit.base.BaseFragment;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.bean.item.ItemData;
import com.lanriza.kit.permission.PermissionChecker;
import com.lanriza.kit.widget.GridRecyclerView;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;

import java.util.List;

public abstract class BaseHomeViewFragment<MV extends HomeViewModel, ADVIEW> extends BaseFragment<MV>{
    @BindView(R.id.gridView)
    GridRecyclerView mGridRecyclerView;
    @OnClick(R.id.ic_shield)
    void onClick(View v) {
        // Hands the storage permission set, together with an intent for OurGarbageCleanActivity,
        // to a PermissionChecker and requests those permissions.
        if (v.getId() == R.id.ic_shield){
            new PermissionChecker(getLifecycleActivity(), PermissionsUtils.STORAGE_PERMISSIONS, new Intent(getLifecycleActivity(), OurGarbageCleanActivity.class)).request();
        }
    }
    @BindView(R.id.recyclerView)
    RecyclerView listView;
    @BindView(R.id.rom)
    TextView mTvRom;
    @BindView(R.id.ram)
    TextView mTvRam;
    @BindView(R.id.pbRom)
    ProgressBar mPbRom;
    @BindView(R.id.pbRam)
    ProgressBar mPbRam;

    @BindView(R.id.state_bg)
    DiscolorationView mIvHealthStateBg;
    @BindView(R.id.day)
    TextView mTvDay;
    @BindView(R.id.clean_state)
    TextView mTvHealthState;
    @BindView(R.id.clean_state_sub)
    TextView mTvHealthStateSub;
    @BindView(R.id.clean_unit)
    TextView mTvHealthCleanUnit;
    @BindView(R.id.needto)
    TextView mTvHealthNeedto;
    @BindView(R.id.bottom_lottie)
    LottieAnimationView mLottie;
    @BindView(R.id.scroll)
    NestedScrollView mScroll;
    @BindView(R.id.btnRemoveAd)
    ImageView mIvRemovedAds;
    @BindView(R.id.btnAccumulate)
    ImageView mIvAccumulate;

    /**
     * Set by createAdView in initView. onDismissSelected destroys ads only while this is non-null.
     */
    ADVIEW templateView;
    /**
     * -1 matches neither 0 nor 1, so the first onResume while logged in always applies the VIP
     * state to the remove-ads button.
     */
    int mVipType = -1;
    /**
     * False until the first onFragmentSelected, which only sets it. Ads are therefore reloaded on
     * selection from the second selection onward.
     */
    boolean isChangeAds;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home_news;
    }

    @Override
    public void initView(View rootView) {
         templateView = createAdView(rootView);
        initUsed();
        initGridData();
        initHealthState();
        // On low-RAM devices the animation is never loaded and its view is hidden. Every later
        // Lottie call in onResume and onPause sits behind the same check.
        if (!Config.get().isIsLowRamDevice()){
            initLottie();
        }else {
            mLottie.setVisibility(View.GONE);
        }
        initProtectDays();
        mIvRemovedAds.setOnClickListener((v) -> VipActivity.start(v.getContext()));
        mIvAccumulate.setOnClickListener(v -> AccumulateActivity.start(getContext()));
    }

    /**
     * onPause stores this marker in mLottie's tag when it stops a running animation. onResume
     * replays only a view carrying the marker, so an animation paused by the scroll listener does
     * not restart on resume.
     */
    final String tag = "PAUSE";

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            ((HomeViewModel) mViewModel).scanDeviceUsedChange();
            if (Config.get().getAccount().isLogin()){
                // Compares the current VIP flag, as 0 or 1, with the last value applied, so the
                // button's visibility changes only when the flag changes. Logged-out users keep
                // whatever visibility was last applied.
                if ((Config.get().getAccount().isVip() ? 1 : 0) != mVipType){
                    mVipType = Config.get().getAccount().isVip() ? 1 : 0;
                    mIvRemovedAds.setVisibility(mVipType == 1? View.GONE: View.VISIBLE);
                    Logger.d("Home change VipState.");
                }
            }
            if (isVisible()){
                loadNativeAds();
                if (!Config.get().isIsLowRamDevice()) {
                    if (tag.equals(mLottie.getTag())) {
                        mLottie.playAnimation();
                        mLottie.setTag(null);
                    }
                }
            }
            // The accumulation button is only ever switched to visible; this class never hides it
            // again.
            if (mIvAccumulate.getVisibility() != View.VISIBLE && AccumulateMgrs.get().isHasAccumulated()) {
                mIvAccumulate.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same visibility guard as onResume, so pausing a hidden fragment leaves its
        // animation and tag untouched.
        if (isInit && isVisible()) {
            if (!Config.get().isIsLowRamDevice()){
                if (mLottie.isAnimating()) {
                    mLottie.cancelAnimation();
                    mLottie.setTag(tag);
                }
            }
        }
    }

    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        if (isInit) {
            ((HomeViewModel) mViewModel).scanDeviceUsedChange();
            if (isChangeAds){
                loadNativeAds();
            }else {
                isChangeAds = true;
            }
        }
        FirebaseEvents.insertTabSwitch(0);
    }

    @Override
    public void onDismissSelected() {
        super.onDismissSelected();
        if (isInit) {
            if (templateView != null){
                destroyNativeAds();
            }
        }
    }

    private void initProtectDays() {
        // A stored 0 is treated as unset, so the first run records the current time as the
        // protection start.
        long save = MmkvUtil.getLong("protect_save", 0);
        if (save == 0){
            save = System.currentTimeMillis();
            MmkvUtil.put("protect_save", save);
        }
        // Shows the count saved on the previous visit. The fresh count computed below appears only
        // when the scroll listener reaches the bottom animation, so on low-RAM devices the
        // previous count stays on screen.
        int days = MmkvUtil.getInt("protect_days", 0);
        mTvDay.setText(getString(days > 1? R.string.days: R.string.day));
        mTvProtect.setText(days+"");
        // Elapsed milliseconds divided by 86400000 (24*60*60*1000) floor to whole days, plus one
        // so the start day counts as day 1. For example, 36 hours after the start gives 1 + 1 = 2.
        int day = (int) ((System.currentTimeMillis() - save) / 86400000)+1;
        this.days = day;
        MmkvUtil.put("protect_days", day);
    }

    @BindView(R.id.protect_days)
    TextView mTvProtect;
    int days;

    private void initLottie() {
        mLottie.setAnimation("protect_bttom3.json");
        mScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int sh = mScroll.getHeight();
            // True once the bottom of the visible scroll area reaches mLottie's top in its
            // parent's coordinates. For example, with an 1800 px viewport and the animation at
            // 2400 px, playback starts at scrollY 600.
            if (scrollY + sh >= mLottie.getTop()) {
                // Rewrites the number and the day/days label only when the shown text differs from
                // days.
                if (!(days + "").equals(mTvProtect.getText())) {
                    mTvProtect.setText(days+"");
                    mTvDay.setText(getString(days > 1? R.string.days: R.string.day));
                }

                if (!mLottie.isAnimating())
                    mLottie.playAnimation();
            } else {
                if (mLottie.isAnimating()) {
                    Logger.d("cancelAnimation bottom");
                    mLottie.pauseAnimation();
                }
            }
        });
    }

    private void initUsed() {
        ((HomeViewModel) mViewModel).withMutable("storage_used_change", DeviceInfo.class).observe(this, new Observer<DeviceInfo>() {
            @Override
            public void onChanged(DeviceInfo deviceInfo) {
                if (deviceInfo != null){
                    float romUsageRate = deviceInfo.getRomUsageRate();
                    // The rates are percentages, and multiplying by 10 keeps one decimal in the
                    // bar. For example, 45.67 gives progress 456 and the text "45.7%".
                    // String.format uses the default locale, so the decimal separator can differ.
                    mPbRom.setProgress((int) (romUsageRate * 10));
                    mTvRom.setText(String.format("%.1f%%", romUsageRate));
                    float ramUsageRate = deviceInfo.getRamUsageRate();
                    mPbRam.setProgress((int) (ramUsageRate * 10));
                    mTvRam.setText(String.format("%.1f%%", ramUsageRate));
                }
            }
        });
    }

    private void initGridData() {
        List<ItemData> list = ItemFactory.createHomeGrid();
        mGridRecyclerView.setAdapter(new RecyclerViewAdapter<HomeGridViewHolder, ItemData>(list) {});

        int space = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
        IItemDecoration decoration = new IItemDecoration();
        // The decoration goes on the list, not the grid. Each value is the dp_5 offset except the
        // last, which is four times it.
        decoration.addConfig(space, space, space, space*4);
        listView.addItemDecoration(decoration);

        List<ItemData> listData= ItemFactory.createHomeList();
        listView.setAdapter(new RecyclerViewAdapter<HomeListViewHolder, ItemData>(listData) {});
    }

    private void initHealthState() {
        // Large-file scan changes only redraw the grid cells, while care-scan changes also rebuild
        // the health card. The null checks skip the redraw when the grid or its adapter is absent.
        LiveEventBus.get("home_large_file_garbage_scan_change", MGEvent.class).observe(this, event -> {
            if (mGridRecyclerView != null && mGridRecyclerView.getAdapter() != null) {
                mGridRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        LiveEventBus.get("home_care_garbage_scan_change", MGEvent.class).observe(this, event -> {
            updateHealthState();
            if (mGridRecyclerView != null && mGridRecyclerView.getAdapter() != null) {
                mGridRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        updateHealthState();
    }

    ObjectAnimator arrowTranslateAnim = null;
    public void updateHealthState(){
        // Returns early when detached or when no scan result exists yet, leaving the card
        // unchanged.
        if (getLifecycleActivity() == null){
            return;
        }
        GarbageScanResult result = Config.get().getGarbageScanResult();
        if (result == null){
            return;
        }
        boolean hasState = result.hasGeneralGarbageNeedClean();
        Logger.d("hasGeneralGarbageNeedClean>>" + hasState);
        if (hasState){
            setFitSystemForTheme(true, R.color.color61);
            mIvHealthStateBg.setState(true);
            // Splits the junk size into a number and a unit using 1024 as the step. The two parts
            // go into separate views, with the number at the larger sp_96 size.
            String[] netSize = StringUtil.formatFileUnitSize(result.getGeneralGarbageSize(), 1024);
            mTvHealthState.setText(netSize[0]);
            mTvHealthState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sp_96));
            mTvHealthStateSub.setText(getString(R.string.cache_junks));
            mTvHealthCleanUnit.setVisibility(View.VISIBLE);
            mTvHealthCleanUnit.setText(netSize[1]);
            mTvHealthNeedto.setText(getString(R.string.needs_cleanup));
        }else {
            boolean isInAtRiskState = result.isGeneralGarbageInAtRiskState();
            Logger.d("isInAtRiskState>>" + isInAtRiskState);
            // The cast requires the host activity to be a MainActivity. While a splash exists that
            // was not auto-started, the status color stays primary even in the at-risk state.
            if (((MainActivity) getLifecycleActivity()).getCurrentSplash() != null && !((MainActivity) getLifecycleActivity()).getCurrentSplash().isAutoStart()) {
                setFitSystemForTheme(true, R.color.colorPrimary);
            } else {
                setFitSystemForTheme(true, isInAtRiskState ? R.color.color61 : R.color.colorPrimary);
            }
            mIvHealthStateBg.setState(isInAtRiskState );
            mTvHealthState.setText(getString(isInAtRiskState ? R.string.scan : R.string.excellent));
            mTvHealthState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sp_60));
            mTvHealthStateSub.setText(getString(isInAtRiskState ? R.string.cache_junks : R.string.excellent_sub));
            // INVISIBLE rather than GONE keeps the unit's space, so the layout does not shift
            // between states.
            mTvHealthCleanUnit.setVisibility(View.INVISIBLE);
            mTvHealthNeedto.setText(getString(isInAtRiskState ? R.string.need_to_scan : R.string.scan_regularly));
        }
    }

    /**
     * Called first in initView with the inflated root; the result is kept in templateView.
     */
    abstract protected ADVIEW createAdView(View rootView);
    /**
     * Called from onResume while the fragment is visible, and from onFragmentSelected after the
     * first selection.
     */
    abstract public void loadNativeAds();
    abstract public void destroyNativeAds();

}
