/*
 * Reuses StorageItemViewHolder with the paste row layout, and its click handler only logs the
 * tapped position.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.view.ViewGroup;

import com.lanriza.clean.R;
import com.z048.common.utils.Logger;

public class FilePasteViewHolder extends StorageItemViewHolder {
    public FilePasteViewHolder(ViewGroup parent) {
        super(parent,R.layout.adapter_file_paste_item);
    }

    @Override
    public void onClick(View view) {
        Logger.d("click position=="+mPosition);
    }

    @Override
    protected boolean needOnItemClickedListener() {
        return true;
    }
}
