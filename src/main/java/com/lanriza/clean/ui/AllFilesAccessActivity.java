/*
 * Asks the user to grant all-files storage access, then forwards to the activity class named in
 * the 'clasz' extra. The operator button opens the system settings screen and starts a one-second
 * poll. Either that poll or onRestart, when the user comes back, calls startToTarget once
 * Environment.isExternalStorageManager is true on Android R or later. Tapping the root view or
 * pressing back sets isDoFinish, which ends the poll; startToTarget and onDestroy dispose it.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.utils.Logger;
import com.z048.common.utils.StringUtil;
import com.z048.common.utils.TextColor;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class AllFilesAccessActivity extends BaseActivity {
    @BindView(R.id.textView)
    TextView textView;

    private boolean isDoFinish;
    /**
     * Stays null when the extra is empty or names no loadable class. In that case onRestart does
     * nothing, and startToTarget only finishes.
     */
    private Class clasz;
    private Disposable disposable;

    @Override
    public void initView() {
        String stringExtra = getIntent().getStringExtra("clasz");
        if (!TextUtils.isEmpty(stringExtra)) {
            try {
                clasz = Class.forName(stringExtra);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        // Builds the explanation text in gray, with the permission name highlighted in the primary
        // color.
        CharSequence multiColor = StringUtil.createMultiColorCharSequencePlaceholder(getResources(), R.string.usage_access_alert, android.R.color.darker_gray,
                new TextColor(R.string.manage_external_storage, R.color.colorPrimary));
        textView.setText(multiColor);
    }

    public static void start(Context context, String clasz) {
        Intent intent = new Intent(context, AllFilesAccessActivity.class);
        intent.putExtra("clasz", clasz);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_all_file_access;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                if (clasz != null) {
                    startToTarget();
                }
            }
        }
    }

    private void startToTarget() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (clasz != null) {
            Intent intent = new Intent(this, clasz);
            // CLEAR_TOP reuses an existing instance of the target in the task and removes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Finishes even when no target class is known.
        finish();
    }

    @OnClick({R.id.rootView, R.id.btnOperator})
    public void onClicked(View view) {
        if (view.getId() == R.id.rootView) {
            isDoFinish = true;
            finish();
        } else if (view.getId() == R.id.btnOperator) {

            try {

                // The settings screen opens in a new task, and polling starts at once because no
                // result comes back from it.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                checkStatAccessPermission();

            } catch (Throwable e) {
                Toast.makeText(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.android_unknow_not_support), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        isDoFinish = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void checkStatAccessPermission() {

        if (disposable != null) {
            disposable.dispose();
        }
        // Ticks every second. takeUntil passes through the tick on which the test first succeeds
        // and then completes, so the subscriber sees that final tick.
        disposable = Observable.interval(1, TimeUnit.SECONDS).takeUntil(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                boolean isDone = false;
                // && binds tighter than ||, so the test succeeds either when access is granted on
                // R or later, or when isDoFinish is set on any version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager() || isDoFinish) {
                    isDone = true;
                }
                Logger.e("isDone>>>" + isDone);
                return isDone;
            }
        }).subscribe(aLong -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    startToTarget();
                }
            }
        });
    }

}
