/*
 * Base activity that gives toolbar screens a common dark-on-light look. After the parent sets up
 * the view, the toolbar gets a background, a dark back arrow, a black title in ToolbarStyle and no
 * inset beside the navigation icon.
 */
package com.lanriza.clean.ui;

import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseViewModel;
import com.lanriza.kit.base.ToolBarActivity;

/**
 * 各页面通用标准
 */
public abstract class DarkToolBarActivity<VM extends BaseViewModel> extends ToolBarActivity<VM> {
    @Override
    public void initView() {
        super.initView();
        if (toolbar != null) {
            int color = getToolBarBackgroundColorRes();
            // A subclass that returns 0 from getToolBarBackgroundColorRes gets color200, which
            // matches the status bar color.
            if (color == 0) color = R.color.color200;
            toolbar.setBackgroundResource(color);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            toolbar.setTitleTextAppearance(this, R.style.ToolbarStyle);
            toolbar.setContentInsetStartWithNavigation(0);
        }
    }

    /**
     * 沉浸式
     */
    @Override
    public boolean isStatusDark() {
        return true;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }

    /**
     * toolBar 背景色
     */
    public int getToolBarBackgroundColorRes() {
        return 0;
    }


}
