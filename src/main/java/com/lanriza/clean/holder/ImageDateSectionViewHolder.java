/*
 * Header row for a group of image files, with a title, an expand arrow and a three-state check
 * that covers the group. setData shows the group's title and arrow state and refreshes the check
 * icon from the children's cleanable flags. onCheckClick sets the flag on each enabled child,
 * notifies the hosting context and the child rows, then refreshes the icon. Unlike the garbage
 * header, counting here has no side effect on the model.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.IImageDivider;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder;
import com.lanriza.clean.widget.StateCheckImageView;

public class ImageDateSectionViewHolder extends SectionCheckedViewHolder<IImageDivider> {
    @BindView(R.id.tv)
    TextView mTvTitle;
    @BindView(R.id.forward)
    View mForward;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;

    public ImageDateSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_image_date);
    }
    /**
     * Once set through setGoneForward this stays true for the holder's lifetime; nothing here
     * resets it.
     */
    protected boolean isGoneForward;
    @Override
    public void setData(IImageDivider data) {
        super.setData(data);
        // INVISIBLE keeps the arrow's space so the title does not shift.
        mForward.setVisibility(isGoneForward?View.INVISIBLE:View.VISIBLE);
        mForward.setSelected(!isFold());
        mTvTitle.setText(data.getParent());
        setStateCheck();
    }

    public void setGoneForward() {
        isGoneForward = true;
    }

    @Override
    public void onCheckClick() {
        for (WalkFile file :
                getItemData().getDatas()) {
            // Disabled files keep their current flag.
            if(!file.isEnable()) continue;
            file.setCleanable(!mStateCheckImageView.isCheackAll());
        }
        ((CheckCountCallback)context).countCallback(null,false);
        notifyItems(!mStateCheckImageView.isCheackAll());
        setStateCheck();
    }

    void setStateCheck() {
        int checkSize =getChildItemCheckedCount(getItemData());
        // Example: with 4 files, 4 cleanable gives icon 0, 1 cleanable gives icon 2 and none gives
        // icon 1.
        if (checkSize > 0) {
            // 0: all checked, 2: partly checked
            mStateCheckImageView.setIcon(checkSize == getItemData().getDatas().size()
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
    public int getChildItemCheckedCount(IImageDivider iImageDivider) {
        int checkSize = 0;
        // Counts every cleanable file, enabled or not.
        for (int i = 0; i < iImageDivider.getDatas().size(); i++) {
            if (iImageDivider.getDatas().get(i).isCleanable()) checkSize++;
        }
        return checkSize;
    }
}
