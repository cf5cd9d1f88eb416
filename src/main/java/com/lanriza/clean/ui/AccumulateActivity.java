/*
 * Shows cumulative cleanup statistics read from AccumulateMgrs and MmkvUtil: bytes cleaned with
 * their unit and as a share of total storage, protected days, the saved protect_save time, launch
 * count and the first three recorded functions. initView is empty and initData fills every view
 * once, so nothing refreshes while the screen stays open.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.FunctionType;
import com.lanriza.clean.R;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.entity.DeviceInfo;
import com.lanriza.kit.base.BaseActivity;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.StringUtil;
import com.z048.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AccumulateActivity extends BaseActivity {

    @BindView(R.id.size)
    TextView mTvGarbage;
    @BindView(R.id.unit)
    TextView mTvUnit;
    @BindView(R.id.space)
    TextView mTvSpace;
    @BindView(R.id.total_time)
    TextView mTvTotalTime;
    @BindView(R.id.total_use)
    TextView mTvTotalUse;
    @BindView(R.id.total_functions)
    TextView mTvTotalFunctions;
    @BindView(R.id.total_firstdate)
    TextView mTvFirst;
    @BindView(R.id.textview11)
    TextView mTvTotalFunctionAlert;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccumulateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        DeviceInfo deviceInfo = new DeviceInfo();
        long info = AccumulateMgrs.get().getAccumulateGarbageInfo();
        // Splits the byte count into a number and a unit string, using base 1024.
        String[] strings = StringUtil.formatFileUnitSize(info, 1024);
        mTvGarbage.setText(strings[0]);
        mTvUnit.setText(strings[1]);
        // The float cast avoids integer division: 512 MB cleaned of 64 GB total gives 0.78125,
        // shown as 0.8%. Below 0.1, two decimals are used so that 0.03 is not rounded to 0.0%.
        float space = (float) info / deviceInfo.getTotalRom() * 100;
        if (space < 0.1) {
            mTvSpace.setText(getString(R.string.cleanup_space, String.format("%.2f", space) + "%"));
        } else {
            mTvSpace.setText(getString(R.string.cleanup_space, String.format("%.1f", space) + "%"));
        }

        // Falls back to 1 day when no value was saved. The stored time below falls back to 0,
        // which formats as the epoch start in local time.
        int days = MmkvUtil.getInt("protect_days", 1);
        mTvTotalTime.setText(String.format(getString(R.string.cleanup_time), days));
        long times = MmkvUtil.getLong("protect_save", 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = format.format(new Date(times));
        mTvFirst.setText(date);

        int startTimes = AccumulateMgrs.get().getStartTimes();
        mTvTotalUse.setText(String.format(getString(R.string.cleanup_use), startTimes));

        Map<Integer, Integer> map = AccumulateMgrs.get().getFunctions();
        if (!map.isEmpty()) {
            // Maps each FunctionType index back to its enum, so a recorded key can be shown by its
            // string resource.
            Map<Integer, FunctionType> typeMap = new HashMap<>();
            for (int i = 0; i < FunctionType.values().length; i++) {
                FunctionType type = FunctionType.values()[i];
                typeMap.put(type.getIndex(), type);
            }
            // The cast requires sortMapByValueRe to return a HashMap.
            map = (HashMap<Integer, Integer>) Utils.sortMapByValueRe(map);

            StringBuffer buffer = new StringBuffer();
            Iterator<Map.Entry<Integer, Integer>> iterator = map.entrySet().iterator();
            int i = 0;
            // Takes at most three entries in iteration order and always ends with '...', e.g. 'A ,
            // B , C...' or 'A...'. Every key must be a known index, or typeMap.get returns null.
            while ((iterator.hasNext()) && i < 3) {
                Map.Entry<Integer, Integer> next = iterator.next();
                buffer.append((i == 0 ? "" : " , ") + getString(typeMap.get(next.getKey()).getResId()));
                i++;
            }
            buffer.append("...");
            mTvTotalFunctions.setText(buffer.toString());
        } else {
            // With no recorded functions, only the alert label is hidden.
            mTvTotalFunctionAlert.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_accumulate;
    }

    @Override
    public int getStatusColor() {
        return R.color.color74;
    }
}
