/*
 * A click callback that passes the clicked view, its S-typed bean and its position.
 */
package com.lanriza.kit.widget;

import android.view.View;

public interface OnFoldItemClickListener<S> {
    public void onFoldItemClick(View view, S bean, final int position);
}
