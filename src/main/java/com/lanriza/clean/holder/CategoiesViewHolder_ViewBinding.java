/*
 * Resolves the tv, icon and card views of a CategoiesViewHolder from the source view into its
 * fields and nulls them again in unbind, which may run once only.
 */
package com.lanriza.clean.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.clean.R;

public class CategoiesViewHolder_ViewBinding implements Unbinder {

  private CategoiesViewHolder target;

  public CategoiesViewHolder_ViewBinding(CategoiesViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the requested class, fails here with an exception
    // naming the field.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    CategoiesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.mTv = null;
    target.mIvIcon = null;
    target.mCardView = null;
  }
}
