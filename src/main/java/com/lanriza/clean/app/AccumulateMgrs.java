/*
 * Keeps usage counters in MmkvUtil storage: the total size cleaned so far, the number of starts,
 * and a count of how often each function id was used. Each reader goes to storage on every call.
 * The only value held in memory is hasAccumulated, which is read from storage once when the
 * singleton is built.
 */
package com.lanriza.clean.app;

import com.z048.common.utils.MmkvUtil;

import java.util.HashMap;

public class AccumulateMgrs {
    public static final String ACCUMULATE = "accumulate";
    public static final String STARTTIMES = "startTimes";
    public static final String FUNCTIONS = "function";
    /**
     * Set from storage when the singleton is created, and afterwards only turned on by
     * accumulateGarbageInfo.
     */
    private boolean hasAccumulated = getAccumulateGarbageInfo() > 0;

    public static AccumulateMgrs get() {
        return SingletonHolder.DEFAULT_MANAGER;
    }

    private static class SingletonHolder {
        private static final AccumulateMgrs DEFAULT_MANAGER = new AccumulateMgrs();
    }

    public boolean isHasAccumulated() {
        return hasAccumulated;
    }

    /**
     * Sizes of zero or less are ignored. Otherwise the stored total is read, added to and written
     * back, so a stored 500 plus a size of 200 leaves 700.
     */
    public void accumulateGarbageInfo(long size) {
        if (size > 0) {
            hasAccumulated = true;
            MmkvUtil.put(ACCUMULATE, getAccumulateGarbageInfo() + size);
        }
    }

    public long getAccumulateGarbageInfo() {
        return MmkvUtil.getLong(ACCUMULATE, 0L);
    }

    public void initStartTimes() {
        MmkvUtil.put(STARTTIMES, getStartTimes() + 1L);
    }

    public int getStartTimes() {
        return MmkvUtil.getInt(STARTTIMES, 0);
    }

    /**
     * Reads the whole map, updates one entry and writes the whole map back. A stored {3=2} becomes
     * {3=3} after insertFunction(3), and an unseen id starts at 1.
     */
    public void insertFunction(int functionRes) {
        HashMap<Integer, Integer> map = getFunctions();
        if (map.containsKey(functionRes)) {
            map.put(functionRes, map.get(functionRes) + 1);
        } else {
            map.put(functionRes, 1);
        }
        MmkvUtil.put(FUNCTIONS, map);
    }

    /**
     * Gives back a new empty map when nothing is stored. Changes to the returned map persist only
     * after it is put back.
     */
    public HashMap<Integer, Integer> getFunctions() {
        HashMap<Integer, Integer> map = (HashMap<Integer, Integer>) MmkvUtil.getSerializable(FUNCTIONS);
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }

}
