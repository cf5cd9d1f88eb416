/*
 * Shows one folder name in a list of path segments and makes every segment except the last
 * tappable. Taps go to the adapter's item click listener with the row position.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.StorageBrowseView;
import com.lanriza.kit.base.RecyclerViewHolder;

public class FilePathViewHolder extends RecyclerViewHolder<StorageBrowseView.Folder> {
    @BindView(R.id.tv)
    TextView mTv;
    RecyclerView parent;
    Context context;

    public FilePathViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_file_path_item);
        // The parent passed in must be a RecyclerView or this cast throws; its adapter's item
        // count is read on each bind to find the last row.
        this.parent = (RecyclerView) parent;
        this.context=parent.getContext();
    }

    @Override
    public void setData(StorageBrowseView.Folder data) {
        // Example: with 3 segments, position 2 is the last, so its text is disabled and it gets no
        // listener, while positions 0 and 1 stay enabled.
        if (mPosition == parent.getAdapter().getItemCount() - 1) {
            mTv.setEnabled(false);
        } else {
            mTv.setEnabled(true);
        }
        mTv.setText(data.getName());
        // Segments with a null path also get no listener, and passing null clears any listener
        // left from an earlier bind of a recycled holder.
        if (data.getPath() != null && mPosition != parent.getAdapter().getItemCount() - 1) {
            itemView.setOnClickListener(onClickListener);
        } else {
            itemView.setOnClickListener(null);
        }

    }

    View.OnClickListener onClickListener = (view) -> {
        onItemClickedListener.onItemClick(view, mPosition);

    };

    @Override
    protected boolean needOnItemClickedListener() {
        return true;
    }
}
