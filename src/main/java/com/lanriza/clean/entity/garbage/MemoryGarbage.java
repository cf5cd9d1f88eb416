/*
 * Memory item whose data is a long amount, boxed to Long. Size returns that amount, and the item
 * counts as zero items, has an empty name, uses a fixed drawable icon id, and has a clean that
 * does nothing.
 */
package com.lanriza.clean.entity.garbage;

import com.lanriza.clean.R;

public class MemoryGarbage extends Garbage<Long,Integer>{
    public MemoryGarbage(long memLong) {
        super(memLong);
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Memory;
    }

    @Override
    public long getSize() {
        return getData();
    }

    @Override
    public void clean() {

    }

    @Override
    public int getGarbageNumber() {
        return 0;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public Integer getIcon() {
        return R.drawable.ic_home_memory;
    }
}
