package com.lanriza.kit.base;

import android.view.View;

/**
 * Splash of a BaseSplashActivity, shown over the whole screen. When isAutoStart() is true it
 * leaves by itself after AUTO_JUMP_DELAY ms; otherwise it stays (e.g. showing a start panel)
 * until the subclass calls startAnim(...).
 */
public abstract class BaseSplashFragment extends BaseFragment {
    /**
     * How long a splash that leaves by itself stays, in ms.
     */
    static final int AUTO_JUMP_DELAY = 1500;
    /**
     * Length of the exit animation, in ms.
     */
    static final int EXIT_DURATION = 400;
    /**
     * isAutoStart() as read in initView.
     */
    protected boolean isAutoJump;
    private boolean isExiting;

    /**
     * True when the splash leaves by itself, false when the user has to enter.
     */
    public abstract boolean isAutoStart();

    /**
     * Called when the splash has left, before it is removed.
     */
    public abstract void release();

    /**
     * Reads isAutoStart() into isAutoJump; subclasses call super first.
     */
    @Override
    public void initView(View view) {
        isAutoJump = isAutoStart();
        // The splash takes the touches meant for the screen below it.
        view.setClickable(true);
        view.post(this::splashAnimStart);
    }

    /**
     * Runs when the splash is on screen: the activity builds its content under it, and an
     * automatic splash starts leaving.
     */
    public void splashAnimStart() {
        if (!(getActivity() instanceof BaseSplashActivity)) {
            return;
        }
        ((BaseSplashActivity) getActivity()).onSplashPreDeath();
        if (isAutoJump) {
            startAnim(getView(), AUTO_JUMP_DELAY);
        }
    }

    /**
     * Starts the exit after delay ms: the splash grows out from the centre of v and fades away,
     * then it is removed and the activity's onSplashDestory() runs. Only the first call counts.
     */
    public void startAnim(View v, int delay) {
        View root = getView();
        if (root == null || isExiting) {
            return;
        }
        isExiting = true;
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationInWindow(rootLocation);
        v.getLocationInWindow(location);
        root.setPivotX(location[0] - rootLocation[0] + v.getWidth() / 2f);
        root.setPivotY(location[1] - rootLocation[1] + v.getHeight() / 2f);
        root.animate()
                .alpha(0f)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setStartDelay(delay)
                .setDuration(EXIT_DURATION)
                .withEndAction(this::onExitEnd)
                .start();
    }

    private void onExitEnd() {
        if (!(getActivity() instanceof BaseSplashActivity)) {
            return;
        }
        release();
        ((BaseSplashActivity) getActivity()).removeSplash(this);
    }
}
