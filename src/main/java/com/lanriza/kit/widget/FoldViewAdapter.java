package com.lanriza.kit.widget;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Sectioned list whose sections fold and unfold. Each section shows a header (SVH bound to the
 * section bean S) followed, while expanded, by its children (CVH bound to the beans C that
 * getItemListForSection returns). Clicking a header toggles its section.
 * <p>
 * The holder classes are taken from the type arguments of the (anonymous) subclass, e.g.
 * {@code new FoldViewAdapter<SectionHolder, ChildHolder, S, C>(list) {...}}, and are built through
 * their (ViewGroup) constructor.
 * <p>
 * The section list is held by reference: callers change it in place and call
 * notifyDataSetChanged.
 */
public abstract class FoldViewAdapter<SVH extends FoldRecyclerViewHolder<S>, CVH extends FoldRecyclerViewHolder<C>, S, C>
        extends RecyclerView.Adapter<FoldRecyclerViewHolder<?>> {

    static final int TYPE_SECTION = 0;
    static final int TYPE_ITEM = 1;

    final List<S> sectionDataList;
    /**
     * Fold state of sections without an entry in expandedStates; sections start folded.
     */
    boolean defaultExpanded;
    /**
     * Keyed by section index, true when expanded.
     */
    final SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * One relation per section index; they all share itemSparse.
     */
    final SparseArray<FoldRelationer> relationers = new SparseArray<>();
    final SparseArray<FoldRelationCarrier> itemSparse = new SparseArray<>();
    /**
     * Adapter position of each section header, rebuilt by getItemCount.
     */
    int[] sectionPositions = new int[0];
    int itemCount;

    public FoldViewAdapter(List<S> sectionDataList) {
        this.sectionDataList = sectionDataList;
    }

    /**
     * The children shown under section (at index sectionIndex) while it is expanded.
     */
    public abstract List<C> getItemListForSection(S section, int sectionIndex);

    public List<S> getSectionDataList() {
        return sectionDataList;
    }

    /**
     * Makes every section expanded, also sections added later. Does not notify.
     */
    public void setDefalutExpanded() {
        defaultExpanded = true;
        expandedStates.clear();
    }

    /**
     * Expands the first section only (the others keep their state). Does not notify.
     */
    public void setFirstSectionExpanded() {
        expandedStates.put(0, true);
    }

    boolean isExpanded(int section) {
        return expandedStates.get(section, defaultExpanded);
    }

    void toggleSection(int section) {
        expandedStates.put(section, !isExpanded(section));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Recounted on every call, since the section and child lists are changed in place.
        int sectionCount = sectionDataList.size();
        if (sectionPositions.length != sectionCount) {
            sectionPositions = new int[sectionCount];
        }
        int count = 0;
        for (int i = 0; i < sectionCount; i++) {
            sectionPositions[i] = count;
            count++;
            if (isExpanded(i)) {
                count += getItemListForSection(sectionDataList.get(i), i).size();
            }
        }
        itemCount = count;
        return count;
    }

    /**
     * Index of the section that the row at position belongs to.
     */
    int getSectionForPosition(int position) {
        // Last header at or before position.
        int low = 0, high = sectionPositions.length - 1;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (sectionPositions[mid] <= position) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    /**
     * Child index within its section, or -1 for a header.
     */
    int getIndexInSection(int position) {
        return position - sectionPositions[getSectionForPosition(position)] - 1;
    }

    /**
     * True for the last child row of a section.
     */
    boolean isLastItemOfSection(int position) {
        int section = getSectionForPosition(position);
        if (position == sectionPositions[section]) return false;
        int end = section + 1 < sectionPositions.length ? sectionPositions[section + 1] : itemCount;
        return position == end - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return getIndexInSection(position) < 0 ? TYPE_SECTION : TYPE_ITEM;
    }

    @NonNull
    @Override
    public FoldRecyclerViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FoldRecyclerViewHolder<?> holder = createHolder(viewType == TYPE_SECTION ? 0 : 1, parent);
        if (viewType == TYPE_SECTION) {
            holder.itemView.setOnClickListener(v -> toggleSection(holder.section));
        } else {
            // Keys run 0..n-1 in creation order, so the sparse can be walked by index.
            holder.carrier = new FoldRelationCarrier();
            itemSparse.put(itemSparse.size(), holder.carrier);
        }
        return holder;
    }

    /**
     * Builds the holder class named by type argument argIndex (0 = SVH, 1 = CVH) of the subclass.
     */
    FoldRecyclerViewHolder<?> createHolder(int argIndex, ViewGroup parent) {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != FoldViewAdapter.class) {
            cls = cls.getSuperclass();
        }
        ParameterizedType type = (ParameterizedType) cls.getGenericSuperclass();
        Class<?> holderClass = (Class<?>) type.getActualTypeArguments()[argIndex];
        try {
            return (FoldRecyclerViewHolder<?>) holderClass.getConstructor(ViewGroup.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + holderClass.getName(), e);
        }
    }

    FoldRelationer getRelationer(int section) {
        FoldRelationer relationer = relationers.get(section);
        if (relationer == null) {
            relationer = new FoldRelationer(itemSparse);
            relationers.put(section, relationer);
        }
        return relationer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull FoldRecyclerViewHolder<?> holder, int position) {
        int section = getSectionForPosition(position);
        S sectionData = sectionDataList.get(section);
        FoldRelationer relationer = getRelationer(section);
        holder.section = section;
        holder.foldRelationer = relationer;
        int index = getIndexInSection(position);
        if (index < 0) {
            SVH sectionHolder = (SVH) holder;
            sectionHolder.itemData = sectionData;
            sectionHolder.fold = !isExpanded(section);
            sectionHolder.lastItem = false;
            relationer.sectionP = sectionHolder.bindRelationer();
            sectionHolder.setData(sectionData);
        } else {
            List<C> items = getItemListForSection(sectionData, section);
            CVH itemHolder = (CVH) holder;
            itemHolder.itemData = items.get(index);
            itemHolder.fold = false;
            itemHolder.lastItem = index == items.size() - 1;
            itemHolder.carrier.section = section;
            itemHolder.carrier.itemC = itemHolder.bindRelationer();
            onBindItemViewHolder(itemHolder, section, index);
        }
    }

    /**
     * Binds child index of section; the holder's getItemData is already that child. Subclasses
     * may prepare the holder before calling super.
     */
    protected void onBindItemViewHolder(CVH holder, int section, int index) {
        holder.setData(holder.getItemData());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull FoldRecyclerViewHolder<?> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }
}
