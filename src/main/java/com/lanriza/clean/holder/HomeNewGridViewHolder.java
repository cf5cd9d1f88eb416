/*
 * Grid cell that ignores its bound value and paints its image view a new random color on every
 * bind.
 */
package com.lanriza.clean.holder;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;

public class HomeNewGridViewHolder extends RecyclerViewHolder<Integer> {
    @BindView(R.id.iv)
    ImageView mIv;

    public HomeNewGridViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_home_grid_item);
    }

    @Override
    public void setData(Integer integer) {
        // Math.random() stays below 1, so each channel runs from 0 to 254; for example 0.999 * 255
        // = 254.7 truncates to 254.
        int r = (int) (Math.random() * 255);
        int g = (int) (Math.random() * 255);
        int b = (int) (Math.random() * 255);
        mIv.setBackgroundColor(Color.rgb(r, g, b));
    }
}
