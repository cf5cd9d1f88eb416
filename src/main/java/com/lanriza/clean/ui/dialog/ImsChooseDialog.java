/*
 * Full-screen dialog that cannot be cancelled and lists the social app entries from
 * Config.get().getSocialAppList() in a vertical RecyclerView of ImsChooseViewHolder rows. The list
 * is read once in the constructor, and show attaches the adapter just before the dialog appears.
 * It sets no ok or cancel id, returning 0 for both.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.ImInfo;
import com.lanriza.clean.holder.ImsChooseViewHolder;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.dialog.FullScreenDialog;

import java.util.List;

public class ImsChooseDialog extends FullScreenDialog<TextView,String> {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    List<ImInfo> imInfos;
    RecyclerViewAdapter adapter;

    public ImsChooseDialog(@NonNull Activity activity) {
        super(activity, R.layout.dialog_ims_choose);
        // Neither outside touches nor the back key close this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL,false));
        imInfos = Config.get().getSocialAppList();
        adapter = new RecyclerViewAdapter<ImsChooseViewHolder, ImInfo>(imInfos) {
        };

    }

    @Override
    public void show() {
        mRecyclerView.setAdapter(adapter);
        super.show();
    }

    @Override
    protected int getCancelViewId() {
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return 0;
    }
}
