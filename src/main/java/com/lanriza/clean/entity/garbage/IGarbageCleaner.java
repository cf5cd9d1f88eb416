/*
 * Cleans either a single scan item or a whole list of them.
 */
package com.lanriza.clean.entity.garbage;

import java.util.List;

public interface IGarbageCleaner {
    void  doClean(IGarbage garbage);

    void doClean(List<IGarbage> garbageSet);
}
