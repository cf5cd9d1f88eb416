/*
 * Renders the header of a group of files, showing the group's file count, a garbage count and a
 * three-state check icon, and lets one tap check or uncheck every enabled file in the group.
 * setStateCheck derives the icon from getChildItemCheckedCount. setData and onCheckClick both end
 * by calling it, and sectionCheckNotify calls it so the header can be refreshed from outside.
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
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.RepeatGarbage;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.ui.home.view.SectionCheckedViewHolder;
import com.lanriza.clean.widget.StateCheckImageView;

import java.util.List;

public class RepeatDateSectionViewHolder extends SectionCheckedViewHolder<RepeatGarbage> {
    @BindView(R.id.icon)
    ImageView mIv;
    @BindView(R.id.tv)
    TextView mTvTitle;
    @BindView(R.id.number)
    TextView mTvNumber;
    @BindView(R.id.forward)
    View mForward;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;

    Context mContext;
    protected boolean isGoneForward;

    public RepeatDateSectionViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.adapter_media_date);
        mContext = viewGroup.getContext();
    }

    @Override
    public void setData(RepeatGarbage item) {
        super.setData(item);
        // The arrow and the row are both marked selected while the section is expanded, that is,
        // not folded.
        mForward.setSelected(!isFold());
        itemView.setSelected(!isFold());
        mIv.setVisibility(View.VISIBLE);
        mIv.setImageResource(R.drawable.ic_home_repeat);
        mTvTitle.setText(mContext.getString(R.string.repeat_section, item.getData().size()));
        int number = item.getGarbageNumber();
        mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(number > 9999 ? R.dimen.sp_16 : R.dimen.sp_21));
        mTvNumber.setText(number + "");
        setStateCheck();
    }

    @Override
    public void onCheckClick() {
        // isCheackAll is read before setStateCheck changes the icon, so every child gets the same
        // value: a fully checked group becomes all unchecked, and any other state becomes all
        // checked. Disabled files are skipped and keep their flag.
        for (IFile childFile : (List<IFile>) (List) getItemData().getData()) {
            if (!childFile.isEnable()) {
                continue;
            }
            childFile.setCleanable(!mStateCheckImageView.isCheackAll());
        }
        ((CheckCountCallback) context).countCallback(null, false);
        notifyItems(!mStateCheckImageView.isCheackAll());
        setStateCheck();
    }

    void setStateCheck() {
        int count = getChildItemCheckedCount(getItemData());
        // icon states: 0 all checked, 2 partly checked, 1 none checked
        if (count > 0) {
            // Compares against all children, disabled ones included; with 5 files of which 4 are
            // checked, the icon is 2.
            mStateCheckImageView.setIcon(count == getItemData().getData().size() ? 0 : 2);
        } else {
            mStateCheckImageView.setIcon(1);
        }

    }

    @Override
    public void sectionCheckNotify() {
        setStateCheck();
    }

    @Override
    public int getChildItemCheckedCount(RepeatGarbage item) {
        int checked = 0;
        for (int i = 0; i < item.getData().size(); i++) {
            if (item.getData().get(i).isCleanable()) checked++;
        }
        return checked;
    }
}
