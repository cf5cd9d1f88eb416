/*
 * Describes four file actions, each with a background colour, icon, text colour and label string
 * resource.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.R;

public enum FileOperateType {
    DETAIL(R.color.color32, R.drawable.ic_operate_detail, R.color.color36, R.string.detail),
    SAFE(R.color.color34, R.drawable.ic_operate_stongbox, R.color.color37, R.string.stongbox),
    SHARE(R.color.color33, R.drawable.ic_operate_share, R.color.color38, R.string.share),
    DELETE(R.color.color35, R.drawable.ic_operate_delete, R.color.color39, R.string.delete);

    public int getSrc() {
        return src;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTvColor() {
        return tvColor;
    }

    public int getLabel() {
        return label;
    }

    int src;

    int bgColor;

    int tvColor;

    int label;

    /**
     * Arguments arrive as background colour, icon, text colour, label, which differs from the
     * field order. For example, DETAIL's first value, color32, is its background.
     */
    FileOperateType(int bgColor,int src,int tvColor,int label){
        this.src = src;
        this.label = label;
        this.tvColor = tvColor;
        this.bgColor = bgColor;
    }
}
