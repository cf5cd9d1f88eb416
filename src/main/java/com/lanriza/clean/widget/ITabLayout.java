/*
 * Hosts a grid of tabs in a RecyclerView above a FrameLayout and shows, in that frame, the
 * Fragment bound to the tapped tab. setData asks the callback for one fragment per position and
 * stores it in mFragmentArray. It then shows the selected one through the handler. A tab click
 * records the new mSelectedPosition and queues an MSG_TAG message, which calls changeFragment.
 * That method hides the visible fragments, adds or shows the target in one transaction, and queues
 * MSG_SELECTED to notify the fragment and the callback. The callback must be set before setData,
 * and the hosting context must be an AppCompatActivity.
 */
package com.lanriza.clean.widget;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseFragment;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a view group that is similar to TabLayout and RecyclerView with grids,
 * allowing you to click tabs and show the Fragment bound to the selected tab.
 */

public class ITabLayout extends FrameLayout {
    /**
     * The fragment last passed to changeFragment, or null right after setData; getCurrentItem
     * looks up its key.
     */
    Fragment mCurrentFragment;
    /**
     * Adapter position of the highlighted tab, with -1 for none; the click listener and setData
     * change it before the queued switch reads it.
     */
    int mSelectedPosition = -1;
    /**
     * Changed only when MSG_SELECTED is handled, so it holds the position shown before the current
     * one; it starts at -1.
     */
    int mLastSelectedPosition = -1;
    /**
     * Keyed by adapter position; only positions for which isBindGroupFragment returned true have
     * entries, so keys can have gaps.
     */
    SparseArray<Fragment> mFragmentArray = new SparseArray<>();
    public RecyclerView mRecyclerView;
    RecyclerAdapter mRecyclerAdapter;
    public FrameLayout mFrameLayout;
    final int MSG_TAG = 0, MSG_SELECTED = 1;
    /**
     * Number of grid columns, read from the ITabLayout styleable at index 1 and defaulting to 3.
     */
    int spanCount;
    OnBindFragmentCallBack mOnBindFragmentCallBack;
    /**
     * Counts fragments added to the frame by changeFragment; setData does not reset it.
     */
    int addCount;
    /**
     * Delay for switches started by a click; setData always switches with no delay.
     */
    long MSG_DELAY_TIME = 0;
    /**
     * Created with no looper argument, so it runs on the thread that builds the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reads mSelectedPosition when the message runs, not when it was sent, so the last
                // click wins; positions without a fragment are skipped.
                case MSG_TAG:
                    if (mFragmentArray.get(mSelectedPosition) != null) {
                        changeFragment(mFragmentArray.get(mSelectedPosition));
                    }
                    break;
                case MSG_SELECTED:
                    // Notifies the newly shown fragment and the callback, then records the
                    // position as the last shown one.
                    if (mFragmentArray.get(mSelectedPosition) instanceof BaseFragment) {
                        ((BaseFragment) mFragmentArray.get(mSelectedPosition)).onFragmentSelected();
                    }
                    // On the first switch the previous position passed is -1.
                    mOnBindFragmentCallBack.onFragmentSelected(mSelectedPosition, mLastSelectedPosition);
                    mLastSelectedPosition = mSelectedPosition;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Supplies tab holders and the fragment for each position; setData calls bindFragment once per
     * position that isBindGroupFragment accepts.
     */
    public interface OnBindFragmentCallBack {
        public Fragment bindFragment(int i);

        /**
         * Returning false leaves that tab without a fragment, so clicking it moves the highlight
         * but does not change the frame.
         */
        default boolean isBindGroupFragment(int i) {
            return true;
        }

        /**
         * mSize is the current list size, so the type can depend on where the position sits in the
         * list.
         */
        default int getItemViewType(int position, int mSize) {
            return 0;
        }

        public <T extends ITabHolder> T createHolder(ViewGroup parent, int viewType);

        /**
         * Runs after the holder's own onBindHolder for the same position.
         */
        default void onBindHolder(RecyclerView.ViewHolder holder, int position, int type, Object item) {

        }

        default void onFragmentSelected(int selectedPos, int lastSelectedPos) {
        }

    }

    public ITabLayout(Context context) {
        this(context, null);
    }

