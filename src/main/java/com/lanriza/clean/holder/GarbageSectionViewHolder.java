/*
 * Renders the header row for one group of garbage entries and drives a three-state check for the
 * whole group. setData fills the title, icon and total size from the group's type and length,
 * mirrors the fold state onto the divider, arrow and row, then refreshes the check icon.
 * onCheckClick flips every entry's cleanable flag, tells the hosting context through
 * CheckCountCallback, pushes the change to child rows with notifyItems and recomputes the icon.
 * The icon refresh goes through getChildItemCheckedCount, which also writes the group's state back
 * onto the GarbageSet.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder;
import com.lanriza.clean.widget.StateCheckImageView;
import com.z048.common.utils.StringUtil;

public class GarbageSectionViewHolder extends SectionCheckedViewHolder<GarbageSet> {
    @BindView(R.id.tv)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvLenght;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.forward)
    View mForward;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.divider)
    View divider;

    public GarbageSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_garbage_section);
    }

    @Override
    public void setData(GarbageSet data) {
        super.setData(data);
        // Expanded groups show the divider; folded ones use INVISIBLE, which keeps its space so
        // the row height stays the same.
        divider.setVisibility(!isFold() ? View.VISIBLE : View.INVISIBLE);
        mForward.setSelected(!isFold());
        itemView.setSelected(!isFold());
        mTvTitle.setText(GarbageType.getName(data.getType()));
        mIvIcon.setImageResource(FileDataProvider.adaptGarbageTypeIcon(data.getType()));
        mTvLenght.setText(StringUtil.formatFileSize(data.getGarbageLength()));
        setStateCheck();
    }

    @Override
    public void onCheckClick() {
        // Every entry gets the same new value, the inverse of the current all-checked state, so a
        // click on a fully checked group clears it and any other click checks all.
        for (IGarbage garbage : getItemData().getGarbageSet()
        ) {
            garbage.setCleanable(!mStateCheckImageView.isCheackAll());
        }
        ((CheckCountCallback) context).countCallback(null, false);
        notifyItems(!mStateCheckImageView.isCheackAll());
        // Runs after the flags change, so the icon is computed from the new counts.
        setStateCheck();
    }

    void setStateCheck() {
        // This call also updates the group's stored state as a side effect.
        int checkSize = getChildItemCheckedCount(getItemData());
        if (checkSize > 0) {
            // 0: all checked, 2: partly checked
            mStateCheckImageView.setIcon(checkSize == getItemData().getiGarbageWithoutWhitedSize()
                    ? 0 : 2);
        } else {
            // 1: nothing checked
            mStateCheckImageView.setIcon(1);
        }
    }

    @Override
    public void sectionCheckNotify() {
        setStateCheck();
    }

    @Override
    public int getChildItemCheckedCount(GarbageSet garbageSet) {
        int checkSize = 0;
        for (int i = 0; i < garbageSet.getGarbageSet().size(); i++) {
            if (garbageSet.getGarbageSet().get(i).isCleanable()) checkSize++;
        }
        // The state codes differ from the icon codes: 0 means all, 1 part, 2 none. Example: with 6
        // entries and getiGarbageWithoutWhitedSize 4, 4 cleanable gives state 0, 2 cleanable gives
        // 1 and none gives 2.
        if (checkSize > 0) {
            garbageSet.setGarbaeSetState(checkSize == garbageSet.getiGarbageWithoutWhitedSize() ? 0 : 1);
        } else {
            garbageSet.setGarbaeSetState(2);
        }
        return checkSize;
    }
}
