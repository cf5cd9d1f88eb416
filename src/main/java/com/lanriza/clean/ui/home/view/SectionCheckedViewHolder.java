/*
 * A foldable section header with a check view. bindRelationer gives the fold framework one
 * SectionNotifyer per section number, cached in a map. When an item calls that notifier, it
 * re-runs this holder's sectionCheckNotify if the holder still shows the same section; otherwise
 * it recounts from the notifier's stored data. Taps on the check go to onCheckClick, and
 * notifyItems pushes a checked state to each item in this section.
 */
package com.lanriza.clean.ui.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.widget.FoldRecyclerViewHolder;
import com.lanriza.kit.widget.FoldRelationCarrier;
import com.lanriza.kit.widget.FoldRelationer;

import java.util.HashMap;
import java.util.Map;

public abstract class SectionCheckedViewHolder<D> extends FoldRecyclerViewHolder<D>  {
    public Context context;
    @BindView(R.id.check)
    public View check;
    Map<Integer, SectionCheckedNotifyer> sectionCheckedNotifyerMap = new HashMap<>();

    public SectionCheckedViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        context = itemView.getContext();
    }

    @Override
    public SectionCheckedNotifyer bindRelationer() {
        // A holder rebound to a section it has already seen gets the cached notifier back. That
        // notifier keeps the item data it held when first created.
        if (!sectionCheckedNotifyerMap.containsKey(getSection())) {
            SectionNotifyer sectionNotifyer = new SectionNotifyer<D>() {
                @Override
                public void sectionCheckNotify() {
                    super.sectionCheckNotify();
                    // A recycled holder that now shows another section must not refresh its own
                    // UI, so only the notifier's stored data is recounted.
                    if (SectionCheckedViewHolder.this.getSection() == getSection()) {
                        SectionCheckedViewHolder.this.sectionCheckNotify();
                    } else {
                        getChildItemCheckedCount(getData());
                    }
                }
            };
            sectionNotifyer.setSection(getSection());
            sectionNotifyer.setData(getItemData());
            sectionCheckedNotifyerMap.put(getSection(), sectionNotifyer);
        }
        return sectionCheckedNotifyerMap.get(getSection());
    }

    public abstract void sectionCheckNotify();

    public abstract void onCheckClick();

    public void notifyItems(boolean checked) {
        FoldRelationer relationer = getFoldRelationer();
        if (relationer == null) return;
        // Carriers that are null or belong to another section are skipped, so only this section's
        // items get the new state.
        for (int i = 0; i < relationer.getItemSparse().size(); i++) {
            if (relationer.getItemSparse().get(i) != null &&
                    ((FoldRelationCarrier) relationer.getItemSparse().get(i)).getSection()
                            == getSection()) {
                ((ItemCheckedNotifyer) ((FoldRelationCarrier) relationer.getItemSparse().get(i)).getItemC())
                        .itemCheckNotify(checked);
            }
        }

    }

    public abstract int getChildItemCheckedCount(D data);

    @Override
    public void setData(D data) {
        check.setOnClickListener(view -> onCheckClick());
    }

}
