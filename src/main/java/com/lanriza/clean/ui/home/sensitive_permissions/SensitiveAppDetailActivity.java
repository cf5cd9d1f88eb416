/*
 * Shows the permission details of one app: a header with icon, name and the sensitive and normal
 * permission counts, plus a list of the sensitive permissions. The app comes from the static
 * mAppInfo, which SensitiveAppsViewHolder sets just before starting this screen, so initData
 * relies on that assignment having happened; the view fields are assigned by
 * SensitiveAppDetailActivity_ViewBinding.
 */
package com.lanriza.clean.ui.home.sensitive_permissions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.base.ToolBarActivity;
import com.lanriza.kit.widget.VRecyclerView;
import com.z048.common.utils.AppUtil;

public class SensitiveAppDetailActivity extends ToolBarActivity{
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_normal_permission_size)
    TextView mTvNormalSize;
    @BindView(R.id.tv_sensitive_permission_size)
    TextView mTvSensitiveSize;
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;

    public static SensitivePerAppInfo mAppInfo;
    @Override
    public void initData() {
        setTitle(getString(R.string.detail));
        // With no app set, the header keeps its layout defaults and the list gets no adapter.
        if(mAppInfo!=null){
            mIvIcon.setImageDrawable(mAppInfo.getIcon());
            mTvTitle.setText(mAppInfo.getAppName());
            mTvSubTitle.setText(getString(R.string.key_458,""+mAppInfo.getSensitiveSize()));
            mTvNormalSize.setText(""+mAppInfo.getNormalSize());
            mTvSensitiveSize.setText(""+mAppInfo.getSensitiveSize());

            // Each entry of sensitivePermissionList, read directly through package access, becomes
            // one SensitivAppsDetailViewHolder row.
            RecyclerViewAdapter<SensitivAppsDetailViewHolder,String> adapter=new
                    RecyclerViewAdapter<SensitivAppsDetailViewHolder,String>(mAppInfo.sensitivePermissionList){};
            mRecyclerView.setAdapter(adapter);
        }
    }
    public void onClick(View view){
        if(mAppInfo!=null) {
            AppUtil.gotoAppDetail(this, mAppInfo.getPackageName());
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sensitive_app_detail;
    }
}
