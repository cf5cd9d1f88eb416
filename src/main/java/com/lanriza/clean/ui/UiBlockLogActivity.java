/*
 * Lists the UI-block entries kept by BaseApplication, separated by gray dividers. The title shows
 * the entry count and BaseApplication's time threshold. The clear button asks BaseApplication to
 * clear its list and then refreshes the adapter built over the list fetched in initData.
 */
package com.lanriza.clean.ui;

import android.graphics.Color;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.holder.LogViewHolder;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.base.ToolBarActivity;
import com.lanriza.kit.widget.SimpleDividerDecoration;

import java.util.List;

public class UiBlockLogActivity extends ToolBarActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.btnClear)
    Button btnClear;

    @Override
    public void initData() {
        List<String> list=BaseApplication.getInstance().getUiBlockList();
        recyclerView.addItemDecoration(new SimpleDividerDecoration(Color.GRAY,3,false));
        // The title is set only here, so it keeps the starting count after the list is cleared.
        setTitle(String.format("%d个方法执行超过%d毫秒",list.size(),BaseApplication.getInstance().getTimeBlock()));
        RecyclerViewAdapter<LogViewHolder,String> adapter=new RecyclerViewAdapter<LogViewHolder,String>(list) {};
        recyclerView.setAdapter(adapter);
        btnClear.setOnClickListener(v -> {
            BaseApplication.getInstance().clearUiBlockList();
            recyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_ui_block_log;
    }
}
