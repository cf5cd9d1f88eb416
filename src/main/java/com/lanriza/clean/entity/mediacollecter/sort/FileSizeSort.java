/*
 * Orders files largest first by length, after the priority folders, with directories grouped ahead
 * of plain files.
 */
package com.lanriza.clean.entity.mediacollecter.sort;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileSizeSort implements ISort {


    @Override
    public List<WalkFile> sort(String path,List<WalkFile> from) {
        long start = System.currentTimeMillis();
        // toprune pic music movies ... Android
        List<WalkFile> toReturn = new ArrayList<>();
        sortPriority(path,from,toReturn);

        // The arguments are swapped in Long.compare to get descending order: lengths 10 and 300
        // put 300 first.
        Collections.sort(from, (file1, file2) ->  Long.compare(file2.length(),file1.length()));

        for (int i = 0; i < from.size(); i++) {
            toReturn.add(from.get(i));
        }

        // This sort is stable, so within directories and within files the priority-then-size order
        // survives.
        Collections.sort(toReturn, (file1, file2) -> Boolean.compare(file2.isDirectory(),file1.isDirectory()));

        Logger.d("takeSortSize Time>"+(System.currentTimeMillis() - start));
        return toReturn;
    }


    @Override
    public void sortWithoutReturn(List<WalkFile> from) {
        // Sorts descending by length in place, without priority folders or directory grouping.
        Collections.sort(from, (file1, file2) ->  Long.compare(file2.length(),file1.length()));

    }
}
