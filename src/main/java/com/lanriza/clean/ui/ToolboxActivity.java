/*
 * Lists the toolbox entries from ItemFactory.createTools in a vertical RecyclerView, spaced by a
 * decoration built from the dp_40 dimension. Every resume shows a native ad in the template view.
 * Rows use the shared RecyclerViewAdapter with HomeListViewHolder, and after the base binding each
 * row is set to the dp_116 height.
 */
package com.lanriza.clean.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lanriza.clean.R;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.entity.item.ItemFactory;
import com.lanriza.clean.home.HomeListViewHolder;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.bean.item.ItemData;
import com.lanriza.kit.widget.IItemDecoration;

import java.util.List;

public class ToolboxActivity extends DarkToolBarActivity {
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.templateView)
    TemplateView templateView;

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initData() {
        setTitle(R.string.home_tool_box);

        int itemMarginVathHoriz=getResources().getDimensionPixelOffset(R.dimen.dp_40);
        IItemDecoration decoration=new IItemDecoration();
        // The margin is passed three times and then halved for the last argument; a 40 px margin
        // gives 20.
        decoration.addConfig(0,itemMarginVathHoriz,itemMarginVathHoriz,itemMarginVathHoriz/2);
        recyclerView.addItemDecoration(decoration);

        List list= ItemFactory.createTools();
        RecyclerViewAdapter adapter=new RecyclerViewAdapter<HomeListViewHolder, ItemData>(list){
            @Override
            public void onBindViewHolder(@NonNull HomeListViewHolder holder, int position) {
                // The height is set after the base bind so it overrides the row's layout height,
                // and it is reapplied on every bind, including recycled rows.
                super.onBindViewHolder(holder, position);
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.height = getResources().getDimensionPixelOffset(R.dimen.dp_116);
                holder.itemView.setLayoutParams(params);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_toolbox;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the native ad is requested again each time the screen returns,
        // not only when it is created.
        AdsMgr.get().showNativeAd(templateView);
    }
}
