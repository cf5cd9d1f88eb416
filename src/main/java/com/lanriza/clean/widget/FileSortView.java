/*
 * A full-screen overlay whose card lists three sort orders (name, size and time), with the saved
 * one marked. start() adds it to a parent, reads the stored index under sortKey and shows it.
 * Picking an entry hides the card, saves that entry's index and notifies the callback. Tapping
 * outside the card also hides it. dismiss slides the card off to the right and removes the given
 * view from its parent once the animation ends.
 */
package com.lanriza.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.mediacollecter.FileSort;
import com.lanriza.clean.holder.FileSortViewHolder;
import com.lanriza.kit.base.OnItemClickedListener;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.z048.common.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class FileSortView extends FrameLayout {
    Interpolator mInterpolator = new DecelerateInterpolator();
    FrameLayout mCardView;
    RecyclerView mRecyclerView;
    /**
     * Shared-preferences key holding the index of the chosen sort order.
     */
    public final static String sortKey = "SORTKEY";
    IFileSortChanged mIFileSortChanged;
    boolean mIsShowing;
    int mSortIndex;

    public static void start(ViewGroup viewGroup, IFileSortChanged iFileSortChanged) {
        FileSortView sortView = new FileSortView(viewGroup.getContext());
        // -1 is MATCH_PARENT for both sides, so the overlay covers the parent and catches taps
        // outside the card.
        viewGroup.addView(sortView, new ConstraintLayout.LayoutParams(-1, -1));
        // Must run before show(), because setSortData reads mSortIndex once when it builds the
        // list.
        sortView.setIFileSortChanged(SharedPreferencesUtils.getInt(sortKey), iFileSortChanged);
        sortView.show();
    }

    public FileSortView(Context context) {
        this(context, null);
    }

    public FileSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_file_sort, this);
        mCardView = findViewById(R.id.card);
        mRecyclerView = findViewById(R.id.list);
        // The card consumes its own taps so they don't reach the frame's dismiss listener.
        mCardView.setClickable(true);
        setClickable(true);
        setLayoutTransition(new LayoutTransition());
        setOnClickListener(this::dismiss);
    }

    public void setIFileSortChanged(int sortIndex, IFileSortChanged mIFileSortChanged) {
        this.mSortIndex = sortIndex;
        this.mIFileSortChanged = mIFileSortChanged;
    }

    /**
     * The view argument is what gets removed afterwards, which is this frame both on an outside
     * tap and after a pick. The card moves right by its width plus dp_40, so it leaves the screen
     * entirely before removal.
     */
    public void dismiss(View view) {
        if (!mIsShowing) return;
        mIsShowing = false;
        mCardView.animate().withLayer().translationX(mCardView.getWidth() + getContext().getResources().getDimensionPixelSize(R.dimen.dp_40)).setInterpolator(mInterpolator).setStartDelay(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    viewGroup.removeView(view);
                }
            }
        }).start();
    }

    public void show() {
        if (mIsShowing) return;
        mIsShowing = true;
        // The list is built only on the first show.
        if (mRecyclerView.getAdapter() == null) {
            setSortData();
        }
    }

    void setSortData() {
        List<FileSort> fileSorts = new ArrayList<>();
        // Parallel arrays in which position i is the stored index and is compared with mSortIndex,
        // so this order fixes the meaning of the saved value: 0 name, 1 size, 2 time.
        int[] iconRes = new int[]{R.drawable.ic_sort_name, R.drawable.ic_sort_size, R.drawable.ic_sort_time};
        int[] nameRes = new int[]{R.string.sort_initials, R.string.sort_size, R.string.sort_time};
        for (int i = 0; i < iconRes.length; i++) {
            fileSorts.add(new FileSort(i, nameRes[i], getContext().getDrawable(iconRes[i]), mSortIndex == i));
        }
        RecyclerViewAdapter<FileSortViewHolder, FileSort> adapter = new RecyclerViewAdapter<FileSortViewHolder, FileSort>(fileSorts) {
        };
        adapter.setOnItemClickedListener(new OnItemClickedListener<FileSort>() {
            @Override
            public void onItemClicked(View view, FileSort data, int position) {
                // Dismisses first, then saves and notifies, even when the already-selected entry
                // is picked again.
                dismiss(FileSortView.this);
                SharedPreferencesUtils.putInt(sortKey, data.getIndex());
                if (mIFileSortChanged != null) {
                    mIFileSortChanged.fileSortChanged(data);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }
}
