/*
 * A panel, hidden by default, that holds a list of files and lets the user share them or close it.
 * init inflates the layout, routes both buttons to one listener and asks the subclass for its ad
 * view. show copies the files in, makes the panel visible and recolours the system bar through the
 * hosting BaseActivity, and dismiss reverses both steps.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.kit.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareBoradView<ADVIEW> extends ConstraintLayout {
    TextView mTvShare;
    TextView mTvClose;
    ADVIEW templateView;
    List<WalkFile> files = new ArrayList<>();

    public BaseShareBoradView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseShareBoradView(Context context) {
        this(context, null);
    }

    public BaseShareBoradView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * This runs from the base constructor, so a subclass's createAdView override executes before
     * that subclass's own field initializers and constructor body.
     */
    private void init() {
        inflate(getContext(), R.layout.view_share_borad,this);
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_top_detail_high));
        setVisibility(View.GONE);
        setClickable(true);

        mTvShare = findViewById(R.id.share);
        mTvClose = findViewById(R.id.close);
        templateView = createAdView();
        mTvShare.setOnClickListener(listener);
        mTvClose.setOnClickListener(listener);
    }

    protected abstract ADVIEW createAdView();
    public abstract void loadNativeAds();

    /**
     * This replaces the shared listener on the close button, so the default dismiss no longer runs
     * unless the new listener calls it.
     */
    public void setCloseClick(OnClickListener closeClick) {
        mTvClose.setOnClickListener(closeClick);
    }

    /**
     * The list is copied, so later changes to the caller's list do not change what gets shared.
     * The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    public void show(List<WalkFile> files){
        this.files.clear();
        this.files.addAll(files);
        setVisibility(VISIBLE);
        ((BaseActivity)getContext()).setFitSystemForTheme(true,R.color.colorPrimary);
    }

    public void dismiss(){
        ((BaseActivity)getContext()).setFitSystemForTheme(true,R.color.color200);
        setVisibility(View.GONE);
    }

    OnClickListener listener = v -> {
        if (v.getId()==R.id.share){
            if (!files.isEmpty()) {
                FileUtils.shareFiles(getContext(), WalkFile.convertFileList(files));
            }
        }else {
            dismiss();
        }
    };
}
