/*
 * Maps each sort kind to an ISort class; FileSorter picks a constant by its position in values().
 */
package com.lanriza.clean.entity.mediacollecter.sort;

import com.z048.common.utils.Logger;

public enum ESort {
    NAME(0,FileNameSort.class), SIZE(1,FileSizeSort.class),DATE(2,FileDateSort.class);
    int index;
    Class sorterClass;
    ESort(int index, Class sorterClass){
        this.sorterClass = sorterClass;
        this.index = index;
    }

     /**
      * Builds a new instance through the class's no-argument constructor; any failure is logged
      * and yields null.
      */
     ISort getSorter(){
        try {
            return (ISort) sorterClass.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("e >" + e.getMessage());
        }
        return null;
    }



}
