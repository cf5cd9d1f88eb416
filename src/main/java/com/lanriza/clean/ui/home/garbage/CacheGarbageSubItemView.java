/*
 * Recycler row holder for the cache detail list; each row shows the absolute path of the file that
 * one WalkFile wraps, read through its getData result.
 */
package com.lanriza.clean.ui.home.garbage;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.kit.base.RecyclerViewHolder;

public class CacheGarbageSubItemView extends RecyclerViewHolder<WalkFile> {
    @BindView(R.id.pathView)
    TextView pathView;


    public CacheGarbageSubItemView(ViewGroup parent) {
        super(parent, R.layout.listitem_cache_grabage_subitem);
    }

    @Override
    public void setData(WalkFile data) {
        pathView.setText(data.getData().getAbsolutePath());
    }
}
