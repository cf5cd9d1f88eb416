/*
 * A foldable row holder whose check image is kept in step with its data's checked flag. A tap on
 * the image calls activatedClick when the image is activated. Otherwise it flips the state,
 * records it through itemCheck, reports it to a context that implements CheckCountCallback, and
 * asks the section holder to recount. Section holders push states down through itemCheckNotify,
 * which skips the count callback. Subclasses supply getDataChecked and itemCheck.
 */
package com.lanriza.clean.ui.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.widget.FoldRecyclerViewHolder;
import com.lanriza.kit.widget.FoldRelationer;

public abstract class ItemSelectedViewHolder<D> extends FoldRecyclerViewHolder<D> implements  ItemCheckedNotifyer {
    @BindView(R.id.check)
    public ImageView check;
    Context context;
    public View.OnClickListener checkClicker = view -> {
        if (check.isActivated()) {
            activatedClick();
        } else {
            notifySelectedState(!getDataChecked());
            notifySection();
        }
    };

    public ItemSelectedViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        context = parent.getContext();
    }

    @Override
    public void itemCheckNotify(boolean checked) {
        // An activated check is left alone, and only a real change is applied, so repeated
        // notifications do not call itemCheck again.
        if (check.isActivated()) return;
        if (checked != check.isSelected()) {
            check.setSelected(checked);
            itemCheck(getItemData(), checked);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        setCheckUI();
    }

    @Override
    public void setData(D data) {
        check.setOnClickListener(checkClicker);
        setCheckUI();
    }

    public void activatedClick() {}
    public void notifySection() {
        FoldRelationer relationer = getFoldRelationer();
        // With no section bound nothing is refreshed; the cast expects the section side to have
        // been bound as a SectionCheckedNotifyer.
        if (relationer == null || relationer.getSectionP() == null) return;
        ((SectionCheckedNotifyer) relationer.getSectionP()).sectionCheckNotify();
    }

    void notifySelectedState(boolean checked) {
        check.setSelected(checked);
        itemCheck(getItemData(), checked);
        if (context instanceof CheckCountCallback) {
            ((CheckCountCallback<D>) context).countCallback(getItemData(), checked);
        }
    }

    void setCheckUI() {
        // The null test matters because onViewAttachedToWindow can run this as well as setData.
        if (check != null && !check.isActivated()) {
            check.setSelected(getDataChecked());
        }
    }

    @Override
    public ItemCheckedNotifyer bindRelationer() {
        return this;
    }

    public abstract boolean getDataChecked();

    public abstract void itemCheck(D data, boolean checked);

}
