package com.lanriza.kit.widget;

/**
 * One bound child row in a FoldRelationer: the section it currently shows and the object its
 * holder returned from bindRelationer.
 */
public class FoldRelationCarrier {
    int section;
    Object itemC;

    public int getSection() {
        return section;
    }

    public Object getItemC() {
        return itemC;
    }
}
