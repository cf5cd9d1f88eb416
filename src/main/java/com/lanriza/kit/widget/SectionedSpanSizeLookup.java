package com.lanriza.kit.widget;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes for a FoldViewAdapter in a grid: section headers take a whole row, children one
 * cell each.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FoldViewAdapter<?, ?, ?, ?> adapter;
    final GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(FoldViewAdapter<?, ?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getIndexInSection(position) < 0 ? layoutManager.getSpanCount() : 1;
    }
}
