/*
 * Builds a tile with a title, content text and icon, whose layout is picked at construction from
 * the ToolSubView styled attribute. setData then fills in the text and icon and routes clicks to
 * ItemData.click.
 */
package com.lanriza.clean.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanriza.clean.R;
import com.lanriza.kit.bean.item.ItemData;

public class ToolSubView extends ConstraintLayout {
    int mType;
    TextView mTvTitle;
    TextView mTvContent;
    ImageView mIcon;

    public ToolSubView(Context context) {
        this(context, null);
    }

    public ToolSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ToolSubView);
        // Reads the first attribute of the ToolSubView styleable, defaulting to 0.
        mType = typedArray.getInt(0, 0);
        typedArray.recycle();
        init();
    }

    private void init() {
        int layoutId;
        // 0 picks the horizontal layout, 1 the vertical layout, and any other value the middle
        // one.
        switch (mType) {
            case 0:
                layoutId = R.layout.view_tool_sub_hori;
                break;
            case 1:
                layoutId = R.layout.view_tool_sub_vertical;
                break;
            default:
                layoutId = R.layout.view_tool_sub_middle;
                break;
        }
        inflate(getContext(), layoutId, this);
        mIcon = findViewById(R.id.icon);
        mTvTitle = findViewById(R.id.title);
        mTvContent = findViewById(R.id.content);
        // Sets a default background that setData may replace.
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_solid_r30_stroke_dp1));
    }

    public void setData(ItemData data){
        mTvTitle.setText(data.getTitle());
        mTvContent.setText(data.getSubTitle());
        mIcon.setImageDrawable(getContext().getResources().getDrawable(data.getIcon()));
        // A nonzero end icon id replaces the background drawable; 0 keeps the default.
        if(data.getEndIcon()!=0){
            setBackground(getContext().getResources().getDrawable(data.getEndIcon()));
        }
        // Each call sets a new listener, so a click always acts on the latest data.
        setOnClickListener(view-> ItemData.click(getContext(), data));
    }
}
