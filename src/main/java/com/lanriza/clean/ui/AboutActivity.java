/*
 * Shows the about screen: initView runs the superclass setup, then writes the app's version name,
 * looked up by this package's name, into the bound text view and sets the toolbar title; start
 * opens the screen from any Context.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.z048.common.utils.AppUtils;

public class AboutActivity extends DarkToolBarActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public boolean isStatusDark() {
        // Dark status-bar content is requested only when night mode is off.
        return !isNightMode();
    }

    @Override
    public void initView() {
        super.initView();
        mTvVersion.setText(AppUtils.getAppVersionName(this, getPackageName()));
        setTitle(R.string.setting_about);
    }

    @Override
    public void initData() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_about;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }
}
