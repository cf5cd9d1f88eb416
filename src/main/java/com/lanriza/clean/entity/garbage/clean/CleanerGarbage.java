/*
 * Holds a list of garbage cleaners and exposes a clean call that takes garbage sets grouped by
 * garbage type and reports the outcome as a boolean.
 */
package com.lanriza.clean.entity.garbage.clean;

import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbageCleaner;

import java.util.List;
import java.util.Map;

public class CleanerGarbage {

    List<IGarbageCleaner> cleaners;

    public boolean clean(Map<GarbageType, GarbageSet> garbageMap){
        return true;
    }
}
