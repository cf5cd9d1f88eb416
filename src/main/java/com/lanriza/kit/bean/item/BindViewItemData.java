package com.lanriza.kit.bean.item;

import android.widget.TextView;

/**
 * An item that refreshes itself (e.g. its tag) each time it is bound to a view: onViewBind runs
 * right before the tag is shown.
 */
public abstract class BindViewItemData extends ItemData {

    public BindViewItemData(int id, String title, Class<?> target, String[] permissions) {
        super(id, title, target, permissions);
    }

    public abstract void onViewBind();

    @Override
    public void bindTagView(TextView tagView) {
        onViewBind();
        super.bindTagView(tagView);
    }
}
