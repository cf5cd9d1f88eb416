package com.lanriza.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieDrawable;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.holder.GarbageChildViewHolder;
import com.lanriza.clean.holder.GarbageSectionViewHolder;
import com.lanriza.clean.ui.dialog.InterstitialAdsDialog;
import com.lanriza.clean.ui.home.garbage.GarbageViewModel;
import com.lanriza.clean.ui.home.view.VGarbageGeneralScanTodoList;
import com.lanriza.clean.widget.BackView;
import com.lanriza.clean.widget.CleanCircleProView;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.widget.FoldItemDecoration;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.z048.common.utils.StringUtil;

import java.util.List;

public class OurGarbageCleanActivity extends BaseGarbageCleanActivity<GarbageViewModel, RecyclerView> {

    @BindView(R.id.parent)
    ConstraintLayout mParent;

    @BindView(R.id.totalSize)
    TextView mTvTotal;

    @BindView(R.id.unitBt)
    TextView mTvUnitBt;

    @BindView(R.id.totalGarbageView)
    TextView totalGarbageView;

    @BindView(R.id.unitView)
    TextView unitView;


    @BindView(R.id.tv_dir)
    TextView mTvScanPath;

    @BindView(R.id.size_info_layout)
    ConstraintLayout mClSizeInfo;

    @BindView(R.id.garbageScanTodoList)
    VGarbageGeneralScanTodoList mGarbageScanTodoList;

    @BindView(R.id.back)
    BackView backView;

    @BindView(R.id.logoView)
    ImageView mCenterLog;
    @BindView(R.id.cleaning_title)
    TextView mTvCleaning;
    @BindView(R.id.clean_number)
    TextView mTvCleanNumber;
    @BindView(R.id.circle)
    CleanCircleProView mCleanCircleProView;


    @Override
    public void initView() {
        backView.setImageResource(R.drawable.ic_arrow_back_away);
        backView.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        super.initData();
        if (mHasPermissions) mGarbageScanTodoList.setData();
    }

    @Override
    protected void onScanComplete(List<GarbageSet> garbageSetList) {
        super.onScanComplete(garbageSetList);
        // Copies the final live header values into the result-header views so the summary keeps
        // the last scanned size.
        totalGarbageView.setText(mTvTotal.getText().toString());
        unitView.setText(mTvUnitBt.getText().toString());
        mTvScanPath.setGravity(Gravity.CENTER);
        mTvScanPath.setText(getString(R.string.scan_compelete));
    }

