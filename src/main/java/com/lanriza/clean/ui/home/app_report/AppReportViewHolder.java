/*
 * Binds one IGarbage item into a report row showing its icon, name, last-used date, size and a
 * 1-based rank. CacheGarbage and CacheForRGarbage go through identical steps. Any other IGarbage
 * leaves the row's views untouched, so a recycled row keeps its earlier content. The views are
 * injected by the companion _ViewBinding class.
 */
package com.lanriza.clean.ui.home.app_report;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.CacheForRGarbage;
import com.lanriza.clean.entity.garbage.CacheGarbage;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.DateTimeUtil;

public class AppReportViewHolder extends RecyclerViewHolder<IGarbage> {

    @BindView(R.id.iconView)
    ImageView ionView;
    @BindView(R.id.nameView)
    TextView textView;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_sub_title)
    TextView mTvTime;


    public AppReportViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_app_report);
    }

    @Override
    public void setData(IGarbage data) {
        if (data instanceof CacheGarbage) {
            CacheGarbage item = (CacheGarbage)data;
            // The icon may be a Drawable or an Integer resource id; any other value, null
            // included, leaves the previous image in place.
            Object icon = item.getIcon();
            if (icon instanceof Drawable) {
                ionView.setImageDrawable((Drawable)icon);
            } else if (icon instanceof Integer) {
                ionView.setImageResource((Integer) icon);
            }
            textView.setText(item.getName());
            // The date is formatted as yyyy-MM-dd and appended straight after the last_used
            // string, with no separator added here.
            mTvTime.setText(itemView.getContext().getString(R.string.last_used)+DateTimeUtil.stampToDate(item.getLastUsedTimeStamp(), "yyyy-MM-dd"));
            mTvSize.setText(item.getUnitSize());
            // mPosition comes from the base holder and counts from 0; position 0 shows "1".
            mTvNumber.setText(""+(mPosition + 1));
        } else if (data instanceof CacheForRGarbage) {
            CacheForRGarbage item = (CacheForRGarbage)data;
            Object icon = item.getIcon();
            if (icon instanceof Drawable) {
                ionView.setImageDrawable((Drawable)icon);
            } else if (icon instanceof Integer) {
                ionView.setImageResource((Integer) icon);
            }
            textView.setText(item.getName());
            mTvTime.setText(itemView.getContext().getString(R.string.last_used)+DateTimeUtil.stampToDate(item.getLastUsedTimeStamp(), "yyyy-MM-dd"));
            mTvSize.setText(item.getUnitSize());
            mTvNumber.setText("" + (mPosition + 1));
        }
    }
}
