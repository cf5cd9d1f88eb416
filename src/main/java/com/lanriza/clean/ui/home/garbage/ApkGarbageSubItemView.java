/*
 * Recycler row holder for the APK detail list: the base holder inflates the sub-item layout into
 * the parent, and setData fills the bound text view from a formatted string resource.
 */
package com.lanriza.clean.ui.home.garbage;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.base.RecyclerViewHolder;

public class ApkGarbageSubItemView extends RecyclerViewHolder<String> {

    @BindView(R.id.textView)
    TextView textView;

    public ApkGarbageSubItemView(ViewGroup parent) {
        super(parent, R.layout.listitem_apk_grabage_subitem);
    }

    @Override
    public void setData(String data) {
        textView.setText(String.format(textView.getResources().getString(R.string.key_997),"1"));
    }
}
