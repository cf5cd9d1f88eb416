/*
 * Callback that receives the sort entry picked in FileSortView.
 */
package com.lanriza.clean.widget;

import com.lanriza.clean.entity.mediacollecter.FileSort;

public interface IFileSortChanged {
    void fileSortChanged(FileSort fileSort);
}
