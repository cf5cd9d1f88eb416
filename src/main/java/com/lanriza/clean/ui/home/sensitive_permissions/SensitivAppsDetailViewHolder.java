/*
 * Renders one permission string from the detail list as a row: PermissionsMgr turns the raw
 * permission into a display name for the title and a description for the subtitle.
 */
package com.lanriza.clean.ui.home.sensitive_permissions;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.utils.PermissionsMgr;
import com.lanriza.kit.base.RecyclerViewHolder;

public class SensitivAppsDetailViewHolder extends RecyclerViewHolder<String> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    public SensitivAppsDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_sensitive_app_detail);
    }

    @Override
    public void setData(String data) {
        mTvTitle.setText(PermissionsMgr.getSensitiveName(data));
        mTvSubTitle.setText(PermissionsMgr.getSensitiveDescribe(data));
    }
}
