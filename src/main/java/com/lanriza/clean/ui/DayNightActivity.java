/*
 * Lets the user pick a day or night mode from a list. initData records the index of the item that
 * starts out checked. List clicks move the single check and enable the button only when the choice
 * differs from that index. The button stores the checked index under "dn_mode", applies it through
 * the application's flavors and recreates the activity.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.CustomApplication;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.DayNight;
import com.lanriza.clean.entity.item.ItemFactory;
import com.lanriza.clean.holder.DayNightItemViewHolder;
import com.lanriza.kit.base.OnItemClickedListener;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.z048.common.utils.MmkvUtil;

import java.util.List;

/**
 * 日夜间模式
 */
public class DayNightActivity extends DarkToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_submit)
    Button mBt;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_daynight;
    }

    @Override
    public boolean isStatusDark() {
        // Reverses the parent's dark status setting while night mode is on.
        return !isNightMode();
    }

    @Override
    public void initData() {
        setTitle(R.string.day_night_mode);
        mBt.setEnabled(false);
        List<DayNight> dayNights = ItemFactory.createDayNightList();
        // mode stays 0 if no item is checked.
        for (int i = 0; i < dayNights.size(); i++) {
            if(dayNights.get(i).isCheck()){
                mode = i;
                break;
            }
        }
        RecyclerViewAdapter adapter = new RecyclerViewAdapter<DayNightItemViewHolder, DayNight>(dayNights) {
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickedListener(new OnItemClickedListener() {
            @Override
            public void onItemClicked(View v, Object data, int position) {
                // A click on the item that is already checked changes nothing.
                if(!dayNights.get(position).isCheck()) {
                    for (int i = 0; i < dayNights.size(); i++) {
                        dayNights.get(i).setCheck(position == i);
                    }
                    adapter.notifyDataSetChanged();
                    // Going back to the initial item disables the button again, so saving happens
                    // only for a real change.
                    mBt.setEnabled(position != mode);
                }
            }
        });
        mBt.setOnClickListener(v -> {
            for (int i = 0; i < dayNights.size(); i++) {
                if(dayNights.get(i).isCheck()) {
                    MmkvUtil.put("dn_mode", i);
                    CustomApplication.getInstance().getFlavors().setDayNightAction(i);
                    // The window animation is set before recreate so that the rebuilt activity
                    // transitions with OutInAnimation.
                    getWindow().setWindowAnimations(R.style.OutInAnimation);
                    recreate();
                    return;
                }
            }
        });
    }

    int mode;
}
