/*
 * Shows the progress of a photo slimming run as "position / total" followed by a success text, and
 * closes its activity 1.5 s after the last item. end drops that pending close.
 */
package com.lanriza.clean.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.kit.base.BaseTransitions;

public class PhotoOptimiseProFragment extends BaseTransitions {
    @BindView(R.id.tv)
    TextView mTv;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_img_opti_pro;
    }

    @Override
    public void initView(View view) {


    }

    public void setInfo(int position,int total) {
        mTv.setText(position + " / " + total +" "+getString(R.string.photo_slimming_successfully));
        // Only the call where position equals total, e.g. 12 of 12, sets the shared flag and
        // schedules the close.
        if (position == total){
            Constant.isSlimmingSuccessful = true;
            handler.postDelayed(() -> {
                if (getLifecycleActivity().isDestroyed()){
                    return;
                }
                getLifecycleActivity().finish();
            },1500);
        }
    }

    @Override
    public void end() {
        handler.removeCallbacksAndMessages(null);
    }

    Handler handler = new Handler();
}