    @Override
    protected void onScanCompleteAndGarbageSetNotEmpty(List garbageSetList) {
        // These spacings feed the item decoration. The last header and last item get a bottom
        // offset of four margins (4 × dp_40), and the first header config uses a third of dp_30 as
        // its top.
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_40);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_30);
        FoldItemDecoration layoutParams = new FoldItemDecoration();
        layoutParams.addHeaderConfig(margin, padding / 3, margin, 0, 0);
        layoutParams.addHeaderConfig(margin, padding, margin, 0);
        layoutParams.addItemRelative(margin, 0, margin, 0);
        layoutParams.setItemLastItem(margin, 0, margin, margin / 8);
        layoutParams.setHeaderAbsolutelyLastItem(margin, padding, margin, margin * 4);
        layoutParams.setItemAbsolutelyLastItem(margin, 0, margin, margin * 4);
        mScanResultRecyclerView.addItemDecoration(layoutParams);
        mScanResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each GarbageSet is a foldable section whose child rows are the entries returned by its
        // getGarbageSet.
        mAdapter = new FoldViewAdapter<GarbageSectionViewHolder, GarbageChildViewHolder, GarbageSet, IGarbage>(garbageSetList) {
            @Override
            public List<IGarbage> getItemListForSection(GarbageSet section, int currentSectionPositionInAdapter) {
                return section.getGarbageSet();
            }
        };
        // Sections start expanded, so every scanned entry is visible without tapping a header.
        mAdapter.setDefalutExpanded();
        mScanResultRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onScanSizeChange(String[] fileSizes) {
        super.onScanSizeChange(fileSizes);
        // Shows mTotalSize after the base call has run: index 0 is the number and index 1 is the
        // unit.
        mTvTotal.setText(mTotalSize[0]);
        mTvUnitBt.setText(mTotalSize[1]);
    }

    @Override
    protected void onScanPathDirChange() {
        mTvScanPath.setText(getString(R.string.scanning) + ":" + currentScanningDir);
    }

    @Override
    protected void onFuncProtected(String[] size) {
        totalGarbageView.setText(size[0]);
        unitView.setText(size[1]);
    }

    @Override
    protected void onScanCompletedToPlayAnimateStart() {
        // Passing two empty strings through onScanSizeChange blanks the live header before the
        // completion animation plays.
        onScanSizeChange(new String[]{"", ""});
        mTvScanPath.setVisibility(View.GONE);
        mGarbageScanTodoList.setVisibility(View.GONE);
    }

    @Override
    protected void onScanCompletedToPlayAnimateEnd(int garbageSetSize) {
        // With results, fades in the size block, slides the action button back to translation 0
        // and shows the list; with none, the optimal view is shown instead.
        if (garbageSetSize > 0) {
            mClSizeInfo.animate().alpha(1).setDuration(250)
                    .setInterpolator(new DecelerateInterpolator()).start();
            btnOperator.animate().setDuration(350).translationY(0).setInterpolator(new DecelerateInterpolator()).start();
            mScanResultRecyclerView.setVisibility(View.VISIBLE);
        } else {
            showOptimal(getString(R.string.clean_optimal), true);
        }
    }

    @Override
    protected void onScanGarbageTypeComplete(GarbageType type) {
        mGarbageScanTodoList.setComplete(type);
    }

    @Override
    protected void doCleanGarbage() {
        // Layout transitions are turned off so that removing the list and re-anchoring views
        // happen at once, without animation.
        mParent.setLayoutTransition(null);
        mParent.removeView(mScanResultRecyclerView);
        mClSizeInfo.setVisibility(View.GONE);
        // Re-anchors the total below the cleaning title and to the parent bottom, with a bias of
        // 0.05 that keeps it close to the title.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvTotal.getLayoutParams();
        layoutParams.topToBottom = R.id.cleaning_title;
        layoutParams.bottomToBottom = R.id.parent;
        layoutParams.verticalBias = 0.05f;
        mTvTotal.setLayoutParams(layoutParams);

        mCenterLog.setVisibility(View.VISIBLE);
        mTvCleaning.setVisibility(View.VISIBLE);
        mTvCleaning.setText(getString(R.string.dialog_deleting_file, mSelectedGarbageNumber));
        mTvCleanNumber.setVisibility(View.VISIBLE);
        mTvCleanNumber.setText("0" + "/" + mSelectedGarbageNumber);
        mCleanCircleProView.setVisibility(View.VISIBLE);
        // Formats the selected byte count with base 1024 into a number and unit pair. It is kept
        // final because the cancel callback uses it for the result message.
        final String[] lengthSizes =
                StringUtil.formatFileUnitSize(mSelectedGarbage, 1024);
        onScanSizeChange(lengthSizes);

        // Slides the action button down by dp_130 and clears any earlier animation listener.
        btnOperator.animate().setDuration(450).translationY(getResources().getDimensionPixelSize(R.dimen.dp_130)).setListener(null).setInterpolator(new DecelerateInterpolator()).start();

        ConstraintLayout.LayoutParams lottieParams = (ConstraintLayout.LayoutParams) mLottie.getLayoutParams();
        lottieParams.width = getResources().getDimensionPixelSize(R.dimen.dp_633);
        lottieParams.height = getResources().getDimensionPixelSize(R.dimen.dp_420);
        lottieParams.verticalBias = 0.268f;
        mLottie.setLayoutParams(lottieParams);
        mLottie.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_15));
        mLottie.setScaleX(1);
        mLottie.setScaleY(1);
        mLottie.setTranslationY(0);
        // Plays progress 0.13 to 0.876 forward and back indefinitely at 2.8× speed. Only
        // cancelAnimation ends it, which fires the listener below.
        mLottie.setSpeed(2.8f);
        mLottie.setAnimation("sandglass.json");
        mLottie.setRepeatCount(LottieDrawable.INFINITE);
        mLottie.setRepeatMode(LottieDrawable.REVERSE);
        mLottie.setMaxProgress(0.876f);
        mLottie.setMinProgress(0.13f);
        mLottie.setVisibility(View.VISIBLE);

        // The whole result flow hangs on onAnimationCancel, triggered when onCleanGarbageComplete
        // calls cancelAnimation.
        mLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                // The state is checked again after the 850 ms delay, because the activity may have
                // closed during the wait.
                mLottie.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }

                        onDoCleanGarbageAnimateCancel();
                        // The message joins number and unit with no separator, e.g. "12.3" + "MB".
                        showOptimal(getString(R.string.cleaned_junks, lengthSizes[0] + lengthSizes[1]), false);

                        // When mCleanTime equals 2, the rating flow runs instead of any ad.
                        if (mCleanTime == 2) {
                            BaseApplication.getInstance().getFlavors().rateInMarket(OurGarbageCleanActivity.this);
                        } else {
                            // After the ad call, native ads load into the empty-result view only
                            // when the result is true and that view is visible.
                            Observer<Boolean> finalAction = new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean result) {
                                    if (result && mNoDatasView != null && mNoDatasView.getVisibility() == View.VISIBLE) {
                                        mNoDatasView.loadNativeAds();
                                    }
                                }
                            };
                            // When an interstitial is already loaded, a confirmation dialog shows
                            // first and its OK button shows the ad; otherwise the ad call is made
                            // directly.
                            if (AdsMgr.get().hasInterstitialLoaded()) {
                                mDialog = new InterstitialAdsDialog(OurGarbageCleanActivity.this, getClass().getName());
                                mDialog.setOkClickListener(v -> {
                                    AdsMgr.get().showInterstitialAd(OurGarbageCleanActivity.this, finalAction);
                                });
                                mDialog.show();
                            } else {
                                AdsMgr.get().showInterstitialAd(OurGarbageCleanActivity.this, finalAction);
                            }
                        }
                    }
                }, 850);
            }
        });
        mLottie.playAnimation();
        // Deletion starts 1 s after the animation begins and receives every section's data plus
        // the selected count.
        mLottie.postDelayed(() ->
                        ((GarbageViewModel) mViewModel).deleteGeneralFiles(mAdapter.getSectionDataList(),
                                mSelectedGarbageNumber)
                , 1000);
    }

    @Override
    protected void onDoCleanGarbageAnimateCancel() {
        // Hides the header texts and progress views, leaving only the result content.
        mTvTotal.setVisibility(View.INVISIBLE);
        mTvUnitBt.setVisibility(View.INVISIBLE);
        mTvCleaning.setVisibility(View.INVISIBLE);
        mTvCleanNumber.setVisibility(View.INVISIBLE);
        mCleanCircleProView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCleanGarbageComplete() {
        super.onCleanGarbageComplete();
        mLottie.cancelAnimation();
        mTvCleaning.setText(R.string.successfully_deleted);
    }

    @Override
    protected void onCleanGarbageProgressChange(int now, float percent) {
        super.onCleanGarbageProgressChange(now, percent);
        // The ring follows percent, and the counter reads now over the selected total, e.g.
        // "3/10".
        mCleanCircleProView.setPro(percent);
        mTvCleanNumber.setText(now + "/" + mSelectedGarbageNumber);
    }

    @Override
    public void onBackPressed() {
        //clean progress is running
        if (mCleanCircleProView.getVisibility() == View.VISIBLE) {
            // Swallows the back press so the user cannot leave mid-deletion.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void showOptimal(String message, boolean isLoadingData) {
        super.showOptimal(message, isLoadingData);
        mGarbageScanTodoList.setVisibility(View.INVISIBLE);
    }
}
