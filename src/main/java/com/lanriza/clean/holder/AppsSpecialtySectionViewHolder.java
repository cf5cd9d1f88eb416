/*
 * Binds one collapsible section row for an app's special garbage, showing an icon, the app name
 * and a line with the item count and size. Each bind reads the garbage entry together with the
 * fold state from FoldRecyclerViewHolder, so the row's look follows isFold() every time it is
 * rebound. The parent's Context is captured once so that string resources can be resolved.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.AppSpecialtyGarbage;
import com.lanriza.kit.widget.FoldRecyclerViewHolder;
import com.z048.common.utils.Utils;

public class AppsSpecialtySectionViewHolder extends FoldRecyclerViewHolder<AppSpecialtyGarbage> {

    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.forward)
    View mForward;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvLenght;
    @BindView(R.id.divider)
    View divider;

    /**
     * Parent's context, kept so setData can read R.string.items.
     */
    Context context;

    public AppsSpecialtySectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_appsspecialty_section);
        context=parent.getContext();
    }


    @Override
    public void setData(AppSpecialtyGarbage garbage) {

        // A null icon falls back to ic_format_app, so a row that is bound again always gets a
        // fresh background.
        if(garbage.getIcon()!=null){
            mIvIcon.setBackground(garbage.getIcon());
        }else{
            mIvIcon.setBackgroundResource(R.drawable.ic_format_app);
        }

        // When folded, the divider is INVISIBLE (it keeps its space) and forward and frame are
        // unselected. When unfolded, all three are reversed.
        divider.setVisibility(isFold() ? View.INVISIBLE : View.VISIBLE);
        mForward.setSelected(!isFold());
        mFrame.setSelected(!isFold());

        mTvTitle.setText(garbage.getName());
        int NumberOfgarbages = garbage.getGarbageNumber();
        // For example, 3 entries give "3 " + the items string + four spaces + bytes2kb(size).
        mTvLenght.setText(NumberOfgarbages + " " + context.getString(R.string.items) + "    " + Utils.bytes2kb(garbage.getSize()));

    }
}
