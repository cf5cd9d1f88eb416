/*
 * Full-screen dialog that shows one AppSpecialtyChildGarbage: its name, item count and formatted
 * size as text, and its files in a RecyclerView. setData picks the layout by category. Image and
 * video files go in a four-column grid of AppSpecialtyMediaViewHolder rows, and anything else goes
 * in a vertical list of AppSpecialtyOtherViewHolder rows. Pixel sizes for spacing are read once
 * from dimension resources when the dialog is built.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.AppSpecialtyChildGarbage;
import com.lanriza.clean.holder.AppSpecialtyMediaViewHolder;
import com.lanriza.clean.holder.AppSpecialtyOtherViewHolder;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.dialog.FullScreenDialog;
import com.lanriza.kit.widget.GridSpaceItemDecoration;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.StringUtil;

public class AppsSpecialtyDeatilDialog extends FullScreenDialog<TextView, String> {
    @BindView(R.id.content)
    RecyclerView recyclerView;

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.items)
    TextView number;

    @BindView(R.id.length)
    TextView length;

    // views are bound by the super constructor before these initializers run
    int dp5 = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
    /**
     * Pixel size of dp_40, used together with dp5 for the list decoration.
     */
    int dp40 = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_40);

    public AppsSpecialtyDeatilDialog(@NonNull Activity activity) {
        super(activity, R.layout.dialog_specialty_detail);
    }

    /**
     * Writes straight to tip, number, length and recyclerView, so it needs the views bound first.
     * Each call installs a new adapter and layout manager.
     */
    public void setData(AppSpecialtyChildGarbage garbage){
        tip.setText(garbage.getName());
        int num = garbage.getGarbageNumber();

        // Uses the plural string only above one: 3 gives "3 " plus items, while 1 or 0 use
        // file_item.
        number.setText(num+" "+getContext().getString( num>1 ? R.string.items:R.string.file_item));
        length.setText(StringUtil.formatFileSize(garbage.getSize()));

        RecyclerViewAdapter adapter;

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
        }

        // Only the exact category strings "image" and "video" select the grid.
        if( "image".equals(garbage.getCategory()) || "video".equals(garbage.getCategory()) ){

            // Read once into a local so the anonymous adapter below can capture it.
            boolean mediaIsVideo = "video".equals(garbage.getCategory());

            int num1 = 4;

            recyclerView.setPadding(0, 0, 0, 0);
            // Four columns with dp5 passed for both spacing arguments; the count matches the
            // GridLayoutManager span set below.
            GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(num1, dp5, dp5);
            recyclerView.addItemDecoration(decoration);

            adapter = new RecyclerViewAdapter<AppSpecialtyMediaViewHolder, IFile>(garbage.getData()) {
                @Override
                public void onBindViewHolder(AppSpecialtyMediaViewHolder holder, int position) {
                    // Set before the base binding runs, so the flag is already in place when the
                    // holder is filled.
                    holder.setVideoType(mediaIsVideo);
                    super.onBindViewHolder(holder, position);
                }
            };
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), num1));
        }else {
            recyclerView.setPadding(0, 0, 0, 0);
            IItemDecoration decoration = new IItemDecoration();
            decoration.addConfig(0, dp40, dp40, dp5 * 3);
            recyclerView.addItemDecoration(decoration);

            adapter = new RecyclerViewAdapter<AppSpecialtyOtherViewHolder, IFile>(garbage.getData()) {
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onOkClick(View v) {
        super.onOkClick(v);
    }

    @Override
    protected int getCancelViewId() {
        // Returns 0 instead of a layout id, unlike the ok view.
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }
}
