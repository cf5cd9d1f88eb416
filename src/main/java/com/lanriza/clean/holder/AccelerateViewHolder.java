/*
 * Shows one AccelerateInfo row in a recycler list: setData copies the item's checked flag, icon,
 * app name and last-running time into the bound views and attaches a single shared click listener.
 * A click flips the checked flag of the holder's current item (getItemData), mirrors it on the
 * check image and reports the item and its new state to the parent's Context. That Context must
 * implement CheckCountCallback, or the cast throws ClassCastException.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.home.accelerate.AccelerateInfo;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.DateTimeUtil;

public class AccelerateViewHolder extends RecyclerViewHolder<AccelerateInfo> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvLenght;
    @BindView(R.id.check)
    ImageView mIvCheck;

    Context mContext;

    public AccelerateViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_accelerate_item);
        mContext = parent.getContext();
    }

    @Override
    public void setData(AccelerateInfo file) {
        mIvCheck.setSelected(file.isChecked());
        mIvIcon.setImageDrawable(file.getIcon());
        mTvTitle.setText(file.getAppName());
        // Only HH:mm:ss is kept, so the date part is dropped; a stamp at 14:05:09 shows as the
        // last_running_time text, a colon, then 14:05:09.
        mTvLenght.setText(mContext.getString(R.string.last_running_time)+":"+ DateTimeUtil.stampToDate(file.getLastTimeStamp(),"HH:mm:ss"));
        itemView.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The item's flag is flipped first, so the check image and the callback both read the
            // new value.
            getItemData().setChecked(!getItemData().isChecked());
            mIvCheck.setSelected(getItemData().isChecked());
            ((CheckCountCallback) mContext).countCallback(getItemData(), getItemData().isChecked());
        }
    };
}
