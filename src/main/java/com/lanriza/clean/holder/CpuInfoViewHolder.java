/*
 * Shows one name/value row of CPU information. The holder's position indexes CPUSort.values(), and
 * that key's value is read from the map.
 */
package com.lanriza.clean.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.utils.CPUSort;
import com.lanriza.kit.base.RecyclerViewHolder;

import java.util.LinkedHashMap;

public class CpuInfoViewHolder extends RecyclerViewHolder<LinkedHashMap<CPUSort, Object>> {

    @BindView(R.id.tv)
    TextView mTvName;
    @BindView(R.id.value)
    TextView mTvValue;

    public CpuInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_item_cpuinfo);
    }


    @Override
    public void setData(LinkedHashMap<CPUSort, Object> data) {
        // mPosition must be below the number of CPUSort constants, or this throws
        // ArrayIndexOutOfBoundsException. For example, position 0 shows the first constant.
        CPUSort key = CPUSort.values()[mPosition];
        mTvName.setText(key.getName());
        // Concatenating with "" shows a missing key as the text "null".
        mTvValue.setText("" + data.get(key));
    }
}
