package com.lanriza.kit.base;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Start screen that first shows a splash (getSplashFragment()) over its own layout. While the
 * splash is up, onSplashPreDeath() lets the screen build its content underneath; once the splash
 * has left, onSplashDestory() runs and the permissions of requestPermissions() are asked for.
 * Without a splash (isExecuteSplash() false) both hooks run at once.
 */
public abstract class BaseSplashActivity extends BaseActivity {
    /**
     * Request code of the permissions asked for after the splash.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 9527;
    private BaseSplashFragment mCurrentSplash;

    /**
     * Runs init() and then shows the splash, or skips it.
     */
    @Override
    public void initView() {
        init();
        if (isExecuteSplash()) {
            Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (restored instanceof BaseSplashFragment) {
                mCurrentSplash = (BaseSplashFragment) restored;
            } else {
                mCurrentSplash = getSplashFragment();
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, mCurrentSplash)
                        .commitAllowingStateLoss();
            }
        } else {
            onSplashPreDeath();
            onSplashDestory();
        }
    }

    /**
     * False skips the splash.
     */
    public boolean isExecuteSplash() {
        return true;
    }

    /**
     * Runs once the views are bound, before the splash.
     */
    public abstract void init();

    public abstract BaseSplashFragment getSplashFragment();

    /**
     * Runs while the splash is shown: set up the content it will uncover.
     */
    public abstract void onSplashPreDeath();

    /**
     * Runs once the splash is gone (or skipped); asks for requestPermissions().
     */
    public void onSplashDestory() {
        String[] permissions = requestPermissions();
        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSIONS);
        }
    }

    /**
     * Permissions to ask for after the splash; null for none.
     */
    public String[] requestPermissions() {
        return null;
    }

    /**
     * The splash while it is shown, null after it left.
     */
    public BaseSplashFragment getCurrentSplash() {
        return mCurrentSplash;
    }

    /**
     * Called by the splash at the end of its exit animation.
     */
    void removeSplash(BaseSplashFragment splash) {
        mCurrentSplash = null;
        getSupportFragmentManager().beginTransaction()
                .remove(splash)
                .commitAllowingStateLoss();
        onSplashDestory();
    }
}
