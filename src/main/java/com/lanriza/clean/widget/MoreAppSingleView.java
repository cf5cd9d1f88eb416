/*
 * Inflates a row with an icon, a title and a text, and binds those views with ButterKnife. The
 * setters write into them directly. The icon comes either from a URL through GlideManager or from
 * a drawable resource.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanriza.clean.R;
import com.z048.common.utils.GlideManager;

public class MoreAppSingleView extends ConstraintLayout {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    public MoreAppSingleView(Context context) {
        this(context, null);
    }

    public MoreAppSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreAppSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_view_more_apps, this);
        // Binding must follow the inflate, because the ids it looks up exist only after the row
        // layout is added to this view.
        ButterKnife.bind(this);
    }


    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setImageUrl(String url) {
        GlideManager.displayImage(mIvIcon, url);
    }

    /**
     * Replaces the icon at once with the given resource.
     */
    public void setImage(int imgRes) {
        mIvIcon.setImageResource(imgRes);
    }
    public void setContent(String content) {
        mTvContent.setText(content);
    }

}
