/*
 * Groups per-category child garbage for special app data and sums their counts and sizes, either
 * in full or cleanable-only. clean runs each child in turn with this group's progress listener and
 * drops children that end up empty.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.drawable.Drawable;

import java.util.Iterator;
import java.util.List;

public class AppSpecialtyGarbage extends AppGarbage<List<AppSpecialtyChildGarbage>, Drawable> {

    public AppSpecialtyGarbage(List<AppSpecialtyChildGarbage> appSpecialtyChildGarbages) {
        super(appSpecialtyChildGarbages);
    }

    @Override
    public GarbageType getType() {
        return GarbageType.AppSpecial;
    }

    @Override
    public int getGarbageNumber() {
        int i = 0;
        for (AppSpecialtyChildGarbage garbage : getData()) {
            i += garbage.getGarbageNumber();
        }
        return i;
    }

    @Override
    public long getSize() {
        long size = 0;
        for (AppSpecialtyChildGarbage garbage : getData()) {
            size += garbage.getSize();
        }
        return size;
    }

    public long getCleanableSize() {
        long size = 0;
        for (AppSpecialtyChildGarbage garbage : getData()) {
            size += garbage.getCleanableSize();
        }
        return size;
    }

    public int getCleanableNumber() {
        int n = 0;
        for (AppSpecialtyChildGarbage garbage : getData()) {
            n += garbage.getCleanableNumber();
        }
        return n;
    }

    @Override
    public void clean() {
        /**
         * fail-fast处理机制
         * 通过Iterator来进行remove,同样可以解决以上问题，而ArrayList.remove(e),无法正确删除ArrayList迭代之下的元素，所以使用Iterator.remove()即可。
         */
        for (Iterator<AppSpecialtyChildGarbage> iterator = getData().iterator(); iterator.hasNext();) {
            AppSpecialtyChildGarbage acg = iterator.next();
            // Hand the listener down first, so the child's count progress reaches whoever listens
            // on this group.
            acg.setProgressListener(getListener());
            acg.clean();
            // A child keeps its uncleaned files, so it stays in the list if any were not flagged.
            // For example, 3 files with 1 flagged leave 2, and the child is kept.
            if (acg.getGarbageNumber() == 0) {
                iterator.remove();
            }
        }
    }
}
