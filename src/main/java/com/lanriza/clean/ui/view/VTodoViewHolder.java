package com.lanriza.clean.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.TodoItem;
import com.lanriza.kit.base.RecyclerViewHolder;

public class VTodoViewHolder extends RecyclerViewHolder<TodoItem> {
    Context context;
    @BindView(R.id.iconView)
    ImageView imageView;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.subTitleView)
    TextView subTitleView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.chooseView)
    View chooseView;

    public VTodoViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_todo_v);
        context = parent.getContext();
    }


    @Override
    public void setData(TodoItem item) {
        imageView.setImageResource(item.getIcon());
        // A positive nameId is used as a string resource; zero or below falls back to the item's
        // plain title text.
        if (item.getNameId() > 0) {
            titleView.setText(item.getNameId());
        } else {
            titleView.setText(item.getTitle());
        }

        // Without a positive subtitle id, the subtitle is set to GONE, so it takes no space in the
        // row.
        if (item.getSubTitleId() > 0) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(item.getSubTitleId());
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    public void setScanning() {
    }

    public void complete() {
        itemView.setAlpha(1f);
        progressBar.setVisibility(View.INVISIBLE);
        chooseView.setVisibility(View.VISIBLE);
        getItemData().setCompeleted(true);
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Goes by the progress bar rather than the item's flag, so both INVISIBLE and GONE count as
     * completed.
     */
    public boolean isCompleted() {
        return progressBar.getVisibility() != View.VISIBLE;
    }
}
