/*
 * Shows a collapsible header for a group of large files: an icon, a title, the item count with the
 * total size, and a three-state check that sums up the children's cleanable flags. setData fills
 * the row from a LargeData and works out the check icon. onCheckClick sets every child to one
 * value, reports to the host context, refreshes the child rows and recomputes the icon.
 * sectionCheckNotify lets child rows ask the header to recompute.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.garbage.LargeData;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder;
import com.lanriza.clean.widget.StateCheckImageView;
import com.z048.common.utils.Utils;

public class LargeFileSectionViewHolder extends SectionCheckedViewHolder<LargeData> {
    /**
     * Holds the parent's context, which onCheckClick casts to CheckCountCallback, so the host
     * Context must implement that interface.
     */
    Context context;

    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvLenght;
    @BindView(R.id.forward)
    View mForward;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.divider)
    View divider;


    public LargeFileSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_large_section);
        context = parent.getContext();
    }

    @Override
    public void sectionCheckNotify() {
        setStateCheck();
    }

    @Override
    public void setData(LargeData largeData) {
        super.setData(largeData);
        // A drawable carried by the data is tried first, and if setting it throws, a generic app
        // icon is shown instead. With no drawable, the icon is picked from the file type.
        if (largeData.getIcon() != null) {
            try {
                mIvIcon.setBackground(largeData.getIcon());
            } catch (Throwable throwable) {
                mIvIcon.setBackgroundResource(R.drawable.ic_format_app);
            }
        } else {
            mIvIcon.setBackgroundResource(FileDataProvider.adaptLargeIcon(largeData.getType()));
        }
        // While folded, the divider is hidden and the arrow and frame lose their selected state;
        // unfolding shows the divider and selects both.
        divider.setVisibility(isFold() ? View.INVISIBLE : View.VISIBLE);

        mForward.setSelected(!isFold());
        mFrame.setSelected(!isFold());

        if (!TextUtils.isEmpty(largeData.getName())) {
            mTvTitle.setText(largeData.getName());
        } else {
            mTvTitle.setText(context.getString(largeData.getStringRes()));
        }
        int size = largeData.getData().size();
        // For 3 files this reads "3", a space, the localized items label, four spaces, then the
        // total length formatted by bytes2kb.
        mTvLenght.setText("" + size + " "
                + context.getString(R.string.items) + "    " + Utils.bytes2kb(largeData.getFileLength()));
        setStateCheck();
    }

    @Override
    public void onCheckClick() {
        // Every child gets the opposite of the current all-checked state, so a fully checked group
        // clears and a partly checked or empty selection becomes fully checked.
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
        if (childItemCheckedCount > 0) {
            mStateCheckImageView.setIcon(childItemCheckedCount == getItemData().getData().size() ? 0 : 2);
        } else {
            mStateCheckImageView.setIcon(1);
        }
    }

    @Override
    public int getChildItemCheckedCount(LargeData parent) {
        int count = 0;
        for (int i = 0; i < parent.getData().size(); i++) {
            if (parent.getData().get(i).isCleanable()){
                count++;
            }
        }
        return count;
    }
}
