/*
 * Shows the images or videos of one folder in a four-column grid grouped under sections, with
 * per-file checks, a check-all box and a file operation bar. initView takes the folder from the
 * static Constant.constantIImageDivider, closing at once if it is null, and records its file count
 * in Constant.constantIImageDividerCounts. It then splits the files with FileSorter.divide and
 * wires a FoldViewAdapter. Selection lives in each WalkFile's cleanable flag, and countCallback
 * recounts it to drive the operation bar and the check-all icon. notifyAdapter drops missing files
 * and empty sections, updates the count and size, and shows the no-data view when nothing remains.
 */
package com.lanriza.clean.ui;

import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.entity.mediacollecter.IImageDivider;
import com.lanriza.clean.entity.mediacollecter.sort.FileSorter;
import com.lanriza.clean.holder.ImageChooseChildViewHolder;
import com.lanriza.clean.holder.ImageDateSectionViewHolder;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.widget.FileOperateView;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.widget.FoldItemDecoration;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.lanriza.kit.widget.SectionedSpanSizeLookup;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

/**
 * 图片拍摄时间线界面
 */
public class ImageTimelineActvity extends BaseActivity implements CheckCountCallback<WalkFile> {
    /**
     * Column count; it sizes both the grid and the decoration, and the four item rules below cover
     * column indexes 0 to 3.
     */
    final int spanCount = 4;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.opreation)
    FileOperateView mOperateView;
    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }
    @BindView(R.id.tv_number)
    TextView mTvNumbers;
    @BindView(R.id.tv_size)
    TextView mTvLength;
    @BindView(R.id.parent)
    ConstraintLayout mParent;
    @BindView(R.id.viewstub)
    ViewStub mViewStub;
    FileSorter mFileSorter = new FileSorter();
    IImageDivider mIImageDivider;
    ICollecter<WalkFile> mICollecter;
    List<IImageDivider> mIImageDividerList;

    @Override
    public void initView() {
        if (Constant.constantIImageDivider == null){
            finish();
            return;
        }

        mIImageDivider = Constant.constantIImageDivider;
        Constant.constantIImageDividerCounts = mIImageDivider.getDatas().size();

        // mICollecter wraps the folder for the operation bar, which receives it through setData.
        mICollecter = mFileSorter.getICollecter(mIImageDivider.isVideoType(), mIImageDivider);
        mOperateView.setData(mICollecter);
        mTvTitle.setText(mIImageDivider.getParent());
        mTvNumbers.setText("(" + mIImageDivider.getDatas().size() + ")");
        mTvLength.setText(Utils.bytes2kb(mIImageDivider.getLength()));
        mStateCheckImageView.setOnClickListener(v ->stateCheck(mStateCheckImageView));
        if (mIImageDivider == null) {
            finish();
            return;
        }

        // Each resulting section lists its child files in getDatas(), which getItemListForSection
        // returns.
        mIImageDividerList = mFileSorter.divide(mIImageDivider.isVideoType(), mIImageDivider.getDatas());

        FoldViewAdapter foldViewAdapter = new FoldViewAdapter<ImageDateSectionViewHolder, ImageChooseChildViewHolder, IImageDivider, WalkFile>(mIImageDividerList) {
            @Override
            public List<WalkFile> getItemListForSection(IImageDivider section, int sectionPosition) {
                return section.getDatas();
            }

            @Override
            protected void onBindItemViewHolder(ImageChooseChildViewHolder holder, int sectionIndex, int childIndex) {
                // The video flag is set before the base binding runs, so the holder has it while
                // binding.
                holder.setVideoType(mIImageDivider.isVideoType());
                super.onBindItemViewHolder(holder, sectionIndex, childIndex);
            }
        };
        foldViewAdapter.setDefalutExpanded();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        // SectionedSpanSizeLookup reads the adapter to decide how many of the four spans each
        // position takes.
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(foldViewAdapter, gridLayoutManager));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //设置分割线
        int dp_40 = getResources().getDimensionPixelSize(R.dimen.dp_40);
        int dp_20 = dp_40 / 2;
        // With dp_40 at 40px, dp_20 is 20 and dp_10 is 20 / 4 = 5.
        int dp_10 = dp_20 / 4;
        FoldItemDecoration itemDecoration = new FoldItemDecoration(spanCount);
        itemDecoration.addHeaderConfig(dp_40,0,dp_40,0,0);
        itemDecoration.addHeaderConfig(dp_40,dp_20,dp_40,0);
        // Columns 0 to 2 get dp_10 in both the third and fourth values; the last column, index 3,
        // gets 0 in the third value.
        itemDecoration.addItemRelative(0,0, dp_10,dp_10,0);
        itemDecoration.addItemRelative(0,0, dp_10,dp_10,1);
        itemDecoration.addItemRelative(0,0, dp_10,dp_10,2);
        itemDecoration.addItemRelative(0,0, 0,dp_10,3);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(foldViewAdapter);
    }

    /**
     * If the box reports that all files are checked, this clears every file's flag; otherwise it
     * checks them all. It then recounts through countCallback, which ignores its arguments, and
     * redraws the grid.
     */
    void stateCheck(StateCheckImageView v){
        boolean checkAll = v.isCheackAll();
        for (int i = 0; i < mIImageDivider.getDatas().size(); i++) {
            ((WalkFile) mIImageDivider.getDatas().get(i)).setCleanable(!checkAll);
        }
        countCallback(null,false);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void countCallback(WalkFile walkFile, boolean root) {
        int showCount =  0;
        for (int i = 0; i < mIImageDivider.getDatas().size(); i++) {
           if (((WalkFile) mIImageDivider.getDatas().get(i)).isCleanable()){
               showCount++;
           }
        }
        mOperateView.show(showCount);
        if (showCount>0){
            mStateCheckImageView.setIcon(showCount==mIImageDivider.getDatas().size()?0:2);
        }else {
            mStateCheckImageView.setIcon(1);
        }
    }

    @Override
    public void notifyAdapter() {
        long length = 0;
        if (mRecyclerView.getAdapter() != null){
            //首先移除已删除的文件
            removeNotExists(mIImageDivider);
            Iterator<IImageDivider> iImageDividerIterator = mIImageDividerList.iterator();
            while (iImageDividerIterator.hasNext()) {
                IImageDivider iImageDivider = iImageDividerIterator.next();
                // Sums each section's remaining size into length and removes sections left empty;
                // with sections of 3 and 2 files where both files of the second are gone, that
                // section is removed and length is the size of the first three.
                length += removeNotExists(iImageDivider);
                if (iImageDivider.getDatas().isEmpty()) {
                    iImageDividerIterator.remove();
                }
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
            // Icon 1 is the none-checked state, as in countCallback.
            mStateCheckImageView.setIcon(1);
            mTvNumbers.setText("(" + mIImageDivider.getDatas().size() + ")");
            mTvLength.setText(Utils.bytes2kb(length));
        }
        // The no-data view shows when there is no adapter or no file remains. A
        // ViewStub inflates only once, and a second inflate throws.
        if ((mRecyclerView.getAdapter() == null || mIImageDivider.getDatas().isEmpty())
                && mViewStub.getParent() != null) {
            mViewStub.setLayoutResource(R.layout.view_stub_nodata);
            NoDatasView view = (NoDatasView) mViewStub.inflate();
            view.set();
        }
    }

    /**
     * 移除已删除的文件
     * @return 所有剩余文件的大小
     */
    long removeNotExists(IImageDivider iImageDivider) {
        long size = 0;
        // Removing through the iterator allows deletion during the walk without a
        // ConcurrentModificationException; the size of each file whose exists() is true is added
        // to the total.
        Iterator<WalkFile> walkFiles = iImageDivider.getDatas().iterator();
        while (walkFiles.hasNext()) {
            WalkFile walkFile = walkFiles.next();
            if (!walkFile.exists()) {
                walkFiles.remove();
            } else {
                size += walkFile.length();
            }
        }
        return size;
    }
    @Override
    public void onBackPressed() {
        // Back first closes the operation bar if it is open, and leaves the screen only when it is
        // not.
        if (mOperateView !=null && mOperateView.isShowing()) {
            mOperateView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's clearDiskCache must not run on the main thread, so it runs on an io thread. The
        // emitter never emits or completes, so the subscriber gets nothing.
        Observable.create(emitter -> Glide.get(BaseApplication.getInstance()).clearDiskCache())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_image_timeline;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }

    @Override
    public void initData() {
    }
}
