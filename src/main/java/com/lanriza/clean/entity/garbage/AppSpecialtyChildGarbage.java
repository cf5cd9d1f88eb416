/*
 * Holds one category of files within an app's special garbage and tracks which of them may be
 * cleaned. Counts and sizes come from the file list, either in full or only over items flagged
 * cleanable. clean removes the cleaned items from the list, so later counts shrink.
 */
package com.lanriza.clean.entity.garbage;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.entity.filewalk.IFile;

import java.util.Iterator;
import java.util.List;

public class AppSpecialtyChildGarbage extends AppGarbage<List<IFile>, Drawable> {

    String category;

    public AppSpecialtyChildGarbage(List<IFile> data) {
        super(data);
    }

    /**
     * Cached byte total, where 0 means not yet computed. A list whose files total 0 bytes is
     * therefore summed again on every call.
     */
    long total = 0;

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }


    @Override
    public GarbageType getType() {
        return null;
    }

    @Override
    public long getSize() {
        if (total != 0L) {
            return total;
        }
        total = 0L;
        for (int i = 0; i < getData().size(); i++) {
            IFile wf = getData().get(i);
            total += wf.length();
        }
        return total;
    }

    public int getCleanableNumber() {
        int i = 0;
        for (int j = 0; j < getData().size(); j++) {
            if (getData().get(j).isCleanable()) {
                i++;
            }
        }
        return i;
    }

    public long getCleanableSize() {
        long cleanableSize = 0;
        for (int i = 0; i < getData().size(); i++) {
            IFile wf = getData().get(i);
            if (wf.isCleanable()) {
                cleanableSize += wf.length();
            }
        }
        return cleanableSize;
    }

    @Override
    public void setCleanable(boolean cleanable) {
        // Sets the flag on the group and then on every file, so the per-file flags follow a
        // whole-group toggle.
        super.setCleanable(cleanable);
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCleanable(cleanable);
        }
    }

    /**
     * 注意：Iterator 的 remove() 方法是唯一一个能够安全地在遍历过程中，删除项目的方法。然而如果你在遍历集合的过程中用了其他方法，无论集合是List, Map 还是 Set，都无法保证新集合中所有元素不被遗漏或者
     * 重复。
     */
    @Override
    public void clean() {
        long temp = 0;
        int k = 0;
        Iterator<IFile> iterator = getData().iterator();
        while (iterator.hasNext()) {
            IFile wf = iterator.next();
            // Only the per-file flags are checked here. Each cleaned file is removed, subtracted
            // from total and counted, and the listener receives the running count: 1, 2, 3 and so
            // on.
            if (wf.isCleanable()) {
                iterator.remove();
                wf.clean();
                total -= wf.length();
                temp += wf.length();
                k++;
                if (getListener() != null) {
                    getListener().onCleanCountProgress(k);
                }
            }
        }
        // Adds the bytes removed in this call to the app-wide tally once, after the loop.
        AccumulateMgrs.get().accumulateGarbageInfo(temp);
    }


}
