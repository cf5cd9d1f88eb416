/*
 * Fills an installed-app row from an AppInfo: the icon, the app name, the size formatted by
 * StringUtil.formatFileSize, and a check mark whose activated state mirrors isSelected. mIvCheck
 * is public, so code outside the holder can reach the check view directly.
 */
package com.lanriza.clean.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.appmgr.AppInfo;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.StringUtil;

public class ManageSoftwareViewHolder extends RecyclerViewHolder<AppInfo> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_check)
    public ImageView mIvCheck;
    @BindView(R.id.tv_sub_content)
    TextView mTvSubContent;

    public ManageSoftwareViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_manage_software_item);
    }

    @Override
    public void setData(AppInfo data) {
        mIvIcon.setImageDrawable(data.getIcon());
        mTvContent.setText(data.getAppName());
        mTvSubContent.setText(StringUtil.formatFileSize(data.getSize()));
        mIvCheck.setActivated(data.isSelected());
    }
}
