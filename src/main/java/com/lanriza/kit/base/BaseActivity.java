package com.lanriza.kit.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.lanriza.kit.R;
import com.lanriza.kit.permission.PermissionChecker;
import com.z048.common.language.AppLanguageUtils;
import com.z048.common.language.LangInfo;

/**
 * Base of the app's screens. onCreate sets the layout getLayoutResID() and the status bar
 * (getStatusColor / isStatusDark), binds the @BindView fields, creates mViewModel and then calls
 * initView() and initData(). The screens use the language picked in the language screen.
 *
 * @param <VM> the screen's ViewModel; a subclass that names it (directly or through its own
 *             generic base) gets mViewModel created from it, a raw subclass gets null
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {
    protected VM mViewModel;
    /**
     * The PermissionChecker waiting for the result of its permission request.
     */
    private PermissionChecker mPermissionChecker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language picked in the language screen, if any; otherwise the system's.
        LangInfo langInfo = AppLanguageUtils.getLangInfo(PreferenceManager.getDefaultSharedPreferences(newBase)
                .getString(newBase.getString(R.string.app_language_pref_key), null));
        super.attachBaseContext(AppLanguageUtils.attachLanguage(newBase, langInfo == null ? null : langInfo.getLocale()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        applyStatusBar(getStatusColor(), isStatusDark());
        ButterKnife.bind(this);
        mViewModel = createViewModel();
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<? extends BaseViewModel> vmClass = GenericTypes.find(getClass(), BaseViewModel.class);
        return vmClass == null ? null : (VM) new ViewModelProvider(this).get(vmClass);
    }

    @LayoutRes
    public abstract int getLayoutResID();

    /**
     * Runs after the views are bound and mViewModel exists.
     */
    public void initView() {
    }

    /**
     * Runs after initView().
     */
    public void initData() {
    }

    /**
     * Status bar colour set in onCreate.
     */
    @ColorRes
    public int getStatusColor() {
        return R.color.colorPrimary;
    }

    /**
     * True for dark status bar icons (for a light status bar colour).
     */
    public boolean isStatusDark() {
        return false;
    }

    /**
     * True when the screen shows ads; the application then forwards the screen's create, resume and
     * pause to the ads.
     */
    public boolean isHasUsedAdvertising() {
        return false;
    }

    public boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Sets the status bar colour; fitSystemForTheme true keeps the content below the status bar,
     * false lets it draw behind it.
     */
    public void setFitSystemForTheme(boolean fitSystemForTheme, @ColorRes int colorRes) {
        setFitSystemForTheme(fitSystemForTheme, colorRes, isStatusDark());
    }

    /**
     * As above with the icon shade of the caller (a fragment's isStatusDark()).
     */
    void setFitSystemForTheme(boolean fitSystemForTheme, @ColorRes int colorRes, boolean statusDark) {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), fitSystemForTheme);
        applyStatusBar(colorRes, statusDark);
    }

    void applyStatusBar(@ColorRes int colorRes, boolean statusDark) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(statusDark);
        }
    }

    /**
     * Registers the checker that gets the next permission result of this screen.
     */
    public void setPermissionChecker(PermissionChecker checker) {
        mPermissionChecker = checker;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionChecker != null) {
            PermissionChecker checker = mPermissionChecker;
            mPermissionChecker = null;
            checker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
