/*
 * Binds one selectable option row with an icon, a title, an optional subtitle and a check mark for
 * the chosen entry. A tap passes the position to the item click listener only for rows that are
 * not already checked, so tapping the current choice does nothing.
 */
package com.lanriza.clean.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.DayNight;
import com.lanriza.kit.base.RecyclerViewHolder;

public class DayNightItemViewHolder extends RecyclerViewHolder<DayNight> {

    @BindView(R.id.iv_icon)
    ImageView mIv;
    @BindView(R.id.tv_content)
    TextView mTv;
    @BindView(R.id.tv_content_sub)
    TextView mSub;
    @BindView(R.id.check)
    ImageView mCheck;

    public DayNightItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_daynight_item);
    }

    @Override
    public void setData(DayNight item) {
        mIv.setImageResource(item.getIcon());
        mTv.setText(item.getName());
        // A null or empty sub hides the subtitle with GONE, so the row shrinks instead of keeping
        // a blank line.
        if (!TextUtils.isEmpty(item.getSub())) {
            mSub.setText(item.getSub());
            mSub.setVisibility(View.VISIBLE);
        } else {
            mSub.setVisibility(View.GONE);
        }
        mCheck.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);

        itemView.setOnClickListener(v -> {
            if (!item.isCheck()) {
                onItemClickedListener.onItemClick(v, mPosition);
            }
        });
    }

    /**
     * Answers true. The click handler above calls onItemClickedListener without a null check, so
     * this holder needs one to be set.
     */
    @Override
    protected boolean needOnItemClickedListener() {
        return true;
    }
}
