/*
 * Hosts the app's three bottom tabs behind a splash screen run by the base class. init prepares
 * shared helpers and registers the activity as the tab layout's fragment factory. When the splash
 * is about to end, onSplashPreDeath fills the tab bar, and bindFragment then supplies a fragment
 * for each tab position. Once the splash is gone the activity logs device info and, if the build
 * flavor allows it, checks for an update. Activity and permission results are passed on to
 * whichever tab fragment is current, and leaving the app takes two back presses.
 */
package com.lanriza.clean;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.TabInfo;
import com.lanriza.clean.firebase.FirebaseEvents;
import com.lanriza.clean.holder.TabHolder;
import com.lanriza.clean.home.HomeNewFragment;
import com.lanriza.clean.ui.dialog.UpdateDialog;
import com.lanriza.clean.ui.fragment.FileMgrFragment;
import com.lanriza.clean.ui.fragment.SettingFragment;
import com.lanriza.clean.ui.fragment.SplashFragment;
import com.lanriza.clean.utils.SoundHelper;
import com.lanriza.clean.widget.ITabLayout;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.base.BaseSplashActivity;
import com.lanriza.kit.base.BaseSplashFragment;
import com.lanriza.kit.bean.item.UpdateInfo;
import com.z048.common.utils.DateTimeUtil;
import com.z048.common.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseSplashActivity implements ITabLayout.OnBindFragmentCallBack {
    @BindView(R.id.tablayout)
    ITabLayout mTabLayout;
    long mExitPoint;

    /**
     * The splash runs only when the app was not opened through an external jump, so such launches
     * go straight to the tabs.
     */
    @Override
    public boolean isExecuteSplash() {
        return !CustomApplication.getInstance().isExternalJump();
    }

    @Override
    public void init() {
        // The file data provider is set up before any tab fragment exists, since the fragments are
        // bound only after the splash.
        FileDataProvider.get().init();
        // A failure in the sound helper is caught and printed, so the activity still starts, just
        // without sound.
        try {
            SoundHelper.getInstance().init(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setOnBindFragmentCallBack(this);
    }

    @Override
    public BaseSplashFragment getSplashFragment() {
        return new SplashFragment();
    }

    /**
     * The order of these tabs must match the positions in bindFragment: 0 home, 1 files, 2
     * settings. Low-RAM devices get plain selector drawables; other devices get a resting drawable
     * plus a JSON asset for the selected state. The second argument of setData selects tab 0.
     */
    @Override
    public void onSplashPreDeath() {
        List<TabInfo> list = new ArrayList<>();
        if (Config.get().isIsLowRamDevice()) {
            list.add(new TabInfo(R.drawable.ic_tab_home_selector));
            list.add(new TabInfo(R.drawable.ic_tab_file_selector));
            list.add(new TabInfo(R.drawable.ic_tab_setting_selector));
        } else {
            list.add(new TabInfo(R.drawable.ic_tab_home_n, "ic_tab_home_s.json"));
            list.add(new TabInfo(R.drawable.ic_tab_files_n, "ic_tab_flies_s.json"));
            list.add(new TabInfo(R.drawable.ic_tab_setting_n, "ic_tab_setting_s.json"));
        }
        mTabLayout.setData(list, 0);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_our;
    }

    @Override
    public void onSplashDestory() {
        super.onSplashDestory();
        FirebaseEvents.insertMobileInfo(this);
        // Device info is logged on every splash end, but the update check depends on the flavor
        // and is then limited to once a day inside requestAppUpdate.
        if (CustomApplication.getInstance().getFlavors().isSupportUpdate()) {
            requestAppUpdate();
        }
    }


    @Override
    public void initData() {

    }

    public boolean hasss() {
        return true;
    }

    public boolean isHasSupport() {
        return true;
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public String[] requestPermissions() {
        return null;
    }

    /**
     * Returns the bottom edge of the tab layout's content frame within its parent, not a measured
     * height; before layout it is 0.
     */
    public int getTabContentHeight() {
        return mTabLayout.mFrameLayout.getBottom();
    }

    public ITabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * A new fragment is created on each call. Position 0 gives home, 1 the file manager, and any
     * other value, 2 included, falls through to settings.
     */
    @Override
    public Fragment bindFragment(int position) {
        if (position == 0) {
            return new HomeNewFragment();
        } else if (position == 1) {
            return new FileMgrFragment();
        }
        return new SettingFragment();
    }

    @Override
    public TabHolder createHolder(ViewGroup parent, int viewType) {
        return new TabHolder(parent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the current tab's fragment gets the result. Fragments on other tabs do not see it,
        // and nothing is passed on while no fragment is current.
        if (mTabLayout.getCurrentFragment() != null) {
            mTabLayout.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mTabLayout.getCurrentFragment() != null) {
            mTabLayout.getCurrentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // mExitPoint starts at 0, so the first press always shows the toast. Example: a press at
        // 10000 ms stores 10000; a second press at 11500 gives 1500 < 2000 and exits, while one at
        // 12500 gives 2500, shows the toast again and stores 12500.
        if (System.currentTimeMillis() - mExitPoint < 2000) {
            BaseApplication.getInstance().exitApplication();
        } else {
            Toast.makeText(this, getString(R.string.exit_app_again), Toast.LENGTH_LONG).show();
            mExitPoint = System.currentTimeMillis();
        }
    }

    // Checks for an app update at most once per day
    private void requestAppUpdate() {
        long lasetTime = MmkvUtil.getLong("update_lasttime", 0);
        final long currentTime = System.currentTimeMillis();
        // The stored time is written only when the callback runs, so a request that never answers
        // leaves today's check open for another try.
        if (DateTimeUtil.isSameDay(lasetTime, currentTime)) return;
        BaseApplication.getInstance().requestAppUpdate(this, new Observer<UpdateInfo>() {
            @Override
            public void onChanged(UpdateInfo updateInfo) {
                // The time is saved before the null test, so an answer of "no update" also uses up
                // the day's check.
                MmkvUtil.put("update_lasttime", currentTime);
                if (updateInfo != null) {
                    UpdateDialog updateDialog = new UpdateDialog(MainActivity.this);
                    updateDialog.setData(updateInfo);
                    updateDialog.show();
                }
            }
        });
    }
}
