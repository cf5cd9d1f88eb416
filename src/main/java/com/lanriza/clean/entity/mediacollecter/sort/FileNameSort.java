/*
 * Orders files by name, case-insensitively with a case-sensitive tie-break, after the priority
 * folders and with directories ahead of plain files.
 */
package com.lanriza.clean.entity.mediacollecter.sort;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileNameSort implements ISort {


    @Override
    public List<WalkFile> sort(String path,List<WalkFile> from) {
        Logger.d("do SortName");

        long start = System.currentTimeMillis();
        // toprune pic music movies ... Android
        List<WalkFile> toReturn = new ArrayList<>();
        // Priority folders are removed from from and placed at the head of toReturn before the
        // name sort runs.
        sortPriority(path,from,toReturn);

        Collections.sort(from, (file1, file2) -> {
            int onNameAscReturn = String.CASE_INSENSITIVE_ORDER.compare(file1.getName(), file2.getName());
            // Names equal ignoring case fall back to compareTo, so "A.txt" (code 65) comes before
            // "a.txt" (code 97).
            if (onNameAscReturn == 0) {
                onNameAscReturn = file1.getName().compareTo(file2.getName());
            }
            return onNameAscReturn;
        });

        for (int i = 0; i < from.size(); i++) {
            toReturn.add(from.get(i));
        }
        // This sort is stable, so directories move above files while each group keeps the
        // priority-then-name order.
        Collections.sort(toReturn, (file1, file2) -> Boolean.compare(file2.isDirectory(),file1.isDirectory()));

        Logger.d("takeSortName Time>"+(System.currentTimeMillis() - start));
        return toReturn;
    }

    @Override
    public void sortWithoutReturn(List<WalkFile> from) {
        // Uses the same comparator as sort, applied in place with no priority handling or
        // directory grouping.
        Collections.sort(from, (file1, file2) -> {
            int onNameAscReturn = String.CASE_INSENSITIVE_ORDER.compare(file1.getName(), file2.getName());
            if (onNameAscReturn == 0) {
                onNameAscReturn = file1.getName().compareTo(file2.getName());
            }
            return onNameAscReturn;
        });
    }
}
