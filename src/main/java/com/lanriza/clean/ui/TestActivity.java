/*
 * Slides a FrameLayout in and out by translation. It starts pushed down by the dp_1080 dimension.
 * Tapping icon1 makes it visible, logs its height and animates it up to its resting place. Tapping
 * circle animates it down past its starting offset. Both moves take 350 ms with deceleration.
 */
package com.lanriza.clean.ui;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseActivity;
import com.z048.common.utils.Logger;

public class TestActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        FrameLayout frameLayout = findViewById(R.id.frame);

        // The starting offset keeps the frame below its place until icon1 is tapped.
        frameLayout.setTranslationY(getResources().getDimensionPixelSize(R.dimen.dp_1080));
        findViewById(R.id.icon1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("frame h>>" + frameLayout.getHeight());
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.animate().translationY(0)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(350).start();
            }
        });
        findViewById(R.id.circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target is 1.3 times the starting offset; for example, a 1080 px dimension gives
                // 1404 px.
                frameLayout.animate().translationY((float) (getResources().getDimensionPixelSize(R.dimen.dp_1080)*1.3))
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(350).start();
            }
        });
    }

    @Override
    public boolean isStatusDark() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_test;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }
}
