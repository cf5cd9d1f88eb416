/*
 * Renders one VIP plan row: name, description, price, original price and a tag whose text depends
 * on the plan's tag type.
 */
package com.lanriza.clean.ui.vip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.lanriza.kit.bean.Vip;

public class VipViewHolder extends RecyclerViewHolder<Vip> {
    @BindView(R.id.nameView)
    TextView nameView;
    @BindView(R.id.descView)
    TextView descView;
    @BindView(R.id.priceView)
    TextView priceView;
    @BindView(R.id.originalPriceView)
    TextView originalPriceView;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.tagView)
    TextView tagView;
    public VipViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_vip);
    }

    @Override
    public void setData(Vip vip) {
        nameView.setText(vip.getName());
        descView.setText(vip.getDescription());
        // Formatting uses the default locale, so 9.9 prints as "$9.90", or as "$9,90" where commas
        // mark decimals.
        priceView.setText(String.format("$%.2f", vip.getPrice()));
        originalPriceView.setText(String.format("$%.2f", vip.getOriginalPrice()));
        // Tag type 1 shows "HOT", and type 0 shows the discount with two decimals, so 15 becomes
        // "15.00%". Any other type leaves the text unchanged.
        if (vip.getTagType() == 1) {
            tagView.setText("HOT");
        } else if (vip.getTagType() == 0) {
            tagView.setText(String.format("%.2f", vip.getDiscount()) + "%");
        }
    }

}
