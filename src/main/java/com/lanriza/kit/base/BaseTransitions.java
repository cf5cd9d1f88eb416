package com.lanriza.kit.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Page that covers a ToolBarActivity from the start (its bindTransitions()), e.g. a scan
 * animation, until the activity calls endTransitions().
 */
public abstract class BaseTransitions extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page takes the touches meant for the screen below it.
        view.setClickable(true);
    }

    /**
     * Called by endTransitions() before the page is removed: stop animations and timers here.
     */
    public abstract void end();
}
