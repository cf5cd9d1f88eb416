/*
 * Shows one language row: setData puts the language title into the name view, while check and
 * unCheck toggle the tick image in the row.
 */
package com.lanriza.clean.ui.me.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;
import com.z048.common.language.LangInfo;

public class LanguageViewHolder extends RecyclerViewHolder<LangInfo> {
    @BindView(R.id.nameView)
    TextView textView;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;

    public LanguageViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_language);

    }

    @Override
    public void setData(LangInfo info) {
        textView.setText(info.getTitle());
    }

    public void unCheck() {
        // Resource id 0 removes the drawable, leaving the tick area empty.
        mIvCheck.setImageResource(0);
    }
    public void check() {
        mIvCheck.setImageResource(R.drawable.ic_choose);
    }
}
