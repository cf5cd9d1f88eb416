/*
 * Runs the photo garbage scan through PhotoViewModel and lists the resulting IMediaGarbageResults
 * groups in a vertical RecyclerView, with a header count and size taken from the list's last
 * entry. scan starts the view model after a short delay; progress comes back under the "Pro" key
 * to the transitions and the finished list under "Result". The screen works with
 * PhotoCleanTimelineActivity through static state: it resets the shared interstitial flag in
 * initView and, on resume, prunes and recounts its groups when that activity has flagged a delete.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.entity.image.AllComplexResults;
import com.lanriza.clean.entity.image.IMediaGarbageResults;
import com.lanriza.clean.holder.PhotoFloderViewHolder;
import com.lanriza.clean.ui.dialog.CleanExitDialog;
import com.lanriza.clean.ui.home.garbage.PhotoViewModel;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.base.BaseTransitions;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class PhotoGarbageCleanActivity extends DarkToolBarActivity<PhotoViewModel> {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_size)
    TextView mTvLength;
    @BindView(R.id.tv_number)
    TextView mTvNumbers;
    @BindView(R.id.view)
    FrameLayout mFrame;
    @BindView(R.id.found)
    TextView mTvFound;
    @BindView(R.id.loading)
    LoadingAnimateView lottieAnimationView;
    long start = 0L;
    List<IMediaGarbageResults> results;
    RecyclerViewAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        // A new visit lets PhotoCleanTimelineActivity attempt one interstitial again.
        PhotoGarbageCleanActivity.showedInterstitialAdsForPhotoGarbage = false;
        setTitle(R.string.home_clean_image);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        IItemDecoration decoration = new IItemDecoration();
        final int dp_40 = getResources().getDimensionPixelSize(R.dimen.dp_40);
        final int dp_26 = getResources().getDimensionPixelSize(R.dimen.dp_26);
        final int spanCount = 4;
        // The first value uses integer division: with dp_40 at 120 px it is 120 / 4 / 2 = 15 px.
        decoration.addConfig(dp_40 / spanCount / 2, dp_40, dp_40, dp_26, 0);
        decoration.addConfig(0, dp_40, dp_40, dp_26);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setItemViewCacheSize(16);
    }

    @Override
    public BaseTransitions bindTransitions() {
        return new ScannPhotoGarbageTransitions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            // Set by PhotoCleanTimelineActivity after deleting. Each group drops the deleted
            // files and recounts; groups left with no files are removed here. The flag is also
            // cleared when no adapter exists yet, so it cannot apply to a later list.
            if (Constant.iImageDividerDeleted) {
                Constant.iImageDividerDeleted = false;
                Iterator<IMediaGarbageResults> iterator = adapter.getDatas().iterator();
                while (iterator.hasNext()) {
                    IMediaGarbageResults garbage = iterator.next();
                    garbage.verifyData();
                    if (garbage.getDatas().isEmpty()) {
                        iterator.remove();
                    }
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
                // setInfo then refreshes the header from the trimmed list, or shows the empty view
                // if the list is empty or its last entry is no longer an AllComplexResults.
                setInfo();
            }
        } else if (Constant.iImageDividerDeleted) {
            Constant.iImageDividerDeleted = false;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_photo_clean;
    }

    /**
     * Reports only whether a scan result has arrived; the list itself may still be empty.
     */
    public boolean getDatas() {
        return results != null;
    }

    @Override
    public void initData() {
        // The scan result arrives here, and the elapsed time is logged against start, which scan
        // sets. An empty list gets no adapter, so onResume's adapter check skips the refresh and
        // only clears the delete flag.
        mViewModel.withMutable("Result", List.class).observe(this, datas -> {
            Logger.e("scannImageResults Compelted=========>" + (System.currentTimeMillis() - start));
            results = datas;
            setInfo();
            if (!results.isEmpty()) {
                adapter = new RecyclerViewAdapter<PhotoFloderViewHolder, IMediaGarbageResults>(results) {
                };
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                mRecyclerView.setAdapter(adapter);
            }
        });
        // Forwards scan progress to the transitions while they are attached.
        mViewModel.withMutable("Pro", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float o) {
                if (getTransitions() != null)
                    ((ScannPhotoGarbageTransitions) getTransitions()).setPro(o);
            }
        });
    }

    /**
     * Shared with PhotoCleanTimelineActivity, which sets it when it schedules an interstitial;
     * initView resets it.
     */
    public static boolean showedInterstitialAdsForPhotoGarbage = false;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    /**
     * Waits 350 ms before scanning and starts nothing if the activity was destroyed meanwhile.
     * start is stamped here so the Result observer can log the scan time; isRescan goes to the
     * view model unchanged.
     */
    public void scan(boolean isRescan) {
        new Handler().postDelayed(() -> {
            if (isDestroyed()) return;
            start = System.currentTimeMillis();
            if (getTransitions() != null) {
                ((ScannPhotoGarbageTransitions) getTransitions()).auoIncreasePro();
            }
            mViewModel.scannImageResults(isRescan);
        }, 350);

    }

    /**
     * The header relies on the last entry being the AllComplexResults total: for groups A, B and
     * that total, the count and formatted size shown are the total's. Any other list, including an
     * empty one, hides the found label and counters and shows the no-data view over rootView.
     */
    void setInfo() {
        if (results != null && !results.isEmpty() && results.get(results.size() - 1) instanceof AllComplexResults) {
            mTvNumbers.setText("(" + results.get(results.size() - 1).getFilesSize() + ")");
            mTvLength.setText(results.get(results.size() - 1).getFormatTotalLength());
        } else {
            mTvFound.setVisibility(View.GONE);
            mTvNumbers.setVisibility(View.GONE);
            mTvLength.setVisibility(View.GONE);
            NoDatasView.showToTarget(this, R.id.rootView);
        }
    }

    /**
     * The toolbar's navigation button also lands here. While transitions are attached, back asks
     * for confirmation, and OK stops the scan and closes the screen; otherwise back behaves
     * normally.
     */
    @Override
    public void onBackPressed() {
        if (getTransitions() != null) {
            CleanExitDialog dialog = new CleanExitDialog(this);
            dialog.setContent(getString(R.string.key_219));
            dialog.setOkClickListener(v -> {
                mViewModel.stopScan();
                finish();
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's disk cache on the io scheduler, since that call must not run on the main
        // thread.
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

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, PhotoGarbageCleanActivity.class));
    }
}
