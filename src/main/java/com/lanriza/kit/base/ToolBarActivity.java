package com.lanriza.kit.base;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanriza.kit.R;

/**
 * Screen with a title bar: the layout's Toolbar R.id.toolbar (optional) gets a back arrow, which
 * acts as the back key, and shows the screen title (setTitle). A screen can also cover itself with
 * a transition page (bindTransitions) until it calls endTransitions().
 */
public abstract class ToolBarActivity<VM extends BaseViewModel> extends BaseActivity<VM> {
    /**
     * The layout's title bar; null when the layout has none.
     */
    protected Toolbar toolbar;
    private static final String TRANSITIONS_TAG = "transitions";
    private BaseTransitions mTransitions;

    /**
     * Sets up the title bar and shows the transition page; subclasses call super first.
     */
    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setTitle(getTitle());
        }
        mTransitions = bindTransitions();
        Fragment restored = getSupportFragmentManager().findFragmentByTag(TRANSITIONS_TAG);
        if (restored != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(restored)
                    .commitAllowingStateLoss();
        }
        if (mTransitions != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, mTransitions, TRANSITIONS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * The page shown over the whole screen from the start, e.g. a scan animation; null for none.
     */
    public BaseTransitions bindTransitions() {
        return null;
    }

    /**
     * The transition page while it is shown, null once endTransitions() ran.
     */
    public BaseTransitions getTransitions() {
        return mTransitions;
    }

    /**
     * Ends the transition page (its end()) and removes it, uncovering the screen.
     */
    public void endTransitions() {
        if (mTransitions == null) {
            return;
        }
        BaseTransitions transitions = mTransitions;
        mTransitions = null;
        transitions.end();
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(transitions)
                    .commitAllowingStateLoss();
        }
    }
}
