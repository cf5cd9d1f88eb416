/*
 * A full-area prompt that asks for storage access. It inflates its layout over an opaque
 * background and puts the app name into the title. A tap on the agree button starts a
 * PermissionChecker request for the storage permissions, passing along an intent for
 * EndnowActivity.
 */
package com.lanriza.clean.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.EndnowActivity;
import com.lanriza.kit.permission.PermissionChecker;
import com.z048.common.utils.PermissionsUtils;

public class PermissionGetView extends ConstraintLayout {
    TextView mTv;

    public PermissionGetView(@NonNull Context context) {
        this(context, null);
    }

    public PermissionGetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionGetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_permission_get, this);
        setBackgroundColor(getResources().getColor(R.color.color200));
        // Clickable so that taps on the prompt are consumed instead of reaching views underneath.
        setClickable(true);
        mTv = findViewById(R.id.title);
        String appName = getContext().getString(R.string.app_name);
        mTv.setText(getContext().getString(R.string.permission_title, appName));
        findViewById(R.id.argee).setOnClickListener(v -> {
            // The context is cast to Activity, so this view must live inside an Activity. A new
            // checker is built on each tap.
            PermissionChecker checker = new PermissionChecker((Activity) getContext(), PermissionsUtils.STORAGE_PERMISSIONS,
                    new Intent(getContext(), EndnowActivity.class));
            checker.request();
        });
    }
}
