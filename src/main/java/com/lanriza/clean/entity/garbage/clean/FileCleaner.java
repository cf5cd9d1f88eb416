/*
 * Cleans single garbage items by casting each one to Garbage and letting it clean itself, and
 * keeps an optional clean listener behind a getter and setter.
 */
package com.lanriza.clean.entity.garbage.clean;

import com.lanriza.clean.entity.garbage.Garbage;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.entity.garbage.IGarbageCleaner;

import java.util.List;

public class FileCleaner implements IGarbageCleaner {

    private CleanListener cleanListener;

    @Override
    public void doClean(IGarbage garbage) {
        // The cast requires a Garbage instance, so any other IGarbage implementation fails here
        // with ClassCastException.
        Garbage fileGarbage=(Garbage) garbage;
        fileGarbage.clean();
    }

    @Override
    public void doClean(List<IGarbage> garbage) {

    }

    public CleanListener getCleanListener() {
        return cleanListener;
    }

    public void setCleanListener(CleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }
}
