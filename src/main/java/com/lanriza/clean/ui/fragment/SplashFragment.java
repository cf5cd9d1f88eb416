/*
 * Runs the launch screen on top of BaseSplashFragment. On a first launch it also shows a start
 * panel with a selectable image, privacy and terms links and a try button. The "isFirstStart" flag
 * in MMKV, true when absent, decides this: isAutoStart returns true only after the try button has
 * stored false. One click listener serves all four panel views by id.
 */
package com.lanriza.clean.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.StaticPageActivity;
import com.lanriza.kit.base.BaseFragment;
import com.lanriza.kit.base.BaseSplashFragment;
import com.z048.common.utils.MmkvUtil;

public class SplashFragment extends BaseSplashFragment {

    @BindView(R.id.imageView7)
    ImageView mIv;
    @BindView(R.id.name)
    TextView mTvName;
    String key = "isFirstStart";
    @BindView(R.id.debug)
    TextView mTvDebug;
    Button button;
    @BindView(R.id.viewstub)
    ViewStub viewStub;
    /**
     * Selecting the image disables the try button and deselecting enables it again. The links open
     * static page 0 or 1. The try button stores the flag, starts the animation and sets color61 as
     * the status color of the current tab fragment and of the theme; this needs the activity to be
     * MainActivity.
     */
    View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.iv:
                v.setSelected(!v.isSelected());
                button.setEnabled(!v.isSelected());
                break;
            case R.id.privacyPolicyView:
                StaticPageActivity.startStaticPage(getContext(), 0);
                break;
            case R.id.termsOfServiceView:
                StaticPageActivity.startStaticPage(getContext(), 1);
                break;
            case R.id.btnTry:
                MmkvUtil.put(key, false);
                startAnim(v, 10);
                ((BaseFragment) ((MainActivity) getLifecycleActivity()).getTabLayout().getCurrentFragment()).setCurrentStatusColor(R.color.color61);

                setFitSystemForTheme(true, R.color.color61);
                break;
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_splash;
    }

    @Override
    public void release() {

    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // The panel is inflated from the stub only when not jumping automatically. button is
        // assigned only here, and the listener that uses it is attached only here as well.
        if (!isAutoJump) {
            viewStub.setLayoutResource(R.layout.view_splash_start);
            View startView = viewStub.inflate();
            ImageView iv = startView.findViewById(R.id.iv);
            button = startView.findViewById(R.id.btnTry);
            TextView privacyPolicyView = startView.findViewById(R.id.privacyPolicyView);
            TextView termsOfServiceView = startView.findViewById(R.id.termsOfServiceView);
            iv.setOnClickListener(onClickListener);
            button.setOnClickListener(onClickListener);
            privacyPolicyView.setOnClickListener(onClickListener);
            termsOfServiceView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void splashAnimStart() {
        super.splashAnimStart();
    }

    @Override
    public boolean isAutoStart() {
        return !MmkvUtil.getBoolean(key, true);
    }
}
