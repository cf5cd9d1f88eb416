/*
 * Extends the storage file row with a pin label and the file name. For a folder directly under
 * Android/data/, it also shows the icon of the installed app whose package name matches the folder
 * name. super.setData runs first, so the inherited row state is set before these views. The icon
 * is looked up through the application's PackageManager, stored on the WalkFile and loaded into
 * mIvBelongApp with Glide at the view's current size. Errors while finding the icon are caught and
 * not rethrown, and taps do nothing.
 */
package com.lanriza.clean.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.AppIconHelper;

public class FileBrowseViewHolder extends StorageItemViewHolder {

    @BindView(R.id.label)
    ImageView mIvLabel;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.belongApp)
    ImageView mIvBelongApp;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvLenght;


    /**
     * Per-holder options, reassigned in ifAppDirShowIcon with the icon view's size before each
     * load.
     */
    RequestOptions requestOptions = new RequestOptions();
    Context mContext;

    public FileBrowseViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_document_item);
        mContext=parent.getContext();
    }


    @Override
    public void setData(WalkFile walkFile) {
        super.setData(walkFile);
        // INVISIBLE keeps the label's space, so titles line up whether or not the file is on top.
        mIvLabel.setVisibility(walkFile.isTop() ? View.VISIBLE : View.INVISIBLE);
        mTvTitle.setText(walkFile.getName());
        ifAppDirShowIcon(walkFile);
    }



    private void ifAppDirShowIcon(WalkFile walkFile) {
        try {
            // If any of these fields is missing, the method returns early and leaves
            // mIvBelongApp's visibility as it was.
            if (walkFile == null || walkFile.getData() == null || TextUtils.isEmpty(walkFile.getPath()) || TextUtils.isEmpty(walkFile.getName())) {
                return;
            }
            String path = walkFile.getPath();
            if (!path.contains("Android/data/")) {
                mIvBelongApp.setVisibility(View.GONE);
            } else {
                // 13 is the length of "Android/data/", and a slash after it means a deeper path.
                // "/sdcard/Android/data/com.a.b" has no such slash, so "com.a.b" is checked as a
                // package name. "/sdcard/Android/data/com.a.b/cache" has one, so the icon is
                // hidden.
                if (path.indexOf("/", path.indexOf("Android/data/") + 13) == -1) {
                    String appName = walkFile.getName();
                    if (LocalAppDataProvider.isExistPkg(BaseApplication.getInstance().getPackageManager(), appName) != null) {
                        try {
                            Drawable icon = AppIconHelper.getIcon(BaseApplication.getInstance(), appName);
                            // The icon is also kept on the model, and the view is made visible
                            // before the load.
                            walkFile.setIcon(icon);
                            mIvBelongApp.setVisibility(View.VISIBLE);
                            // Sizes the Glide request to the icon view's current width and height.
                            requestOptions = requestOptions.override(mIvBelongApp.getWidth(), mIvBelongApp.getHeight());
                            Glide.with(mIvBelongApp).load(icon).apply(requestOptions).into(mIvBelongApp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mIvBelongApp.setVisibility(View.GONE);
                    }
                } else {
                    mIvBelongApp.setVisibility(View.GONE);
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Replaces the inherited click handling with nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
