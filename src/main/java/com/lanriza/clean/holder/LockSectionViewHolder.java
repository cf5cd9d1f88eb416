/*
 * Shows a collapsible header for one file-type group in the lock box: the type's icon and label,
 * the child count, and a three-state check that sums up the children's cleanable flags. setData
 * fills the row from a FileParentCarrier and recomputes the check icon. onCheckClick sets all
 * children to one value, tells the host context, refreshes the child rows and recomputes.
 * sectionCheckNotify is the hook children use to refresh this header.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileParentCarrier;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder;
import com.lanriza.clean.widget.StateCheckImageView;

public class LockSectionViewHolder extends SectionCheckedViewHolder<FileParentCarrier> {
    Context mContext;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.tv)
    TextView mTvTitle;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.forward)
    View mForward;
    @BindView(R.id.number)
    TextView mTvNumber;

    public LockSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_lock_section);
        mContext = parent.getContext();
    }

    @Override
    public void setData(FileParentCarrier largeData) {
        super.setData(largeData);
        mIvIcon.setBackgroundResource(largeData.getType().getSrc());

        mForward.setSelected(!isFold());
        itemView.setSelected(!isFold());

        mTvTitle.setText(mContext.getString(largeData.getType().getLabel()));
        int size = largeData.getData().size();
        // Counts above 9999 use the smaller sp_16 text size so the number fits: 12000 gets sp_16,
        // while 500 gets sp_21.
        mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(size > 9999 ? R.dimen.sp_16 : R.dimen.sp_21));
        mTvNumber.setText("" + size);
        setStateCheck();
    }

    @Override
    public void onCheckClick() {
        for (WalkFile itemDatum : getItemData().getData()) {
            itemDatum.setCleanable(!mStateCheckImageView.isCheackAll());
        }
        ((CheckCountCallback) context).countCallback(null, false);
        notifyItems(!mStateCheckImageView.isCheackAll());
        setStateCheck();
    }

    // icon states: 0 = all checked, 2 = partly checked, 1 = none checked
    void setStateCheck() {
        int childItemCheckedCount = getChildItemCheckedCount(getItemData());
        // With 3 of 5 children checked the icon is 2, with 5 of 5 it is 0, and with 0 of 5 it is
        // 1. An empty group also gets 1, because its count is 0.
        if (childItemCheckedCount > 0) {
            mStateCheckImageView.setIcon(childItemCheckedCount == getItemData().getData().size() ? 0 : 2);
        } else {
            mStateCheckImageView.setIcon(1);
        }
    }

    @Override
    public void sectionCheckNotify() {
        setStateCheck();
    }

    @Override
    public int getChildItemCheckedCount(FileParentCarrier parent) {
        int count = 0;
        for (int i = 0; i < parent.getData().size(); i++) {
            if (parent.getData().get(i).isCleanable()){
                count++;
            }
        }
        return count;
    }
}
