/*
 * Shows the images the view model reports as compressible, grouped into sections by the file
 * sorter, in a four-column foldable grid. Every time the image live data delivers, the list is
 * rebuilt from scratch. Each selection change rescans every section to update the optimize button.
 * Tapping the button hands the marked files to the preview screen through the static
 * Constant.constantCounts. When that screen reports success through Constant.isSlimmingSuccessful,
 * the next onResume clears all marks and hides the button.
 */
package com.lanriza.clean.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.IImageDivider;
import com.lanriza.clean.entity.mediacollecter.sort.FileSorter;
import com.lanriza.clean.holder.ImageChooseChildViewHolder;
import com.lanriza.clean.holder.ImageDateSectionViewHolder;
import com.lanriza.clean.ui.home.garbage.PhotoViewModel;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.widget.FoldItemDecoration;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.lanriza.kit.widget.SectionedSpanSizeLookup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PhotoSlimmingActvity extends DarkToolBarActivity<PhotoViewModel> implements CheckCountCallback<WalkFile> {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.clean)
    Button mButton;
    @BindView(R.id.viewstub)
    ViewStub mViewStub;
    /**
     * Sections built by FileSorter.divide; null until the first live data delivery, and
     * countCallback and slimmingPhotos iterate it without a null check, so they assume it has been
     * set.
     */
    List<IImageDivider> mSources;
    /**
     * Number of grid columns; it also divides the item padding and matches the four per-column
     * decoration configs for columns 0 to 3.
     */
    final int spanCount = 4;
    FileSorter mFileSorter = new FileSorter();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_photo_slimming;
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
        super.initView();
        setTitle(R.string.photo_slimming);
        mButton.setEnabled(true);
    }


    @Override
    public void initData() {
        // The observer is registered before the scan starts, and each delivery replaces mSources
        // and builds a new adapter and decoration.
        mViewModel.getImagesLiveData().observe(this, walkFiles -> {
            mSources = mFileSorter.divide(false, walkFiles);
            setListData();
        });
        mViewModel.scannCanCompressImages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset right away so the clearing below runs once per successful compression rather than
        // on every resume.
        if (Constant.isSlimmingSuccessful) {
            Constant.isSlimmingSuccessful = false;
            if (mSources != null) {
                // Unmarks every file across all sections, so files sent for compression no longer
                // count as selected; the button is then hidden until something is marked again.
                for (int i = 0; i < mSources.size(); i++) {
                    for (int j = 0; j < mSources.get(i).getDatas().size(); j++) {
                        if (mSources.get(i).getDatas().get(j).isCleanable()) {
                            mSources.get(i).getDatas().get(j).setCleanable(false);
                        }
                    }
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps the ViewStub for the no-data layout and lets the inflated view set itself up; a
     * ViewStub can be inflated only once.
     */
    private void showOptimal() {
        mViewStub.setLayoutResource(R.layout.view_stub_nodata);
        NoDatasView view = (NoDatasView) mViewStub.inflate();
        view.set();
    }

    void setListData() {
        // With no sections, the empty state is shown and no adapter is attached to the list.
        if (mSources == null || mSources.isEmpty()) {
            showOptimal();
            return;
        }
        FoldViewAdapter foldViewAdapter = new FoldViewAdapter<ImageDateSectionViewHolder, ImageChooseChildViewHolder, IImageDivider, WalkFile>(mSources) {
            @Override
            public List<WalkFile> getItemListForSection(IImageDivider section, int sectionIndex) {
                return section.getDatas();
            }

            @Override
            protected void onBindItemViewHolder(ImageChooseChildViewHolder holder, int sectionIndex, int itemIndex) {
                super.onBindItemViewHolder(holder, sectionIndex, itemIndex);
            }
        };
        foldViewAdapter.setDefalutExpanded();
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        // The lookup takes both the adapter and the layout manager, so it can only be built after
        // both exist and must be installed before the layout manager is attached.
        SectionedSpanSizeLookup sectionedSpanSizeLookup = new SectionedSpanSizeLookup(foldViewAdapter, layoutManager);
        layoutManager.setSpanSizeLookup(sectionedSpanSizeLookup);
        mRecyclerView.setLayoutManager(layoutManager);
        // Worked example: if dp_40 resolves to 120 px, the item padding is 60 px and the
        // per-column share is 60 / 4 = 15 px, using integer division.
        int headerPadding = getResources().getDimensionPixelSize(R.dimen.dp_40);
        int itemPadding = headerPadding / 2;
        int itemPaddingLeftByColumnIndex = itemPadding / spanCount;
        FoldItemDecoration foldItemDecoration = new FoldItemDecoration(spanCount);
        foldItemDecoration.addHeaderConfig(headerPadding, 0, headerPadding, 0, 0);
        foldItemDecoration.addHeaderConfig(headerPadding, itemPadding, headerPadding, 0);
        // The last argument is the column index; columns 0 to 2 get the per-column padding in both
        // the third and fourth positions, while column 3 gets 0 in the third.
        foldItemDecoration.addItemRelative(0, 0, itemPaddingLeftByColumnIndex, itemPaddingLeftByColumnIndex, 0);
        foldItemDecoration.addItemRelative(0, 0, itemPaddingLeftByColumnIndex, itemPaddingLeftByColumnIndex, 1);
        foldItemDecoration.addItemRelative(0, 0, itemPaddingLeftByColumnIndex, itemPaddingLeftByColumnIndex, 2);
        foldItemDecoration.addItemRelative(0, 0, 0, itemPaddingLeftByColumnIndex, 3);
        mRecyclerView.addItemDecoration(foldItemDecoration);
        mRecyclerView.setAdapter(foldViewAdapter);
    }


    @Override
    public void countCallback(WalkFile appInfo, boolean isChecked) {
        int count = 0;
        int totalCount = 0;
        for (int i = 0; i < mSources.size(); i++) {
            IImageDivider section = mSources.get(i);
            for (int j = 0; j < section.getDatas().size(); j++) {
                totalCount++;
                if (section.getDatas().get(j).isCleanable()) {
                    count++;
                }
            }
        }
        // Visibility is changed only when it differs from the wanted state, so repeated callbacks
        // leave the button as it is.
        if (count > 0 && mButton.getVisibility() != View.VISIBLE) {
            mButton.setVisibility(View.VISIBLE);
        } else if (count <= 0 && mButton.getVisibility() == View.VISIBLE) {
            mButton.setVisibility(View.GONE);
        }

        mButton.setText(getString(R.string.optimize) + " ( " + count + "/" + totalCount + " )");
    }

    /**
     * Collects the marked files in section order into a new list and publishes it through the
     * static field that PhotoSlimmingPreviewActivity.initData reads.
     */
    public void slimmingPhotos(View view) {
        List<WalkFile> counts = new ArrayList<>();
        for (int i = 0; i < mSources.size(); i++) {
            IImageDivider section = mSources.get(i);
            for (int j = 0; j < section.getDatas().size(); j++) {
                if (section.getDatas().get(j).isCleanable()) {
                    counts.add(section.getDatas().get(j));
                }
            }
        }
        Constant.constantCounts = counts;
        startActivity(new Intent(this, PhotoSlimmingPreviewActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's disk cache must be cleared off the main thread, so it runs on the IO scheduler;
        // the subscription has no handlers.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> Glide.get(BaseApplication.getInstance()).clearDiskCache())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

}
