/*
 * Base screen that lists the files of one FileType, taken from the "type" intent extra, and lets
 * the user sort, check and act on them. initView reads the type and the saved sort index; initData
 * then observes the view model's collector LiveData, requests data and calls the subclass hooks.
 * When a collector arrives, the screen shows either the empty view or the counters and the list.
 * Images and videos go through an extra step that groups files into IImageDivider lists, while
 * other types are sorted and shown flat. Subclasses supply the list view in mRecyclerView, the
 * adapter, and its notify and emptiness checks.
 */
package com.lanriza.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.entity.mediacollecter.IImageDivider;
import com.lanriza.clean.entity.mediacollecter.sort.FileSorter;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.viewmodel.FileViewModel;
import com.lanriza.clean.widget.FileOperateView;
import com.lanriza.clean.widget.FileSortView;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.utils.Logger;
import com.z048.common.utils.SharedPreferencesUtils;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

/**
 * V is the list view type kept in mRecyclerView, and A is the adapter type returned by getAdapter;
 * both are chosen by the subclass.
 */
public abstract class BaseFileDetailActivity<M extends FileViewModel, V extends View, A> extends BaseActivity<M> implements CheckCountCallback<WalkFile> {

    @BindView(R.id.parent)
    ConstraintLayout mParent;
    @BindView(R.id.sort)
    ImageView mIvSort;
    @BindView(R.id.tv_size)
    TextView mTvLength;
    @BindView(R.id.tv_number)
    TextView mTvNumbers;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.found)
    TextView mTvFound;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.opreation)
    FileOperateView mOperateView;
    @BindView(R.id.bottom_space)
    View mBtSpace;
    @BindView(R.id.loading)
    LoadingAnimateView mLoading;
    @BindView(R.id.noDataView)
    NoDatasView mNoDatasView;

    /**
     * Set by the LiveData observer in initData. The counting, sorting and check methods read its
     * getDatas list, so they must not run before the first delivery.
     */
    ICollecter<WalkFile> mICollecter;

    FileType mFileType;
    V mRecyclerView;
    FileSorter mFileSorter = new FileSorter();

    /**
     * Decided once in initData. When true, the screen groups files into dividers, keeps the
     * loading animation running until the dividers arrive, and checks for deletions in onResume.
     */
    boolean isImgOrVideo;
    /**
     * Sort option index, read from the SharedPreferences key SORTKEY at start and replaced by the
     * sort dialog's choice.
     */
    int mSortIndex;

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_file_detail;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }

    @Override
    public void initView() {
        mFileType = (FileType) getIntent().getSerializableExtra("type");
        mSortIndex = SharedPreferencesUtils.getInt("SORTKEY");
    }

    @Override
    public void initData() {
        // Returns early when the type extra is missing, so nothing is observed or requested.
        if (isDestroyed() || mFileType == null) {
            return;
        }
        mLoading.startAnimate();

        isImgOrVideo = (mFileType == FileType.IMAGE || mFileType == FileType.VIDEO);
        mTvTitle.setText(getString(mFileType.getLabel()));
        mViewModel.getLiveData().observe(this, iCollecter -> {
            Logger.d("setDataList....");
            // For images and videos the animation keeps running until setImgOrVideoListData
            // receives its dividers.
            if (!isImgOrVideo) {
                mLoading.stopAnimate();
            }
            this.mICollecter = iCollecter;
            if (mICollecter.getDatas().isEmpty()) {
                showNodata();
            } else {
                setListData();
            }
        });
        // Called after the observer is registered, so the collector it produces is delivered to
        // the callback above.
        requestSingleTypeData();

        initV();

        mOperateView.setShowListener(listenerAdapter);

    }

    protected abstract void initV();

    /**
     * Shows the bottom spacer once the operation panel's show animation ends; countCallback and
     * onBackPressed hide it again.
     */
    AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mBtSpace.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only image and video screens react to the shared static deletion flag.
        if (!isImgOrVideo) {
            return;
        }
        if (mRecyclerView == null || getAdapter() == null) {
            // Without a list or adapter there is nothing to refresh, so the flag is only cleared.
            if (Constant.iImageDividerDeleted) {
                Constant.iImageDividerDeleted = false;
            }
            return;
        }
        // Clearing the flag first means one deletion causes one refresh. For example, three groups
        // with the second one emptied leave two groups after the loop.
        if (Constant.iImageDividerDeleted) {
            Constant.iImageDividerDeleted = false;
            // Drop groups whose files have all been removed
            List<IImageDivider> imageDividers = getAdapterData();
            if (null != imageDividers && !imageDividers.isEmpty()) {
                Iterator<IImageDivider> imageDividerIterator = imageDividers.iterator();
                while (imageDividerIterator.hasNext()) {
                    if (imageDividerIterator.next().getDatas().isEmpty()) {
                        imageDividerIterator.remove();
                    }
                }
            }
            notifyDataSetChanged();
            if (adapterDataIsEmpty()) {
                showNodata();
            }

        }

    }

    protected abstract void notifyDataSetChanged();

    /**
     * The caller decides the returned type, so a subclass must return what the caller assigns it
     * to, which in onResume is a List of IImageDivider.
     */
    protected abstract <T> T getAdapterData();

    protected abstract boolean adapterDataIsEmpty();

    protected abstract A getAdapter();

    public void onSort(View view) {
        // The callback stores the chosen index and re-sorts the current collector's list.
        FileSortView.start(mParent, sort -> {
            mSortIndex = sort.getIndex();
            justSort();
        });
    }

    protected void setListData() {
        setTvNumbers();
        onGetListData();

        mOperateView.setData(mICollecter);

        mStateCheckImageView.setOnClickListener(view -> {
            stateCheck(mStateCheckImageView);
        });

        if (isImgOrVideo) {
            setImgOrVideoListData();
        } else {
            setOtherListData();
        }

    }

    protected abstract void onGetListData();

    void justSort() {
        // Does nothing before the first collector has arrived.
        if (null == mICollecter || null == mFileSorter) {
            return;
        }
        mLoading.startAnimate();
        // The sort runs on the main thread and reorders the collector's list in place. The adapter
        // is notified on the main thread afterwards.
        Observable.just(true).map(aBoolean -> {
            mFileSorter.sortWithoutReturn(mSortIndex, mICollecter.getDatas());
            return true;
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // The activity may have closed while the sort was queued, so views are touched
                    // only while it is still alive.
                    if (!isFinishing() && !isDestroyed()) {
                        if (mLoading != null) {
                            mLoading.stopAnimate();
                        }
                        notifyDataSetChanged();
                    }
                });

    }

    private void showNodata() {
        mNoDatasView.set();
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
        setTvNumbers();

        if (adapterDataIsEmpty()) {
            mIvSort.setVisibility(View.GONE);
            showNodata();
        }
    }

    void setTvNumbers() {
        // For example, 12 files show "(12)" next to a size text formatted by Utils.bytes2kb. Icon
        // state 1 is the same state countCallback sets when nothing is checked.
        mTvNumbers.setText("(" + mICollecter.getDatas().size() + ")");
        mTvLength.setText(Utils.bytes2kb(mICollecter.getLength()));
        mStateCheckImageView.setIcon(1);
    }

    void stateCheck(StateCheckImageView stateCheckImageView) {
        // Toggles the selection: if every file is checked, all become unchecked; otherwise all
        // become checked. countCallback then recounts and updates the icon and the panel.
        boolean isCheckAll = stateCheckImageView.isCheackAll();
        for (int i = 0; i < mICollecter.getDatas().size(); i++) {
            mICollecter.getDatas().get(i).setCleanable(!isCheckAll);
        }
        countCallback(null, false);
        notifyDataSetChanged();
    }

    @Override
    public void countCallback(WalkFile wfile, boolean success) {
        // Recounts from scratch and ignores wfile and success, which is why stateCheck can call it
        // with null. With 5 files: 5 checked gives icon 0, 2 checked gives icon 2, and 0 checked
        // gives icon 1 and hides the spacer.
        int cleanableCount = 0;
        for (int i = 0; i < mICollecter.getDatas().size(); i++) {
            if (mICollecter.getDatas().get(i).isCleanable()) {
                cleanableCount++;
            }
        }
        mOperateView.show(cleanableCount);
        if (cleanableCount > 0) {
            mStateCheckImageView.setIcon(cleanableCount == mICollecter.getDatas().size() ? 0 : 2);
        } else {
            mStateCheckImageView.setIcon(1);
            mBtSpace.setVisibility(View.GONE);
        }
    }

    public void setBtSpaceGone() {
        mBtSpace.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open operation panel, and only a later press leaves the screen.
        if (mOperateView != null && mOperateView.isShowing()) {
            mBtSpace.setVisibility(View.GONE);
            mOperateView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    protected abstract void requestSingleTypeData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's clearDiskCache must run off the main thread, so it is subscribed on the io
        // scheduler.
        Observable.create(emitter -> Glide.get(BaseApplication.getInstance()).clearDiskCache())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    protected void setImgOrVideoListData() {
        // For grouped media the counters are hidden and the select-all control is disabled.
        mTvNumbers.setVisibility(View.GONE);
        mTvLength.setVisibility(View.GONE);
        mStateCheckImageView.setEnabled(false);

        // Start time captured by the observer, which logs how long grouping took.
        long take = System.currentTimeMillis();
        // Registered before sortFiles, so the dividers it produces reach this observer.
        mViewModel.getImageDividerLiveData().observe(this, new Observer<List<IImageDivider>>() {
            @Override
            public void onChanged(List<IImageDivider> listIImageDividers) {
                Logger.d("take==" + (System.currentTimeMillis() - take));
                mLoading.stopAnimate();

                setImgOrVideoAdapter(listIImageDividers);
            }
        });
        mViewModel.sortFiles(mFileSorter, mICollecter);
    }

    protected void setOtherListData() {
        // Sorts the collector's list in place with the current index before it becomes the adapter
        // data.
        mFileSorter.sortWithoutReturn(mSortIndex, mICollecter.getDatas());
        setOtherAdapter(mICollecter.getDatas());
    }

    protected abstract void setOtherAdapter(final List<WalkFile> data);

    protected abstract void setImgOrVideoAdapter(final List<IImageDivider> lists);
}
