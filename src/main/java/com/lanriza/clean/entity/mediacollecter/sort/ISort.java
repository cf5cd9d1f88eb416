/*
 * Defines the contract for list sorters, plus a shared default that pulls well-known top-level
 * folders ahead of the rest when the storage root is being sorted.
 */
package com.lanriza.clean.entity.mediacollecter.sort;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.DirectoryUtils;

import java.util.Iterator;
import java.util.List;

public interface ISort {

    String[] priorityFolders = new String[]{"Pictures", "Music", "Movies", "Download", "Documents", "DCIM", "Android"};
    String[] priorityFoldersLite = new String[]{"Android"};
    List<WalkFile> sort(String path, List<WalkFile> from);

    void sortWithoutReturn(List<WalkFile> from);

    /**
     * Runs only when path exactly equals the external storage root string. For each name in
     * priorityFolders order, the first entry with that exact name is marked top, appended to
     * toReturn and removed from from. For example, a root holding DCIM and Music yields Music then
     * DCIM.
     */
    default void sortPriority(String path, List<WalkFile> from, List<WalkFile> toReturn) {
        if(DirectoryUtils.getExternalStorageDirectory().equals(path)){

            for (int i = 0; i < priorityFolders.length; i++) {
                String priorityFolder = priorityFolders[i];
                boolean add = false;

                Iterator<WalkFile> iterator = from.iterator();
                while(!add && iterator.hasNext()){
                    WalkFile fileWalk = iterator.next();
                    if(fileWalk.getName().equals(priorityFolder)){
                        add =true;
                        fileWalk.setTop(true);
                        toReturn.add(fileWalk);
                        iterator.remove();
                    }
                }
            }
        }
    }
}
