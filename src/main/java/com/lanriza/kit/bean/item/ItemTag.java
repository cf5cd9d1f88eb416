package com.lanriza.kit.bean.item;

/**
 * A short label shown on a tile's tag view, e.g. the junk size found by the last scan.
 */
public class ItemTag {
    private final String text;

    public ItemTag(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
