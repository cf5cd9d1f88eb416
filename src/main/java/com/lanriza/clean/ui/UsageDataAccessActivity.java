/*
 * Asks the user to grant usage-stats access before opening another activity, whose class name
 * arrives in the "clasz" extra set by start. The operator button opens the settings page and polls
 * once a second until access is granted or the user chooses to leave. onRestart also checks again
 * when the user returns. Once access is found, startToTarget stops the poll, launches the target
 * with FLAG_ACTIVITY_CLEAR_TOP and finishes. isDoFinish and disposable are the state shared by the
 * click, back, poll and destroy paths.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanriza.clean.R;
import com.lanriza.clean.utils.DeviceUtil;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.utils.StringUtil;
import com.z048.common.utils.TextColor;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class UsageDataAccessActivity extends BaseActivity {
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Target class resolved from the extra; it stays null if the name is not found, which disables
     * the onRestart redirect.
     */
    private Class clasz;
    private boolean isDoFinish;
    private Disposable disposable;

    @Override
    public void initView() {
        String string=getIntent().getStringExtra("clasz");
        try {
            clasz=Class.forName(string);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Alert text in which the usage_access string is colored with colorPrimary inside
        // usage_access_alert, and the rest of the text is dark gray.
        CharSequence charSequence= StringUtil.createMultiColorCharSequencePlaceholder(getResources(),
                R.string.usage_access_alert, android.R.color.darker_gray
        ,new TextColor(R.string.usage_access,R.color.colorPrimary));
        textView.setText(charSequence);
    }

    public static void start(Context context, String class_){
        Intent intent=new Intent(context,UsageDataAccessActivity.class);
        intent.putExtra("clasz",class_);
        context.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back with access granted and a known target, the screen moves on at
        // once.
        if(DeviceUtil.isStatAccessPermissionSet(BaseApplication.getInstance())
                && clasz!=null){
            startToTarget();
        }
    }

    private void startToTarget() {
        // Disposing first stops the poll from calling startToTarget a second time.
        if(disposable!=null) disposable.dispose();
        Intent intent=new Intent(this,clasz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.rootView, R.id.btnOperator})
    public void onClicked(View view) {
        if(view.getId()==R.id.rootView){
            // Tapping the background closes the screen, and isDoFinish also ends a running poll at
            // its next tick.
            isDoFinish=true;
            finish();
        }else if(view.getId()==R.id.btnOperator){
            try {
                // Opens the settings page with request code 100; if that throws, a not-supported
                // toast is shown and the screen closes.
                DeviceUtil.startStatAccessPage(this,100);
                checkStatAccessPermission();
            } catch (Throwable throwable) {
                Toast.makeText(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.android_unknow_not_support),Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        isDoFinish=true;
        super.onBackPressed();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_usage_data_access;
    }

    @Override
    protected void onDestroy() {
        if(disposable!=null) disposable.dispose();
        super.onDestroy();
    }

    private void checkStatAccessPermission() {
        if(disposable!=null) disposable.dispose();
        // Emits after one second and then every second. takeUntil completes after the first tick
        // whose test is true, and that tick still reaches subscribe. There the permission is
        // checked again, so a stop caused only by isDoFinish does not launch the target.
        disposable=Observable.interval(1,TimeUnit.SECONDS)
                .takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return DeviceUtil.isStatAccessPermissionSet(BaseApplication.getInstance())
                                || isDoFinish;
                    }
                }).subscribe(aLong -> {
                    if(DeviceUtil.isStatAccessPermissionSet(BaseApplication.getInstance())){
                        //已打开权限
                        startToTarget();
                    }
                });
    }
}
