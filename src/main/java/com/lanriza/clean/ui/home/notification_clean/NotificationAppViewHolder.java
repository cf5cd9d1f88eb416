/*
 * Binds one installed app, a LocalAppBean, into a list row of icon, name and switch; the three
 * view fields are assigned by NotificationAppViewHolder_ViewBinding.
 */
package com.lanriza.clean.ui.home.notification_clean;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.bean.LocalAppBean;

public class NotificationAppViewHolder extends RecyclerViewHolder<LocalAppBean> {
    @BindView(R.id.iconView)
    ImageView imageView;

    @BindView(R.id.nameView)
    TextView textView;

    @BindView(R.id.checkBox)
    Switch checkBox;


    public NotificationAppViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_notification_app);
    }

    @Override
    public void setData(LocalAppBean data) {
        imageView.setImageDrawable(data.getIcon(imageView.getContext()));
        textView.setText(data.getAppName());
        // The switch is always shown checked; only its enabled state varies, and that comes from
        // the bean's isCheck flag.
        checkBox.setChecked(true);
        checkBox.setEnabled(data.isCheck());
    }
}
