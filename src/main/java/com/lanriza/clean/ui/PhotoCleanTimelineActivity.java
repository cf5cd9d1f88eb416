/*
 * Shows one group of scanned images as a four-column sectioned grid, lets the user pick files and
 * hands the group to PhotoViewModel for deletion. The group arrives in the static
 * Constant.constantFileIImageResults, which initView reads and onDestroy clears; each MediaCarrier
 * becomes a section and its WalkFile list the section's items. Selection lives in each file's
 * cleanable flag: the select-all control changes it in stateCheck, and countCallback, the
 * CheckCountCallback entry point, recounts everything to update the clean button, the progress
 * maximum and the select-all icon. After a delete, nofityAdapter drops vanished files and sets
 * Constant.iImageDividerDeleted so PhotoGarbageCleanActivity refreshes its list on resume.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.entity.OnProgressListener;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.image.IMediaGarbageResults;
import com.lanriza.clean.entity.image.MediaCarrier;
import com.lanriza.clean.holder.ImageChooseChildViewHolder;
import com.lanriza.clean.holder.MediaDateSectionViewHolder;
import com.lanriza.clean.ui.dialog.CleanProgressDialog;
import com.lanriza.clean.ui.dialog.InterstitialAdsDialog;
import com.lanriza.clean.ui.home.garbage.PhotoCleanDialog;
import com.lanriza.clean.ui.home.garbage.PhotoViewModel;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.widget.FoldItemDecoration;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.lanriza.kit.widget.SectionedSpanSizeLookup;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class PhotoCleanTimelineActivity extends BaseActivity<PhotoViewModel> implements CheckCountCallback<WalkFile> {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_size)
    TextView mTvLength;
    @BindView(R.id.tv_number)
    TextView mTvNumbers;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.nodata)
    NoDatasView noDatasView;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    /**
     * Columns in the grid; initData also divides the half header gap by it to get the per-item
     * spacing.
     */
    final int spanCount = 4;
    IMediaGarbageResults imageResults;
    List<MediaCarrier> mMediaCarriers;
    /**
     * Total file count of the group, refreshed by setInfo; countCallback compares the selected
     * count with it to choose the select-all icon.
     */
    int numbers;
    CleanProgressDialog mCleanProgressDialog;
    InterstitialAdsDialog mDialog;

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_photo_timeline_clean;
    }

    @Override
    public void initView() {
        // Without shared results from the previous screen there is nothing to show, so the screen
        // closes at once.
        if (Constant.constantFileIImageResults == null) {
            finish();
            return;
        }
        imageResults = Constant.constantFileIImageResults;
        // If getDatas throws, mMediaCarriers stays null, which initData checks before closing the
        // screen.
        try {
            mMediaCarriers = imageResults.getDatas();
        } catch (Throwable throwable) {

        }
        Constant.constantIImageDividerCounts = imageResults.getFilesSize();
        mTvTitle.setText(getString(imageResults.getName()));
        mStateCheckImageView.setOnClickListener(v -> stateCheck());
        mCleanProgressDialog = new CleanProgressDialog(this);
    }


    @Override
    public void initData() {
        if (mMediaCarriers == null) {
            finish();
            return;
        }
        // Each MediaCarrier becomes one section and its WalkFile list supplies that section's
        // items.
        final FoldViewAdapter<MediaDateSectionViewHolder, ImageChooseChildViewHolder, MediaCarrier, WalkFile> adapter = new FoldViewAdapter<MediaDateSectionViewHolder, ImageChooseChildViewHolder, MediaCarrier, WalkFile>(mMediaCarriers) {

            @Override
            public List<WalkFile> getItemListForSection(MediaCarrier mediaCarrier, int sectionIndex) {
                return mediaCarrier.getDatas();
            }

            @Override
            protected void onBindItemViewHolder(ImageChooseChildViewHolder itemHolder, int sectionIndex, int itemIndex) {
                super.onBindItemViewHolder(itemHolder, sectionIndex, itemIndex);
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        final SectionedSpanSizeLookup sectionedSpanSizeLookup = new SectionedSpanSizeLookup(adapter, layoutManager);
        layoutManager.setSpanSizeLookup(sectionedSpanSizeLookup);
        mRecyclerView.setLayoutManager(layoutManager);
        int dp_40 = getResources().getDimensionPixelSize(R.dimen.dp_40);
        int dp_20 = dp_40 / 2;
        // Spacing derives from dp_40 by integer division: if dp_40 is 120 px, dp_20 is 60 and dp_5
        // is 60 / 4 = 15; with 110 px they are 55 and 13.
        int dp_5 = dp_20 / spanCount;
        final FoldItemDecoration decoration = new FoldItemDecoration(spanCount);

        //添加section头部相关配置
        decoration.addHeaderConfig(dp_40, 0, dp_40, 0, 0);
        decoration.addHeaderConfig(dp_40, dp_20, dp_40, 0);

        //添加每一列item的间隔，最后一列右侧不留间隔
        decoration.addItemRelative(0, 0, dp_5, dp_5, 0);
        decoration.addItemRelative(0, 0, dp_5, dp_5, 1);
        decoration.addItemRelative(0, 0, dp_5, dp_5, 2);
        decoration.addItemRelative(0, 0, 0, dp_5, 3);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);
        setInfo();
        // Clean progress reaches the dialog through the view model: the listener below posts each
        // count under the "CleanProgress" key, and this observer, tied to the activity lifecycle,
        // passes it to the dialog.
        mViewModel.withMutable("CleanProgress", Integer.class).observe(this, integer -> {
            if (mCleanProgressDialog != null)
                mCleanProgressDialog.count(integer);
        });
        imageResults.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onScanProgress(float pro) {
            }

            @Override
            public void onCleanCountProgress(int i) {
                mViewModel.postValue("CleanProgress", i);
            }
        });
        AdsMgr.get().advanceInterstitialAd(this);
    }

    /**
     * Sets every enabled file to the opposite of the select-all state, which is read before any
     * change: if the control reports all checked, enabled files become not cleanable, otherwise
     * all of them become cleanable. Disabled files keep their flag. The recount then refreshes the
     * button and icon, and the full data change redraws every check box.
     */
    void stateCheck(){
        boolean isCheck = mStateCheckImageView.isCheackAll();
        for (int i = 0; i < mMediaCarriers.size(); i++) {
            for (int n = 0; n < mMediaCarriers.get(i).getDatas().size(); n++) {
                if (mMediaCarriers.get(i).getDatas().get(n).isEnable())
                    mMediaCarriers.get(i).getDatas().get(n).setCleanable(!isCheck);
            }
        }
        countCallback(null, false);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Resets the header to the group's totals and hides the clean button until a selection exists;
     * numbers is refreshed here for the select-all comparison.
     */
    void setInfo() {
        clean.setText("");
        clean.setVisibility(View.GONE);
        numbers = imageResults.getFilesSize();
        mTvLength.setText(Utils.bytes2kb(imageResults.getTotalFileLength()));
        mTvNumbers.setText("(" + numbers + ")");
    }

    /**
     * Runs when the delete notifier fires. Files that no longer exist on disk are removed, then
     * any section left empty, through the iterators' remove so the lists can shrink during the
     * walk. The flag set first tells PhotoGarbageCleanActivity to recheck its groups when it
     * resumes; icon 1 is the same one countCallback sets when nothing is selected.
     */
    void nofityAdapter() {
        Constant.iImageDividerDeleted = true;
        setInfo();
        mStateCheckImageView.setIcon(1);
        Iterator<MediaCarrier> iterator = mMediaCarriers.iterator();
        while (iterator.hasNext()) {
            MediaCarrier carrier = iterator.next();
            Iterator<WalkFile> iterator1 = carrier.getDatas().iterator();
            while (iterator1.hasNext()) {
                WalkFile file = iterator1.next();
                if (!file.exists()) {
                    iterator1.remove();
                }
            }
            if (carrier.getDatas().isEmpty()) {
                iterator.remove();
            }
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Once the last section is gone, the empty-state view takes over.
        if (mMediaCarriers.isEmpty()) {
            noDatasView.setWithoutAds();
        }
    }

    /**
     * Ignores both arguments and recounts from scratch across all sections, so the result never
     * depends on which file changed. Example: with numbers at 10, three picked files of 2 MB in
     * total show the button with 2 MB formatted by Utils.bytes2kb, set the progress maximum to 3
     * and pick icon 2; all ten give icon 0; none hides the button and gives icon 1.
     */
    @Override
    public void countCallback(WalkFile o, boolean bl) {
        int n = 0;
        long length = 0;
        for (int i = 0; i < mMediaCarriers.size(); i++) {
            MediaCarrier carrier = mMediaCarriers.get(i);
            for (int k = 0; k < carrier.getDatas().size(); ++k) {
                if (carrier.getDatas().get(k).isCleanable()) {
                    ++n;
                    length += carrier.getDatas().get(k).length();
                }
            }
        }
        if (length > 0 || n > 0) {
            clean.setVisibility(View.VISIBLE);
            clean.setText(getString(R.string.clean) + " (" + Utils.bytes2kb(length) + ")");
        } else {
            clean.setVisibility(View.GONE);
        }
        // The progress maximum is left as it was when nothing is selected.
        if (n != 0)
            mCleanProgressDialog.setProMax(n);
        Logger.d("numbers==" + numbers + " ," + "counts size==" + n);
        if (n > 0)
            mStateCheckImageView.setIcon(n == numbers ? 0 : 2);
        else
            mStateCheckImageView.setIcon(1);
    }

    /**
     * Nothing is deleted until the confirmation dialog's OK. That resets the view model's notifier
     * and observes it, so the list is pruned and an ad attempted when it fires, then shows the
     * progress dialog and passes the whole result set to deleteImages.
     */
    public void onClean(View view) {
        PhotoCleanDialog dialog = new PhotoCleanDialog(this);
        dialog.setOkClickListener(v -> {
            mViewModel.setNotifyerLiveData();
            mViewModel.getNotifyerLiveData().observe(this, i -> {
                nofityAdapter();
                showInterstitialAds();
            });
            if (mCleanProgressDialog != null)
                mCleanProgressDialog.show();
            mViewModel.deleteImages(imageResults);
        });
        // A failure while showing the dialog is swallowed, so the screen stays as it is.
        try {
            dialog.show();
        } catch (Throwable throwable) {

        }
    }

    /**
     * The static flag is shared with PhotoGarbageCleanActivity, which clears it in initView, so at
     * most one interstitial attempt is made per visit to that screen however many deletes follow.
     * The activity may close during the one-second delay, hence the state check. With an ad
     * already loaded the user first sees a dialog whose OK shows it; otherwise showInterstitialAd
     * is called directly.
     */
    private void showInterstitialAds() {
        if (!PhotoGarbageCleanActivity.showedInterstitialAdsForPhotoGarbage) {
            PhotoGarbageCleanActivity.showedInterstitialAdsForPhotoGarbage = true;
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        if (AdsMgr.get().hasInterstitialLoaded()) {
                            mDialog = new InterstitialAdsDialog(PhotoCleanTimelineActivity.this, getClass().getName());
                            mDialog.setOkClickListener(view -> AdsMgr.get().showInterstitialAd(PhotoCleanTimelineActivity.this, null));
                            mDialog.show();
                        } else {
                            AdsMgr.get().showInterstitialAd(PhotoCleanTimelineActivity.this, null);
                        }
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the shared results first means a later launch without fresh results closes in
        // initView.
        Constant.constantFileIImageResults = null;
        super.onDestroy();
        // Glide's disk cache must not be cleared on the main thread, so the work runs on the io
        // scheduler.
        Observable.create(emitter -> {
                    Glide.get(BaseApplication.getInstance()).clearDiskCache();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }
}
