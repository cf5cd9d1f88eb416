package com.lanriza.kit.widget;

import android.util.SparseArray;

/**
 * Links a section header with the child rows, so a header can push its checked state to the
 * children and a child can ask its header to recount. There is one per section; the item sparse
 * is shared by all sections of an adapter and holds one carrier per child holder (keys 0..n-1 in
 * creation order), each naming the section that holder shows now.
 */
public class FoldRelationer {
    Object sectionP;
    final SparseArray<FoldRelationCarrier> itemSparse;

    FoldRelationer(SparseArray<FoldRelationCarrier> itemSparse) {
        this.itemSparse = itemSparse;
    }

    /**
     * What the section's header last returned from bindRelationer; null until a header of this
     * section has been bound.
     */
    public Object getSectionP() {
        return sectionP;
    }

    public SparseArray<FoldRelationCarrier> getItemSparse() {
        return itemSparse;
    }
}
