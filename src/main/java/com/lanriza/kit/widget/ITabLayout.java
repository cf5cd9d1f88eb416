/*
 * Hosts a grid of tabs in a RecyclerView next to a fragment container and keeps the shown fragment
 * in step with the selected tab. The caller sets an OnBindFragmentCallBack first and then calls
 * setData with the tab list and a start position. setData replaces the tracked fragments and posts
 * MSG_TAG, and the handler then runs changeFragment. changeFragment hides the visible tracked
 * fragments, adds or shows the chosen one, and posts MSG_SELECTED to report the selection. A tab
 * tap goes through setItemClick, which moves mSelectedPosition, reschedules MSG_TAG and swaps the
 * holders' selected state. The context must be an AppCompatActivity.
 */
package com.lanriza.kit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.kit.R;
import com.lanriza.clean.widget.ITabHolder;
import com.lanriza.kit.base.BaseFragment;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ITabLayout extends FrameLayout {

    /**
     * The callback must be set before setData, because setData returns early without it and the
     * adapter reports zero items until it is set.
     */
    public interface OnBindFragmentCallBack {

        /**
         * The returned value is the view type handed to createHolder; count is the current list
         * size, and the default of 0 gives every tab one holder type.
         */
        default int getItemViewType(int position, int count) {
            return 0;
        }

        <T extends ITabHolder> T createHolder(final ViewGroup parent, final int viewType);

        default void onBindHolder(final RecyclerView.ViewHolder holder, int position, int viewType, @Nullable Object data) {

        }

        /**
         * 选中
         */
        default void onFragmentSelected(int position, int lastPosition) {

        }

        /**
         * 根据position获取 fragment
         */
        Fragment bindFragment(int position);

        /**
         * 是否为 分组 Fragment,默认都是分组形式，不分组 请设置自定义 设置
         */
        default boolean isBindGroupFragment(int position) {
            // A position that returns false gets no entry in mFragmentArray, and tapping that tab
            // in setItemClick skips the fragment switch.
            return true;
        }
    }

    public RecyclerView mRecyclerView;
    /**
     * This is the first direct FrameLayout child found after inflation, and its id is used as the
     * container in fragment transactions.
     */
    public FrameLayout mFrameLayout;
    int spanCount;
    int type;
    int tempLayout;

    public ITabLayout(Context context) {
        this(context, null);
    }

    public ITabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ITabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defaults are 4 spans, layout type 0, and temp_layout 0, which means no custom
        // layout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ITabLayout);
        spanCount = a.getInteger(R.styleable.ITabLayout_spanCount, 4);
        type = a.getInteger(R.styleable.ITabLayout_layoutType, 0);
        tempLayout = a.getResourceId(R.styleable.ITabLayout_temp_layout, 0);
        a.recycle();

        LayoutInflater mInflater = LayoutInflater.from(context);
        int layoutId;
        // A custom temp_layout wins; otherwise type 0 picks view_tablayout and any other value
        // picks view_hori_tablayout, and whichever layout is used must hold R.id.list.
        if (tempLayout != 0) {
            layoutId = tempLayout;
        } else {
            layoutId = type == 0 ? R.layout.view_tablayout : R.layout.view_hori_tablayout;
        }
        mInflater.inflate(layoutId, this);
        mRecyclerView = findViewById(R.id.list);
        mRecyclerAdapter = new RecyclerAdapter();
        // Stable ids come from getItemId, which returns the position itself.
        mRecyclerAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setAddDuration(1000);
        mRecyclerView.setItemAnimator(defaultItemAnimator);
        // The RecyclerView is not a FrameLayout, so only a container view matches; if none is
        // found, mFrameLayout stays null.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FrameLayout) {
                mFrameLayout = (FrameLayout) getChildAt(i);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing pending messages here stops a fragment transaction or a selection callback from
        // running after the view has left the window.
        removeHandlerMsg();
    }

    RecyclerAdapter mRecyclerAdapter;

    public RecyclerAdapter getAdapter() {
        return mRecyclerAdapter;
    }

    /**
     * This does not scroll; it selects the tab at index as if it had been tapped. The item view
     * comes from findViewHolderForAdapterPosition, so the tab must currently be laid out.
     */
    public void scrollToPosition(int index) {
        View itemView = ((RecyclerView.ViewHolder) (findViewHolderForAdapterPosition(index))).itemView;
        mRecyclerAdapter.setItemClick(mRecyclerView, itemView);
    }

    /**
     * addCount goes up for each fragment added in changeFragment and down for each added fragment
     * that setData removes.
     */
    public int getTabCount() {
        return addCount;
    }

    public View getRecyclerFocusChild() {
        return mRecyclerView.getFocusedChild();
    }

    public void setRecyclerLayoutRequestFocus() {
        mRecyclerView.requestFocusFromTouch();
    }

    public Object getAdapterItemObject(int index) {
        return getAdapter().getList().get(index);
    }

    /**
     * A value of -1 means nothing is selected. mSelectedPosition changes in setData and
     * setItemClick, while mLastSelectedPosition changes only when MSG_SELECTED is handled.
     */
    int mSelectedPosition = -1;
    int mLastSelectedPosition = -1;
    /**
     * Keys are list positions; positions not bound as group fragments have no key.
     */
    SparseArray<Fragment> mFragmentArray = new SparseArray<>();

    /**
     * 获取所有的Fragment
     */
    public SparseArray getFragmentList() {
        return mFragmentArray;
    }

    /**
     * This finds the key of the fragment now shown. It falls back to mSelectedPosition, for
     * example after setData has cleared the array but before MSG_TAG has shown the new fragment.
     */
    public int getCurrentItem() {
        for (int i = 0; i < mFragmentArray.size(); i++) {
            if (mCurrentFragment == mFragmentArray.valueAt(i)) {
                return mFragmentArray.keyAt(i);
            }
        }
        return mSelectedPosition;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Nullable
    public RecyclerView.ViewHolder findViewHolderForAdapterPosition(int position) {
        return mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    OnBindFragmentCallBack mOnBindFragmentCallBack;

    public void setOnBindFragmentCallBack(OnBindFragmentCallBack mOnBindFragmentCallBack) {
        this.mOnBindFragmentCallBack = mOnBindFragmentCallBack;
    }

    /**
     * Example: with a 3-item list and position 1, fragments are bound for positions 0 to 2, and
     * the posted MSG_TAG then shows the fragment at 1. The position is not checked against the
     * list size; one past the end shows nothing.
     */
    public void setData(List list, int position) {
        if (list.isEmpty() || position < 0) return;
        if (mOnBindFragmentCallBack == null) return;
        mSelectedPosition = position;
        mFrameLayout.removeAllViews();
        if (mFragmentArray.size() > 0) {
            FragmentTransaction removeTransaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragmentArray.size(); i++) {
                Fragment oldFragment = mFragmentArray.valueAt(i);
                if (oldFragment != null && oldFragment.isAdded()) {
                    removeTransaction.remove(oldFragment);
                    addCount--;
                }
            }
            // commitNow finishes the removals before the new fragments are bound for the same
            // container, and the allowing-state-loss form still runs after the state is saved.
            removeTransaction.commitNowAllowingStateLoss();
            mFragmentArray.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            Logger.d("i===" + i);
            if (mOnBindFragmentCallBack.isBindGroupFragment(i)) {
                mFragmentArray.put(i, mOnBindFragmentCallBack.bindFragment(i));
            }
        }
        mRecyclerAdapter.setPlayList(list);
        mRecyclerAdapter.notifyDataSetChanged();
        // Even with zero delay, changeFragment runs on a later pass of the looper, after this call
        // and the adapter refresh have returned.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TAG), 0);
    }

    final int MSG_TAG = 0x00;
    final int MSG_SELECTED = 0x01;
    /**
     * This is the switch delay for taps on tabs whose fragment is not a BaseFragment;
     * setMsgDelayTime changes it.
     */
    long MSG_DELAY_TIME = 250L;


    public void setMsgDelayTime(long time) {
        MSG_DELAY_TIME = time;
    }

    /**
     * The handler is created with the looper of the thread that builds the view. Both messages
     * read mSelectedPosition when they are delivered, so the latest selection wins.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TAG:
                    if (mFragmentArray.get(mSelectedPosition) != null) {
                        changeFragment(mFragmentArray.get(mSelectedPosition));
                    }
                    break;
                case MSG_SELECTED:
                    if (mFragmentArray.get(mSelectedPosition) instanceof BaseFragment) {
                        ((BaseFragment) mFragmentArray.get(mSelectedPosition)).onFragmentSelected();
                    }
                    // lastPosition is the value from the previous MSG_SELECTED, or -1 the first
                    // time; switching from 0 to 2 reports (2, 0) and then stores 2.
                    mOnBindFragmentCallBack.onFragmentSelected(mSelectedPosition, mLastSelectedPosition);
                    mLastSelectedPosition = mSelectedPosition;
                    break;
            }
        }
    };

    Fragment mCurrentFragment;
    int addCount;

    /**
     * This returns without acting once the activity is finishing or destroyed. The transaction is
     * committed asynchronously, allowing state loss.
     */
    synchronized void changeFragment(Fragment fragment) {
        if (((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed())
            return;
        if (mCurrentFragment != fragment) {
            mCurrentFragment = fragment;
        }
        FragmentManager supportFragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The hide step runs before the add or show in the same transaction, so only the target
        // stays visible.
        if (!fragment.isAdded()) {
            hidenFragment(fragmentTransaction);
            fragmentTransaction.add(mFrameLayout.getId(), fragment).commitAllowingStateLoss();
            addCount++;
        } else {
            hidenFragment(fragmentTransaction);
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        }
        // Dropping a pending MSG_SELECTED means rapid switches produce one selection notice, for
        // the last position.
        if (handler.hasMessages(MSG_SELECTED)) handler.removeMessages(MSG_SELECTED);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SELECTED), 0);
    }

    /**
     * Only tracked fragments that are visible are hidden, and a BaseFragment among them also gets
     * onDismissSelected.
     */
    void hidenFragment(FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < mFragmentArray.size(); i++) {
            if (mFragmentArray.valueAt(i).isVisible()) {
                fragmentTransaction.hide(mFragmentArray.valueAt(i));
                if (mFragmentArray.valueAt(i) instanceof BaseFragment)
                    ((BaseFragment) mFragmentArray.valueAt(i)).onDismissSelected();
            }
        }
    }

    public void removeHandlerMsg() {
        if (handler.hasMessages(MSG_TAG)) handler.removeMessages(MSG_TAG);
        if (handler.hasMessages(MSG_SELECTED))
            handler.removeMessages(MSG_SELECTED);
    }


    /**
     * Tab data and holder state are kept here, while the selection itself comes from the outer
     * mSelectedPosition.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<ITabHolder> {

        List list = new ArrayList();

        public List getList() {
            return list;
        }

        View.OnClickListener mOnClickListener = null;
        View.OnFocusChangeListener mOnFocusChangeListener = null;

        /**
         * A null list is ignored; otherwise the given reference is kept as it is.
         */
        public void setPlayList(List list) {
            if (list != null) {
                this.list = list;
                notifyDataSetChanged();
            }
        }

        /**
         * Tapping the tab that is already selected does nothing, not even holder.onClick. Example:
         * tapping non-BaseFragment tabs 1 and then 3 within 250 ms replaces the first MSG_TAG, so
         * only tab 3's fragment is shown.
         */
        public void setItemClick(RecyclerView recyclerView, View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            if (mSelectedPosition == position) return;
            int previousPosition = mSelectedPosition;
            mSelectedPosition = position;
            ITabHolder holder = (ITabHolder) recyclerView.findContainingViewHolder(v);
            // The switch is scheduled only when a container exists, the position is bound as a
            // group fragment, and its fragment is not already current.
            if (mFrameLayout != null && mOnBindFragmentCallBack.isBindGroupFragment(mSelectedPosition) && mCurrentFragment != mFragmentArray.get(mSelectedPosition)) {
                if (handler.hasMessages(MSG_TAG)) handler.removeMessages(MSG_TAG);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_TAG), mFragmentArray.get(mSelectedPosition) instanceof BaseFragment ? 0 : MSG_DELAY_TIME);
            }
            // The tab selected before this tap is cleared, whether or not a fragment switch has
            // run for it yet.
            if (previousPosition >= 0) {
                ITabHolder lastHolder = (ITabHolder) recyclerView.findViewHolderForAdapterPosition(previousPosition);
                if (lastHolder != null && lastHolder.itemView != null) {
                    lastHolder.itemView.setSelected(false);
                    lastHolder.unSelected();
                }
            }
            // The new holder is marked selected before its onClick runs.
            if (holder != null) {
                v.setSelected(true);
                holder.selected();
                holder.onClick(v);
            }
        }


        public RecyclerAdapter() {
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The listener is created on attach, bound to that RecyclerView, and onBindViewHolder
            // sets it on every item view.
            mOnClickListener = (v) -> setItemClick(recyclerView, v);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ITabHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.onViewAttachedToWindow();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ITabHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.onViewDetachedFromWindow();
        }

        @Override
        public ITabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ITabHolder holder = mOnBindFragmentCallBack.createHolder(parent, viewType);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ITabHolder holder, int position) {
            // Holders are recycled, so the selected state is set again on every bind; otherwise a
            // reused view could keep an old highlight.
            if (position == mSelectedPosition) {
                holder.itemView.setSelected(true);
                holder.selected();
            } else {
                holder.itemView.setSelected(false);
                holder.unSelected();
            }
            holder.setIndex(position);
            holder.setData(list.get(position));
            // The holder's own hook runs first, then the callback's onBindHolder, and both get the
            // same view type and item.
            holder.onBindHolder(position, getItemViewType(position), list.get(position));
            mOnBindFragmentCallBack.onBindHolder(holder, position, getItemViewType(position), list.get(position));
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public int getItemCount() {
            // Reporting zero items until the callback exists keeps onCreateViewHolder from being
            // called without createHolder.
            if (mOnBindFragmentCallBack == null) return 0;
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (mOnBindFragmentCallBack != null)
                return mOnBindFragmentCallBack.getItemViewType(position, list.size());
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids follow positions rather than items, which matches setHasStableIds(true).
            return position;
        }
    }
}
