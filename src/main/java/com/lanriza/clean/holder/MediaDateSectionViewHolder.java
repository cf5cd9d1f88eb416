/*
 * Shows a collapsible header for a group of media files, with an icon, a name, the child count and
 * a three-state check that sums up the children's cleanable flags. setData fills it from a
 * MediaCarrier. onCheckClick toggles every enabled child, notifies the host, refreshes the
 * children and recomputes the icon, and sectionCheckNotify lets children trigger that recompute.
 * setGoneForward must be called before setData for the arrow to be hidden.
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
import com.lanriza.clean.entity.image.MediaCarrier;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder;
import com.lanriza.clean.widget.StateCheckImageView;

public class MediaDateSectionViewHolder extends SectionCheckedViewHolder<MediaCarrier> {
    Context mContext;
    @BindView(R.id.icon)
    ImageView mIv;
    @BindView(R.id.tv)
    TextView mTvTitle;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.forward)
    View mForward;
    @BindView(R.id.number)
    TextView mTvNumber;

    public MediaDateSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_media_date);
        mContext = parent.getContext();
    }

    /**
     * Once setGoneForward sets this to true, nothing in this class resets it, so a reused holder
     * keeps the arrow hidden.
     */
    protected boolean isGoneForward;

    @Override
    public void setData(MediaCarrier largeData) {
        super.setData(largeData);
        // With no drawable the default date icon is used, and both branches make the icon visible.
        if (largeData.getIcon()!=null){
            mIv.setVisibility(View.VISIBLE);
            mIv.setImageDrawable(largeData.getIcon());
        }else {
            mIv.setVisibility(View.VISIBLE);
            mIv.setImageResource(R.drawable.ic_default_date);
        }

        itemView.setSelected(!isFold());

        mForward.setVisibility(isGoneForward ? View.INVISIBLE : View.VISIBLE);
        mForward.setSelected(!isFold());

        mTvTitle.setText(largeData.getName());
        // The count comes from getSize. Above 9999 the smaller sp_16 text size is used, so 10000
        // gets sp_16.
        int size = largeData.getSize();
        mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(size > 9999 ? R.dimen.sp_16 : R.dimen.sp_21));
        mTvNumber.setText("" + size);
        setStateCheck();
    }

    public void setGoneForward() {
        isGoneForward = true;
    }

    @Override
    public void onCheckClick() {
        for (WalkFile itemDatum : getItemData().getDatas()) {
            // Disabled children keep their flag. So if a disabled child is unchecked, a select-all
            // leaves the count below the group size and the icon stays partly checked.
            if (!itemDatum.isEnable()) {
                continue;
            }
            itemDatum.setCleanable(!mStateCheckImageView.isCheackAll());
        }
        ((CheckCountCallback) context).countCallback(null, false);
        notifyItems(!mStateCheckImageView.isCheackAll());
        setStateCheck();
    }

    // icon states: 0 = all checked, 2 = partly checked, 1 = none checked
    void setStateCheck() {
        int childItemCheckedCount = getChildItemCheckedCount(getItemData());
        if (childItemCheckedCount > 0) {
            // The count is compared with the full getDatas size, disabled children included, so 4
            // of 6 checked gives icon 2.
            mStateCheckImageView.setIcon(childItemCheckedCount == getItemData().getDatas().size() ? 0 : 2);
        } else {
            mStateCheckImageView.setIcon(1);
        }
    }

    @Override
    public void sectionCheckNotify() {
        setStateCheck();
    }

    @Override
    public int getChildItemCheckedCount(MediaCarrier parent) {
        int count = 0;
        for (int i = 0; i < parent.getDatas().size(); i++) {
            if (parent.getDatas().get(i).isCleanable()) {
                count++;
            }
        }
        return count;
    }
}
