/*
 * Shows battery status: initData registers this activity with the BatteryFetcher singleton, each
 * callback fills the labelled text views and the progress view from a BatteryInfo, and onDestroy
 * releases the registration. While charging, one child of the operation frame is marked selected
 * to show the charging stage.
 */
package com.lanriza.clean.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.BatteryInfo;
import com.lanriza.clean.smasher.BatteryFetcher;
import com.lanriza.clean.smasher.BatteryInfoCallback;
import com.lanriza.clean.widget.CharingProgressView;
import com.lanriza.kit.base.ToolBarActivity;

public class CharingProtectingActivity extends ToolBarActivity implements BatteryInfoCallback {

    @BindView(R.id.temperature)
    TextView mTvTemprature;
    @BindView(R.id.voltage)
    TextView mTvVoltage;
    @BindView(R.id.level)
    TextView mTvTrace;
    @BindView(R.id.health)
    TextView mTvHealth;
    @BindView(R.id.type)
    TextView mTvType;
    @BindView(R.id.capacity)
    TextView mTvCapacity;

    /**
     * Holds the charging-stage children; it is visible only while BatteryInfo reports charging.
     */
    @BindView(R.id.opreation)
    FrameLayout frameLayout;

    @BindView(R.id.stats_start)
    TextView mTvStart;
    @BindView(R.id.stats_center)
    TextView mTvCenter;
    @BindView(R.id.stats_end)
    TextView mTvEnd;
    @BindView(R.id.charing_progerss)
    CharingProgressView charingProgressView;


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_charing_protecting;
    }

    @Override
    public void initData() {
        // Paired with the release in onDestroy; between the two, callback may run with new
        // readings.
        BatteryFetcher.get().init(this);
    }

    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void callback(BatteryInfo batteryInfo) {
        batteryInfo.print();
        mTvTrace.setText(getSpan(getString(R.string.battery_level), batteryInfo.level + "%"));
        mTvTemprature.setText(getSpan(getString(R.string.battery_temperature), batteryInfo.temperature + "°C"));
        mTvVoltage.setText(getSpan(getString(R.string.battery_voltage), batteryInfo.voltage + "V"));
        mTvHealth.setText(batteryInfo.health);
        mTvCapacity.setText(batteryInfo.scale + "mAh");
        mTvType.setText(batteryInfo.technology);
        charingProgressView.setProgreess(batteryInfo.level);

        // Hidden first so that a reading that is not charging clears a stage shown by an earlier
        // charging reading.
        frameLayout.setVisibility(View.INVISIBLE);
        if (batteryInfo.isCharing){
            frameLayout.setVisibility(View.VISIBLE);
            int position = 0;
            // Below 80 gives 0, 80 to 98 gives 1, and 99 and up gives 2; for example, level 85
            // selects only child 1.
            if (batteryInfo.level < 80) position = 0;
            else if (batteryInfo.level >= 99) position = 2;
            else position = 1;
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                View child = frameLayout.getChildAt(i);
                child.setSelected(i == position);

            }
        }
    }

    /**
     * 拼接数据
     */
    SpannableString getSpan(String keyword, String value) {
        // For keyword "Level" and value "85%" the content is "Level 85%"; both spans run from
        // index 5 to the end, so " 85%" is drawn in black80 at 12dp while the keyword keeps the
        // view's style.
        String content = keyword + " " + value;
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black80)), keyword.length(), ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), keyword.length(), ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, mirroring the registration made in initData.
        BatteryFetcher.get().release(this);
        super.onDestroy();
    }
}
