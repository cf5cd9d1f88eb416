package com.lanriza.kit.bean.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanriza.kit.bean.item.action.DoFunction;
import com.lanriza.kit.permission.PermissionChecker;
import com.z048.common.utils.PermissionsUtils;

/**
 * A tile or row of the home grid/list, the tools and the settings list. An item built with a
 * target class gets an action that opens that class, after asking for the item's permissions;
 * other items do what setAction gives them.
 */
public class ItemData {
    private final int id;
    private final String title;
    private String subTitle;
    private int icon;
    private int endIcon;
    private boolean checked;
    private ItemTag itemTag;
    private DoFunction action;

    public ItemData(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public ItemData(int id, String title, Class<?> target) {
        this(id, title, target, null);
    }

    public ItemData(int id, String title, Class<?> target, String[] permissions) {
        this(id, title);
        action = new OpenTarget(target, permissions);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /** Drawable res shown at the end of the item, 0 for none. */
    public int getEndIcon() {
        return endIcon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setItemTag(ItemTag itemTag) {
        this.itemTag = itemTag;
    }

    public DoFunction getAction() {
        return action;
    }

    public void setAction(DoFunction action) {
        this.action = action;
    }

    /**
     * Shows the item's tag on tagView, or hides tagView when the item has none.
     */
    public void bindTagView(TextView tagView) {
        if (itemTag == null) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setText(itemTag.getText());
            tagView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the item's action with context. Returns false when the item has no action.
     */
    public static boolean click(Context context, ItemData data) {
        if (data == null || data.action == null) {
            return false;
        }
        data.action.execute(context, data);
        return true;
    }

    /**
     * Opens the target class. Missing permissions are asked for first through a PermissionChecker,
     * which opens the target once they are granted; without an Activity to ask from, nothing opens.
     */
    private static class OpenTarget extends DoFunction {
        private final Class<?> target;
        private final String[] permissions;

        OpenTarget(Class<?> target, String[] permissions) {
            this.target = target;
            this.permissions = permissions;
        }

        @Override
        public void perform(Context context, ItemData data) {
            Intent intent = new Intent(context, target);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (permissions == null || permissions.length == 0 || PermissionsUtils.isGranted(context, permissions)) {
                context.startActivity(intent);
            } else if (context instanceof Activity) {
                new PermissionChecker((Activity) context, permissions, intent).request();
            }
        }
    }
}
