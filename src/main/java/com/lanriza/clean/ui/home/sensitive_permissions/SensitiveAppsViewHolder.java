/*
 * Shows one app with sensitive permissions as a row of icon, name and count, and on tap opens
 * SensitiveAppDetailActivity for that app.
 */
package com.lanriza.clean.ui.home.sensitive_permissions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;

public class SensitiveAppsViewHolder extends RecyclerViewHolder<SensitivePerAppInfo> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    Context mContext;
    public SensitiveAppsViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_sensitive_app);
        mContext=parent.getContext();
    }

    @Override
    public void setData(SensitivePerAppInfo data) {
        mIvIcon.setImageDrawable(data.getIcon());
        mTvTitle.setText(data.getAppName());
        // For example, an app with 3 sensitive permissions shows "3 " followed by the key_452
        // string; mContext is the parent's context captured in the constructor.
        mTvSubTitle.setText(data.getSensitiveSize()+" "+ mContext.getString(R.string.key_452));
        itemView.setTag(data);
        itemView.setOnClickListener(onClickListener);
    }
    View.OnClickListener onClickListener=(view)->{
        // The tagged bean, which is the row's current item even after recycling, goes into the
        // static field before startActivity so the detail screen finds it when it initializes.
        SensitiveAppDetailActivity.mAppInfo=(SensitivePerAppInfo)view.getTag();
        Intent intent=new Intent(itemView.getContext(), SensitiveAppDetailActivity.class);
        itemView.getContext().startActivity(intent);
    };
}
