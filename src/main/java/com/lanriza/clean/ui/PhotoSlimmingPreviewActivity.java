/*
 * Previews the files handed over in Constant.constantCounts as a horizontal, snapping list and
 * shows the original size and an estimated compressed size for the item currently in view.
 * onCompress shows the loading overlay and asks the view model to compress every listed file. When
 * the count live data reports the result, it sets Constant.isSlimmingSuccessful for the list
 * screen, shows the share board and asks the media scanner to rescan the returned paths. finish
 * clears the shared list.
 */
package com.lanriza.clean.ui;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.holder.ImageSlimmingPreviewViewHolder;
import com.lanriza.clean.smasher.ImageCompressLevel;
import com.lanriza.clean.ui.home.garbage.PhotoViewModel;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.clean.widget.ShareBoradView;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.CommonUtils;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.List;

public class PhotoSlimmingPreviewActivity extends BaseActivity<PhotoViewModel> {
    @BindView(R.id.origin_size)
    TextView mTvOriginSize;
    @BindView(R.id.target_size)
    TextView mTvTargetSize;
    @BindView(R.id.check)
    CheckBox mCbSaving;
    @BindView(R.id.gogon)
    Button mBtGoon;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingAnimateView mLoading;

    /**
     * The same list object as Constant.constantCounts, assigned by reference in initData.
     */
    List<WalkFile> counts;
    @BindView(R.id.borad)
    ShareBoradView shareBoradView;

    int screenWidth;
    /**
     * Compression level used both for the size estimate and for onCompress; it stays LOW within
     * this class.
     */
    ImageCompressLevel currentLevel = ImageCompressLevel.LOW;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_photo_sliming_preview;
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Native ads on the share board are reloaded only once it has been shown after a
        // compression.
        if (shareBoradView.getVisibility() == View.VISIBLE) {
            shareBoradView.loadNativeAds();
        }
    }

    @Override
    public void initData() {
        counts = Constant.constantCounts;
        // Null when nothing was handed over, including after a previous finish cleared it, so the
        // screen closes immediately.
        if (counts == null) {
            finish();
            return;
        }
        mCbSaving.setText(getString(R.string.keep_original_photo));
        screenWidth = CommonUtils.getDm(this).widthPixels;
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        IItemDecoration iItemDecoration = new IItemDecoration();
        int itemPadding = (int) getResources().getDimension(R.dimen.dp_20);
        // With several items, the last item gets its own config, with a larger third value. A
        // single item gets a leading offset of (screenWidth - dp_450) / 2, for example (1080 -
        // 900) / 2 = 90 px.
        if (counts.size() > 1) {
            iItemDecoration.addConfig(itemPadding, itemPadding * 2, 0, itemPadding);
            iItemDecoration.setConfigOfLastItem(itemPadding, itemPadding * 2, itemPadding * 2, itemPadding);
        } else {
            int dp450 = (int) getResources().getDimension(R.dimen.dp_450);
            iItemDecoration.addConfig(itemPadding, (screenWidth - dp450) / 2, 0, itemPadding, 0);
        }
        recyclerView.addItemDecoration(iItemDecoration);
        recyclerView.addOnScrollListener(scrollListener);
        RecyclerView.Adapter adapter = new RecyclerViewAdapter<ImageSlimmingPreviewViewHolder, WalkFile>(counts) {
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Fills in the size labels for the first item before any scroll event arrives.
        setInfo(0);
        mViewModel.getCountLiveData().observe(this, walkFiles -> {
            // Read and reset by PhotoSlimmingActvity.onResume to clear its selections.
            Constant.isSlimmingSuccessful = true;
            mLoading.stopAnimate();
            view.setVisibility(View.GONE);
            shareBoradView.setCloseClick(v -> finish());
            shareBoradView.show(walkFiles);
            // The returned files' paths go to MediaScannerConnection.scanFile, with no MIME types
            // and no callback.
            String[] paths = new String[walkFiles.size()];
            for (int i = 0; i < walkFiles.size(); i++) {
                paths[i] = walkFiles.get(i).getPath();
            }
            Logger.e("notify path:::" + paths.toString() + ",length:::" + paths.length);
            for (String s:paths){
                Logger.d("notify path::::"+s);
            }
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), paths, null, null);
        });
    }

    /**
     * Updates the labels for each attached child lying fully between x = 0 (exclusive) and the
     * screen width; if several qualify, the last one in child order wins.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt.getLeft() > 0 && childAt.getRight() <= screenWidth) {
                    setInfo(recyclerView.getLayoutManager().getPosition(childAt));
                }
            }
        }
    };

    void setInfo(int position) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1) from getPosition, fall back to
        // the first item.
        if (position < 0) {
            position = 0;
        }
        WalkFile walkFile = counts.get(position);
        mTvOriginSize.setText(Utils.bytes2kb(walkFile.length()));
        // The estimate divides the byte length as a float by the level's multiplier; with
        // 2,048,000 bytes and a multiplier of 4 it shows about 512,000 bytes converted to KB.
        String string = "≈ " + Utils.bytes2kb((long) ((float) walkFile.length() / currentLevel.getMultipe()));
        mTvTargetSize.setText(string);
    }

    /**
     * The overlay view stays visible until the count observer hides it; the checkbox state is
     * passed as the keep-original choice.
     */
    public void onCompress(View view) {
        mLoading.startAnimate();
        this.view.setVisibility(View.VISIBLE);
        mViewModel.compressImages(mCbSaving.isChecked(), counts, currentLevel);
    }


    @Override
    public void finish() {
        super.finish();
        // Clearing the handoff makes a later launch without a new selection close at once through
        // initData.
        Constant.constantCounts = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }
}
