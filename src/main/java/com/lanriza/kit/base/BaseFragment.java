package com.lanriza.kit.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments, like BaseActivity: the view is getLayoutResID(), its @BindView
 * fields are bound, mViewModel is created from the type argument and initView(view) runs, after
 * which isInit is true. A tab host calls onFragmentSelected() / onDismissSelected() when the
 * fragment is shown / left; a selected fragment sets the status bar to its own colour.
 *
 * @param <VM> the fragment's ViewModel; a raw subclass gets a null mViewModel
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {
    protected VM mViewModel;
    /**
     * True once initView has run for the current view.
     */
    protected boolean isInit;
    /**
     * Status bar colour applied when the fragment is selected; 0 leaves the activity's.
     */
    private int mCurrentStatusColor;
    private boolean mFitSystemForTheme = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getInstanceBundle(getArguments());
        }
        mCurrentStatusColor = getStatusColor();
        mViewModel = createViewModel();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<? extends BaseViewModel> vmClass = GenericTypes.find(getClass(), BaseViewModel.class);
        return vmClass == null ? null : (VM) new ViewModelProvider(this).get(vmClass);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView(view);
        isInit = true;
    }

    @Override
    public void onDestroyView() {
        isInit = false;
        super.onDestroyView();
    }

    @LayoutRes
    public abstract int getLayoutResID();

    public abstract void initView(View view);

    /**
     * Receives the arguments (setArguments) in onCreate, before the view exists.
     */
    public void getInstanceBundle(Bundle bundle) {
    }

    /**
     * The fragment's status bar colour, 0 for none.
     */
    @ColorRes
    public int getStatusColor() {
        return 0;
    }

    /**
     * True for dark status bar icons while this fragment is selected.
     */
    public boolean isStatusDark() {
        return false;
    }

    public boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The host activity (null while detached).
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Called by the tab host when this fragment becomes the shown tab: applies its status bar
     * colour.
     */
    public void onFragmentSelected() {
        if (mCurrentStatusColor != 0 && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setFitSystemForTheme(mFitSystemForTheme, mCurrentStatusColor, isStatusDark());
        }
    }

    /**
     * Called by the tab host when another tab replaces this one.
     */
    public void onDismissSelected() {
    }

    /**
     * Changes the colour applied the next time this fragment is selected, without applying it now.
     */
    public void setCurrentStatusColor(@ColorRes int colorRes) {
        mCurrentStatusColor = colorRes;
    }

    /**
     * Sets this fragment's status bar colour and applies it at once while the fragment is shown.
     */
    public void setFitSystemForTheme(boolean fitSystemForTheme, @ColorRes int colorRes) {
        mFitSystemForTheme = fitSystemForTheme;
        mCurrentStatusColor = colorRes;
        if (isAdded() && !isHidden() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setFitSystemForTheme(fitSystemForTheme, colorRes, isStatusDark());
        }
    }

    public void startOtherActivity(Class<?> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }
}
