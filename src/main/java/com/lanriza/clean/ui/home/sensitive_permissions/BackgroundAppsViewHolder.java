/*
 * Shows one background app as a list row with icon and name, hides the subtitle line, and on tap
 * passes the app's package name to AppUtil.gotoAppDetail.
 */
package com.lanriza.clean.ui.home.sensitive_permissions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.bean.LocalAppBean;
import com.z048.common.utils.AppUtil;

public class BackgroundAppsViewHolder extends RecyclerViewHolder<LocalAppBean> {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    public BackgroundAppsViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_sensitive_app);
    }

    @Override
    public void setData(LocalAppBean data) {
        mIvIcon.setImageDrawable(data.getIcon());
        mTvTitle.setText(data.getAppName());
        mTvSubTitle.setVisibility(View.GONE);
        // The bound bean is stored as the row's tag so the single listener below reads whichever
        // app the recycled row currently shows, not the one it was first bound to.
        itemView.setTag(data);
        itemView.setOnClickListener(onClickListener);
    }
    View.OnClickListener onClickListener=(view)->{
        LocalAppBean info=(LocalAppBean) view.getTag();
        AppUtil.gotoAppDetail(view.getContext(), info.getPackageName());
    };
}
