/*
 * Shows a loading screen over the activity's content area. addFragment adds a new instance on top
 * of android.R.id.content and returns it, and remove takes that same instance away. Both cast the
 * context to AppCompatActivity and commit while allowing state loss, so they do not throw after
 * state is saved.
 */
package com.lanriza.clean.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseFragment;

public class LoadingFragment extends BaseFragment {

    public static LoadingFragment addFragment(Context context) {
        LoadingFragment loadingFragment = new LoadingFragment();
        ((AppCompatActivity)context).getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, loadingFragment)
                .commitAllowingStateLoss();

        return loadingFragment;
    }

    public static void remove(Context context, LoadingFragment loadingFragment) {
        ((AppCompatActivity)context).getSupportFragmentManager()
                .beginTransaction()
                .remove(loadingFragment)
                .commitAllowingStateLoss();

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_loading;
    }

    @Override
    public void initView(View view) {
        // A clickable root consumes touches, so the content underneath cannot be tapped while
        // loading.
        view.setClickable(true);
    }
}
