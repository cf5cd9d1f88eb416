/*
 * Scanning screen header: it wraps a root whose visible child groups each become one
 * GarbageTypeScanningView row, and marks a row done when the matching garbage type finishes.
 */
package com.lanriza.clean.ui.home.garbage;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanriza.clean.entity.garbage.GarbageType;

public class GarbageScanningView{

    private final ViewGroup mRootView;
    /**
     * Sized one short of GarbageType, so the last enum constant has no row and the root may hold
     * at most that many visible child groups.
     */
    private  GarbageTypeScanningView[] garbageTypeScanningView = new GarbageTypeScanningView[GarbageType.values().length-1];
    public GarbageScanningView(ViewGroup view) {
        mRootView = view;
        ButterKnife.bind(this,view);
        int k = 0;
        // one row per visible child group, indexed in GarbageType order
        for (int i = 0;i<view.getChildCount();i++){
            View child = view.getChildAt(i);
            if(child instanceof ViewGroup && child.getVisibility() == View.VISIBLE)
                garbageTypeScanningView[k++] = new GarbageTypeScanningView((ViewGroup) child);
        }
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * Hides that row's progress bar and shows its done icon; the type's ordinal must be below the
     * array length.
     */
    public void onGarbageTypeComplete(GarbageType garbageType) {
        garbageTypeScanningView[garbageType.ordinal()].setComplete();
    }
}
