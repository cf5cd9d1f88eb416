package com.lanriza.clean.ui.home.garbage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The casts throw if a row's children are not in the expected order.
 */
public class GarbageTypeScanningView {

    private ProgressBar progressBar;
    private ImageView completeView;


    public GarbageTypeScanningView(ViewGroup view) {
        // the row layout holds the progress bar at index 2 and the done icon at index 3
        progressBar =(ProgressBar) view.getChildAt(2);
        completeView  =(ImageView) view.getChildAt(3);
    }

    public void setComplete(){
        // INVISIBLE keeps the bar's space, so the done icon shows without the row shifting.
        progressBar.setVisibility(View.INVISIBLE);
        completeView.setVisibility(View.VISIBLE);
    }
}
