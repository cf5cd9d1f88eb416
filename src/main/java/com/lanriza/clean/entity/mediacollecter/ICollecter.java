/*
 * Contract for a collecter that narrows data to one FileType, reports its count and total size,
 * and cleans its items.
 */
package com.lanriza.clean.entity.mediacollecter;

import java.util.List;

public interface ICollecter<D> {

    void setDatas(List<D> datas);

    List<D> divideDatasForType(List<D> datas);

    boolean filter(D data);

    List<D> getDatas();

    long getLength();

    FileType getFileType();

    int getNumbers();

    void clean();
}
