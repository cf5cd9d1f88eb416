/*
 * Base for the per-category collecters: the constructor narrows a raw file list to one category,
 * and the instance then reports total size and count and deletes cleanable files. preInit runs
 * before divideDatasForType so that subclasses can set up the lookup data their filter needs. Null
 * or empty input skips filtering and leaves an empty immutable list.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public  abstract class FileCollecter implements ICollecter<WalkFile>, Serializable {
 List<WalkFile>datas;
 long totalLength;
    public FileCollecter(List<WalkFile> datas){
        preInit();
        if (datas == null || datas.isEmpty()){
            this.datas = Collections.EMPTY_LIST;
            return;
        }
        List<WalkFile> list = divideDatasForType(datas);
        this.datas = list;
    }

    @Override
    public long getLength(){
        // A cached total is reused. A total of zero is recomputed on each call, so an empty set or
        // a set of zero-length files is summed every time.
        if(totalLength > 0){
            return totalLength;
        }
        for (int i = 0; i < getDatas().size(); i++) {
            totalLength+=getDatas().get(i).length();

        }
        return totalLength;
    }


    @Override
    public void setDatas(List<WalkFile> datas) {
        this.datas = datas;
    }

    public List<WalkFile> getDatas(){
        return datas;
    }

    @Override
    public int getNumbers() {
        int numbers = 0;
        for (int i = 0; i < getDatas().size(); i++) {
            numbers++;
        }
        return numbers;
    }

    protected void preInit(){

    }

    /**
     * Removal goes through the iterator so the list can shrink during the walk, which needs a list
     * that supports remove.
     */
    @Override
    public void clean() {
        Iterator<WalkFile> it = getDatas().iterator();
        while (it.hasNext()){
            WalkFile walkFile = it.next();
            if(walkFile.isCleanable()){
                if(walkFile.exists()){
                    walkFile.clean();
                }
                totalLength -= walkFile.length();
                it.remove();
            }
        }
    }
}
