/*
 * Hosts a StorageBrowseView set up from an integer "type" extra. startModel puts the extra into
 * the launching intent, and initView reads it back, using 0 when it is absent. Back presses go to
 * the view first, and the activity closes only when the view allows it.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.widget.StorageBrowseView;
import com.lanriza.kit.base.BaseActivity;

public class StorageBrowseActivity extends BaseActivity {

    @BindView(R.id.view)
    StorageBrowseView mStorageBrowseView;

    public static void startModel(Context context,int type){
        Intent intent=new Intent(context,StorageBrowseActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("type", 0);
        mStorageBrowseView.initType(type);
    }

    @Override
    public void onBackPressed() {
        // When isBack returns false, super is not called, so the press is consumed and the
        // activity stays open.
        if (mStorageBrowseView.isBack()){
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_storage_browse;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }
}