    public ITabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inflated layout must provide the list and frame ids. Stable ids equal positions, and
     * added items fade in over 1000 ms.
     */
    public ITabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ITabLayout);
        spanCount = a.getInteger(1, 3);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_tablayout, this);
        mRecyclerView = findViewById(R.id.list);
        mRecyclerAdapter = new RecyclerAdapter();
        mRecyclerAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        DefaultItemAnimator mDefaultItemAnimator = new DefaultItemAnimator();
        mDefaultItemAnimator.setAddDuration(1000);
        mRecyclerView.setItemAnimator(mDefaultItemAnimator);
        mFrameLayout = findViewById(R.id.frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued switches and notifications so no fragment transaction runs after the view
        // leaves the window.
        removeHandlerMsg();
    }

    public RecyclerAdapter getAdapter() {
        return mRecyclerAdapter;
    }

    public void scrollToPosition(int index) {
        mRecyclerView.scrollToPosition(index);
    }

    /**
     * Returns how many fragments have been added, not how many tabs are in the list.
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

    /**
     * List.get throws for an index outside the adapter list.
     */
    public Object getAdapterItemObject(int index) {
        return getAdapter().getList().get(index);
    }

    /**
     * Returns the live array, so changes made by the caller affect later switches.
     */
    public SparseArray getFragmentList() {
        return mFragmentArray;
    }

    /**
     * Searches linearly for the key holding mCurrentFragment. If none matches, for example before
     * the first switch has run, it returns mSelectedPosition.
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

    public RecyclerView.ViewHolder findViewHolderForAdapterPosition(int position) {
        return mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    public class RecyclerAdapter extends RecyclerView.Adapter<ITabHolder> {
        View.OnClickListener mOnClickListener = null;
        View.OnFocusChangeListener mOnFocusChangeListener = null;
        List list = new ArrayList<>();

        public List getList() {
            return list;
        }

        /**
         * A null list is ignored. The list is stored as given, so later edits by the caller show
         * up in the grid.
         */
        public void setPlayList(List list) {
            if (list != null) {
                this.list = list;
                notifyDataSetChanged();
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView rv) {
            super.onAttachedToRecyclerView(rv);
            // One listener is shared by all items. Clicking the already selected tab returns at
            // once.
            mOnClickListener = v -> {
                int i = rv.getChildAdapterPosition(v);
                if (mSelectedPosition == i) return;
                int previousPosition = mSelectedPosition;
                mSelectedPosition = i;
                ITabHolder holder = (ITabHolder) rv.findContainingViewHolder(v);
                // A switch is queued only when the tab has a fragment that is not already current.
                // A pending switch is cancelled first, so rapid clicks within MSG_DELAY_TIME end
                // on the last tab.
                if (!(mFrameLayout == null) && mOnBindFragmentCallBack.isBindGroupFragment(i)
                        && mCurrentFragment != mFragmentArray.get(i)) {
                    if (handler.hasMessages(MSG_TAG)) {
                        handler.removeMessages(MSG_TAG);
                    }
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_TAG), MSG_DELAY_TIME);
                }
                // Only an on-screen holder can be found here. Off-screen holders are reset when
                // they are rebound, because onBindViewHolder compares against mSelectedPosition.
                if (previousPosition >= 0) {
                    ITabHolder holder1 = (ITabHolder) rv.findViewHolderForAdapterPosition(previousPosition);
                    if (holder1 != null && holder1.itemView != null) {
                        holder1.itemView.setSelected(false);
                        holder1.unSelected();
                    }
                }
                if (holder != null) {
                    v.setSelected(true);
                    holder.selected();
                    holder.onClick(v);
                }
            };
        }

        @Override
        public void onViewAttachedToWindow(ITabHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.onViewAttachedToWindow();
        }

        @Override
        public void onViewDetachedFromWindow(ITabHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.onViewDetachedFromWindow();
        }

        @Override
        public ITabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return mOnBindFragmentCallBack.createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ITabHolder holder, int position) {
            holder.setData(list.get(position));
            holder.setIndex(position);
            if (position == mSelectedPosition) {
                holder.itemView.setSelected(true);
                holder.selected();
            } else {
                holder.itemView.setSelected(false);
                holder.unSelected();
            }
            holder.onBindHolder(position, getItemViewType(position), list.get(position));
            mOnBindFragmentCallBack.onBindHolder(holder, position, getItemViewType(position), list.get(position));
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public int getItemCount() {
            // Reports no items until the callback is set, so createHolder is never reached without
            // one.
            if (mOnBindFragmentCallBack == null) {
                return 0;
            }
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
            return position;
        }
    }

    /**
     * 点击后需要做的事情回调给外面去
     *
     * @param callBack
     */
    public void setOnBindFragmentCallBack(OnBindFragmentCallBack callBack) {
        // setData returns without doing anything while this is still null.
        mOnBindFragmentCallBack = callBack;
    }

    /**
     * 设置数据，recycler 和 相应的 framelayout 展示的界面
     *
     * @param list
     * @param selectedPosition
     */
    public void setData(List list, int selectedPosition) {
        // An empty list or a negative selection leaves the view unchanged.
        if (list.isEmpty() || selectedPosition < 0) return;
        if (mOnBindFragmentCallBack == null) return;
        mSelectedPosition = selectedPosition;
        mFrameLayout.removeAllViews();
        // Removes every previously added fragment in one transaction and then forgets them, so
        // fragments from an older list never stay in the frame.
        if (mFragmentArray.size() > 0) {
            FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragmentArray.size(); i++) {
                if (mFragmentArray.valueAt(i).isAdded()) {
                    transaction.remove(mFragmentArray.valueAt(i));
                }
            }
            transaction.commitAllowingStateLoss();
            mFragmentArray.clear();
        }
        // Clearing the current fragment stops getCurrentItem from reporting a fragment that was
        // just removed.
        mCurrentFragment = null;
        // Example: with four items where isBindGroupFragment(3) is false, fragments are stored
        // under keys 0, 1 and 2.
        for (int i = 0; i < list.size(); i++) {
            Logger.d("i===" + i);
            if (mOnBindFragmentCallBack.isBindGroupFragment(i)) {
                mFragmentArray.put(i, mOnBindFragmentCallBack.bindFragment(i));
            }
        }
        mRecyclerAdapter.setPlayList(list);
        mRecyclerAdapter.notifyDataSetChanged();
        // Shows the selected fragment without using MSG_DELAY_TIME. If that position has no
        // fragment, the message does nothing.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TAG), 0);
    }

    /**
     * 设置点击后切换Fragment的延时时间
     *
     * @param mTime
     */
    public void setMsgDelayTime(long mTime) {
        MSG_DELAY_TIME = mTime;
    }

    /**
     * Does nothing once the activity is finishing or destroyed. Otherwise it hides what is visible
     * and then adds the target to the frame's id the first time, or shows it later, in one
     * transaction.
     */
    synchronized void changeFragment(Fragment targetFragment) {
        if (((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed())
            return;
        if (mCurrentFragment != targetFragment) {
            mCurrentFragment = targetFragment;
        }
        FragmentManager mFragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (!targetFragment.isAdded()) {
            hidenFragment(transaction);
            transaction.add(mFrameLayout.getId(), targetFragment).commitAllowingStateLoss();
            addCount++;
        } else {
            hidenFragment(transaction);
            transaction.show(targetFragment).commitAllowingStateLoss();
        }
        // Replacing a pending MSG_SELECTED means back-to-back switches produce one notification,
        // for the last one.
        if (handler.hasMessages(MSG_SELECTED)) {
            handler.removeMessages(MSG_SELECTED);
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SELECTED), 0);

    }

    void hidenFragment(FragmentTransaction transaction) {
        // Every fragment that is visible here must be a BaseFragment, because each hidden one
        // receives onDismissSelected through a cast.
        for (int i = 0; i < mFragmentArray.size(); i++) {
            if (mFragmentArray.valueAt(i).isVisible()) {
                transaction.hide(mFragmentArray.valueAt(i));
                ((BaseFragment) mFragmentArray.valueAt(i)).onDismissSelected();
            }
        }
    }

    /**
     * Cancels both message types; onDetachedFromWindow also calls it.
     */
    public void removeHandlerMsg() {
        if (handler.hasMessages(MSG_TAG)) {
            handler.removeMessages(MSG_TAG);
        }
        if (handler.hasMessages(MSG_SELECTED)) {
            handler.removeMessages(MSG_SELECTED);
        }
    }

}
