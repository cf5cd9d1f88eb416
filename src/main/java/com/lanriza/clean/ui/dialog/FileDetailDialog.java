/*
 * Full-screen dialog listing WalkFile entries in a vertical RecyclerView, one FileDetailViewHolder
 * per file. It has only an ok view, with 0 returned for cancel.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.holder.FileDetailViewHolder;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.dialog.FullScreenDialog;
import com.lanriza.kit.widget.IItemDecoration;

import java.util.List;

public class FileDetailDialog extends FullScreenDialog<TextView, String> {

    @BindView(R.id.content)
    RecyclerView recyclerView;

    public FileDetailDialog(@NonNull Activity activity) {
        super(activity, R.layout.dialog_file_detail);
    }

    /**
     * Builds a new adapter over the given list and installs it with a vertical
     * LinearLayoutManager. It also adds an IItemDecoration whose last argument is dp_20 in pixels.
     */
    public void setData(List<WalkFile> data){
        IItemDecoration decoration = new IItemDecoration();
        decoration.addConfig(0, 0, 0, recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20));
        recyclerView.addItemDecoration(decoration);
        // The empty anonymous subclass fixes the holder and item types of the generic
        // RecyclerViewAdapter.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter<FileDetailViewHolder, WalkFile>(data) {
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onOkClick(View v) {
        super.onOkClick(v);
    }

    @Override
    protected int getCancelViewId() {
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }
}
