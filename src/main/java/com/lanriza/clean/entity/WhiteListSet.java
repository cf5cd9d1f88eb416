/*
 * Groups whitelist entries of one garbage type under a display title and manages their checked
 * state in bulk. The constructor links each entry back to this set, and the check queries scan the
 * list. removeCheckedChild moves the checked entries out of the list and returns them.
 */
package com.lanriza.clean.entity;

import com.lanriza.clean.R;
import com.lanriza.clean.db.WhiteList;
import com.lanriza.clean.entity.garbage.GarbageType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class WhiteListSet {
    private String title;

    private List<WhiteList> whiteLists;

    /**
     * The passed list is kept, not copied, so removals here also change the caller's list.
     * GarbageType.valueOf throws if the type name does not match a constant.
     */
    public WhiteListSet(String garbageType, List<WhiteList> whiteLists) {
        this.whiteLists = whiteLists;
        title = GarbageType.getName(GarbageType.valueOf(garbageType));
        for (WhiteList whiteList : whiteLists) {
            whiteList.setParent(this);
        }
    }

    public String getTitle() {
        return title;
    }

    public List<WhiteList> getWhiteLists() {
        return whiteLists;
    }

    /**
     * True when every entry is checked; an empty set also counts as checked.
     */
    public boolean isCheck() {
        for (WhiteList whiteList : whiteLists) {
            if (!whiteList.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes the entry from this set's list but leaves the entry's parent link pointing here.
     */
    public void remove(WhiteList whiteList) {
        whiteLists.remove(whiteList);
    }


    public void checkAll() {
        for (WhiteList whiteList : whiteLists) {
            whiteList.setChecked(true);
        }
    }

    /**
     * The all-checked case is tested first, so an empty set (0 == 0) shows the fully chosen icon.
     * For example, 2 of 5 checked gives the partial icon.
     */
    public int getCheckStateIcon() {
        int checkedCount = getCheckedCount();
        if (checkedCount == whiteLists.size()) {
            return R.drawable.ic_choose;
        } else if (checkedCount == 0) {
            return R.drawable.ic_un_choose;
        } else {
            return R.drawable.ic_2_choose;
        }
    }

    public int getCheckedCount() {
        int checkedCount = 0;
        for (WhiteList whiteList : whiteLists) {
            if (whiteList.isChecked()) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    public Collection<? extends WhiteList> removeCheckedChild() {
        Collection<WhiteList> removedWhiteLists = new ArrayList<>();
        // Iterator.remove is used because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        for (Iterator<WhiteList> iterator = whiteLists.iterator(); iterator.hasNext(); ) {
            WhiteList whiteList = iterator.next();
            if (whiteList.isChecked()) {
                removedWhiteLists.add(whiteList);
                iterator.remove();
            }
        }
        return removedWhiteLists;
    }
}
