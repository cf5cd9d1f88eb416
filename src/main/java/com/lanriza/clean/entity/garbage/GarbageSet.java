/*
 * Groups scanned items of one GarbageType and tracks a set-wide selection state next to each
 * item's own cleanable flag. setCleanable pushes one choice down to every item and sets the state
 * to CLEAN_ALL or CLEAN_NONE. setGarbaeSetState only records a state, such as CLEAN_SOME, and
 * leaves the items alone. Totals are recomputed by walking the items on each call.
 */
package com.lanriza.clean.entity.garbage;

import java.util.ArrayList;
import java.util.List;

public class GarbageSet {
    /**
     * Values stored in cleanState, which isCleanAll, isCleanSome and isCleanNone compare against.
     */
    public static final int CLEAN_ALL = 0;
    public static final int CLEAN_SOME = 1;
    public static final int CLEAN_NONE = 2;

    private List<IGarbage> garbages = new ArrayList<>();
    private GarbageType type;

    public GarbageSet(GarbageType type) {
        this.type = type;
    }

    public void addGarbage(IGarbage garbage) {
        // Null items are dropped silently, so the list never holds null.
        if (garbage == null) return;
        garbages.add(garbage);
    }

    /**
     * Returns the live list, so changes made through it change this set.
     */
    public List<IGarbage> getGarbageSet() {
        return garbages;
    }

    public GarbageType getType() {
        return type;
    }

    public void setCleanable(boolean cleanable) {
        cleanState = cleanable ? CLEAN_ALL : CLEAN_NONE;
        if (garbages != null && garbages.size() > 0) {
            for (IGarbage garbage : garbages) {
                garbage.setCleanable(cleanable);
            }
        }
        if (isCleanAll()) {
            notCleanCount = 0;
        } else {
            notCleanCount = getGarbageSet().size();
        }
    }

    public int getiGarbageWithoutWhitedSize() {
        int size = garbages.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            if (!garbages.get(i).isWhited()) count++;
        }
        return count;
    }

    public long getGarbageLength() {
        long length = 0;
        for (IGarbage garbage : garbages) {
            length += garbage.getSize();
        }
        return length;
    }

    /**
     * Also recounts cleanableCount as a side effect, adding getGarbageNumber of each cleanable
     * item. For example, items of 100 and 50 bytes where only the first is cleanable, with number
     * 3, give 100 and a count of 3.
     */
    public long getCleanableSize() {
        cleanableCount = 0;
        long length = 0;
        for (IGarbage garbage : garbages) {
            if (garbage.isCleanable()) {
                length += garbage.getSize();
                cleanableCount+=garbage.getGarbageNumber();
            }
        }
        return length;
    }
    private int cleanableCount;

    /**
     * Reflects the last getCleanableSize call and stays 0 until one is made.
     */
    public int getCleanableCount() {
        return cleanableCount;
    }

    public void setGarbaeSetState(int state) {
        this.cleanState = state;
    }

    public int getGarbageSetState() {
        return cleanState;
    }

    private int cleanState;

    public boolean isCleanAll() {
        return cleanState == CLEAN_ALL;
    }

    public boolean isCleanSome(){
        return cleanState == CLEAN_SOME;
    }
    public boolean isCleanNone(){
        return cleanState == CLEAN_NONE;
    }

    private int notCleanCount;
}
