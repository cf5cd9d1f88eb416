/*
 * A bottom action bar that slides up into view while files are selected and slides back down by
 * leapHeight pixels when the count drops to zero. show() refreshes the counter and, the first
 * time, fills a one-row grid with every FileOperateType. Tapping an entry runs operate(), which
 * works on the existing, cleanable files of the collector given to setData, so setData must be
 * called before any entry is tapped. Share and detail act at once. Delete and safe put an
 * OperateDeleteView over the bar and turn this frame into a dimmed, clickable backdrop, and
 * dismiss() removes that overlay before it ever hides the bar.
 */
package com.lanriza.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileOperateType;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.holder.FileOperateViewHolder;
import com.lanriza.clean.ui.FileDetailActivity;
import com.lanriza.clean.ui.dialog.FileDetailDialog;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.kit.base.OnItemClickedListener;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class FileOperateView extends FrameLayout {

    Interpolator interpolator = new DecelerateInterpolator();
    TickerView mTv;
    ConstraintLayout mBottom;
    RecyclerView mRecyclerView;
    /**
     * True from the start of show() until dismiss(), including during the slide-up, so repeated
     * show or dismiss calls are ignored.
     */
    boolean isShowing = false;
    /**
     * Offset that pushes the bar fully below its resting place; it is both the hidden starting
     * point and the target of the hide animation. Field initialisers run after super(), so
     * getContext() is already set here.
     */
    int leapHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_288);
    /**
     * Fallback passed to the show animation when setShowListener was never called; it adds nothing
     * to the base behaviour.
     */
    AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

        }
    };
    AnimatorListenerAdapter mListener;
    /**
     * Set only for delete and safe; the reference stays after the overlay is removed, so dismiss()
     * also checks isClickable().
     */
    OperateDeleteView mOperateDeleteView;
    ICollecter<WalkFile> mICollecter;

    public FileOperateView(Context context) {
        this(context, null);
    }

    public FileOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setData(ICollecter<WalkFile> ICollecter){
        mICollecter=ICollecter;
    }

    public FileOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_operate_bottom, this);
        mTv = findViewById(R.id.tv);
        //设置需要展示的字符
        mTv.setCharacterLists(TickerUtils.provideNumberList());

        mBottom = findViewById(R.id.bottom);
        mBottom.setClickable(true);
        // The frame starts unclickable so touches reach the content behind it; it becomes
        // clickable only while the delete overlay is up.
        setClickable(false);
        mRecyclerView = findViewById(R.id.list);
        // Start hidden; show() animates the bar from this offset to 0.
        mBottom.setTranslationY(leapHeight);

        LayoutTransition transition = new LayoutTransition();
        setLayoutTransition(transition);

        // A separate transition on the bar animates the delete overlay being added and removed.
        // Its CHANGE_DISAPPEARING animator is replaced by one that animates y and pulses scale 1 →
        // 0.5 → 1, keeping the transition's default duration for that change type.
        transition = new LayoutTransition();
        mBottom.setLayoutTransition(transition);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("y", 0, 1), PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f, 1f), PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f, 1f));
        animator.setDuration(transition.getDuration(LayoutTransition.CHANGE_DISAPPEARING));
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, animator);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setFilesNumber(int number) {
        Logger.d("numbers==" + number);
        // Formats the count into the items_selected string, which the ticker then animates digit
        // by digit.
        String numbers = getContext().getString(R.string.items_selected, number);
        mTv.setText(numbers);
    }

    public void setShowListener(AnimatorListenerAdapter listener) {
        mListener = listener;
    }

    public void show(int number) {
        // A zero count hides the bar, so callers can pass the raw selection count on every change.
        if (number == 0) {
            dismiss();
            return;
        }
        // Runs before the isShowing check, so the counter updates even while the bar is already
        // up.
        setFilesNumber(number);
        if (isShowing) return;
        isShowing = true;
        // The action grid is built once, on the first show.
        if (mRecyclerView.getAdapter() == null) {
            setOperates();
        }
        // Snaps back to the hidden offset in case a hide animation was interrupted, so the slide
        // always starts from the bottom.
        if (mBottom.getTranslationY() != leapHeight) {
            mBottom.setTranslationY(leapHeight);
        }
        // Slides up after a 250 ms delay and notifies the listener from setShowListener, or the
        // fallback.
        mBottom.animate().withLayer().translationY(0).setListener(mListener == null ? listenerAdapter : mListener).setInterpolator(interpolator).setStartDelay(250).start();
    }

    public void dismiss() {
        if (getContext() == null) {
            return;
        }
        // Casts the context to Activity, so this view must be inflated with an Activity context.
        if (((Activity) getContext()).isDestroyed()) {
            return;
        }
        // While the delete overlay is up, a dismiss only removes that overlay and leaves the bar
        // showing. It is ignored while the overlay reports an operation in progress. A later call
        // hides the bar.
        if (isClickable() && mOperateDeleteView != null) {
            if (mOperateDeleteView.isDoing()) {
                return;
            }
            setClickable(false);
            setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBottom.removeView(mOperateDeleteView);
            return;
        }
        if (!isShowing) return;
        isShowing = false;
        // The null listener stops the show listener from firing when the hide animation ends.
        mBottom.animate().withLayer().translationY(leapHeight).setListener(null).setInterpolator(interpolator).setStartDelay(250).start();
    }

    /**
     * Adds one item per enum constant in declaration order. The grid span equals the constant
     * count, so all actions fit in a single row.
     */
    private void setOperates() {
        final List<FileOperateType> mData = new ArrayList<>();
        for (int i = 0; i < FileOperateType.values().length; i++) {
            mData.add(FileOperateType.values()[i]);
        }
        RecyclerViewAdapter<FileOperateViewHolder, FileOperateType> adapter = new
                RecyclerViewAdapter<FileOperateViewHolder, FileOperateType>(mData) {

                };
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), FileOperateType.values().length));
        adapter.setOnItemClickedListener(new OnItemClickedListener<FileOperateType>() {
            @Override
            public void onItemClicked(View view, FileOperateType data, int position) {
                operate(data);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    void operate(FileOperateType fileOperateType) {
        List<WalkFile> mFiles = new ArrayList<>();
        final int countFiles = mICollecter.getDatas().size();
        for (int i = 0; i < countFiles; i++) {
            final WalkFile walkFile = mICollecter.getDatas().get(i);
            // Files that no longer exist are skipped, and only cleanable ones are kept. If none
            // remain, the tap does nothing.
            if (!walkFile.exists()) continue;
            if (walkFile.isCleanable()) {
                mFiles.add(walkFile);
            }
        }
        if (mFiles.isEmpty()) return;
        if (fileOperateType == FileOperateType.SHARE) {
            // Any Throwable from sharing is reported as a short request_failed toast.
            try {
                FileUtils.shareFiles(getContext(), WalkFile.convertFileList(mFiles));
            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(getContext(), R.string.request_failed, Toast.LENGTH_SHORT).show();
            }

        } else if (fileOperateType == FileOperateType.DELETE || fileOperateType == FileOperateType.SAFE) {
            // The frame becomes a tinted, clickable backdrop that blocks touches behind it. The
            // overlay receives the type, the collector, the number of filtered files and
            // leapHeight.
            setClickable(true);
            setBackgroundColor(getResources().getColor(R.color.color40));
            mOperateDeleteView = new OperateDeleteView(getContext());
            mBottom.addView(mOperateDeleteView);
            mOperateDeleteView.setData(fileOperateType, mICollecter, mFiles.size(), leapHeight, new IOperate() {
                @Override
                public void cancel() {
                    setClickable(false);
                    setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    mBottom.removeView(mOperateDeleteView);
                }

                @Override
                public void compeleted() {
                    ((CheckCountCallback) getContext()).notifyAdapter();
                    setClickable(false);
                    setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    mBottom.removeView(mOperateDeleteView);
                    FileOperateView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            // In FileDetailActivity the spacer under the content is also collapsed
                            // once the bar is gone.
                            if (getContext() instanceof FileDetailActivity) {
                                FileDetailActivity activity = (FileDetailActivity) getContext();
                                activity.setBtSpaceGone();
                            }
                        }
                    }, 450);
                }
            });
        } else if (fileOperateType == FileOperateType.DETAIL) {
            // The detail dialog needs an Activity context and receives the filtered files only.
            FileDetailDialog dialog = new FileDetailDialog((Activity) getContext());
            dialog.setData(mFiles);
            dialog.show();
        }

    }

}
