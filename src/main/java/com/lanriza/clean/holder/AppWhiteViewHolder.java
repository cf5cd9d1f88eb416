/*
 * Shows one installed app as a white-list row with its icon, its name and a Switch for its
 * selected flag. Each setData creates a new click listener that captures this appInfo. A click
 * flips the flag, updates the Switch, and adds or removes the package name in the white list held
 * by the hosting AppWhiteListActivity, so the holder works only inside that activity.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.AppWhiteListActivity;
import com.lanriza.clean.ui.appmgr.AppInfo;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppWhiteViewHolder extends RecyclerViewHolder<AppInfo> {
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.title)
    TextView mTv;
    @BindView(R.id.check)
    Switch mCheck;
    Context mContext;

    public AppWhiteViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_appwhite_item);
        mContext = parent.getContext();
    }

    @Override
    public void setData(AppInfo appInfo) {
        mTv.setText(appInfo.getAppName());
        mIcon.setImageDrawable(appInfo.getIcon());
        mCheck.setChecked(appInfo.isSelected());
        // The last timestamp is formatted as year, month, day and clock time only for the log line
        // below; the row does not show it.
        String format = new SimpleDateFormat("yyyy MM dd HH:mm:ss").format(new Date( appInfo.getLastTimeStamp()));
        Logger.e("name=="+appInfo.getAppName()+" ,date=="+format);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appInfo.setSelected(!appInfo.isSelected());
                mCheck.setChecked(appInfo.isSelected());
                if(appInfo.isSelected()){
                    ((AppWhiteListActivity)mContext).getWhiteList().add(appInfo.getPackageName());
                }else {
                    ((AppWhiteListActivity)mContext).getWhiteList().remove(appInfo.getPackageName());
                }
            }
        });
    }

}
