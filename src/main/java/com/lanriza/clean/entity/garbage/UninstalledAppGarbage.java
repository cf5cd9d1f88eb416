/*
 * Leftover files of an uninstalled package handled as one item, named by that package and shown
 * with a fixed folder icon. The total size is cached on first request. clean deletes the files
 * that still exist, subtracts each length from the cache and reports it to the listener.
 */
package com.lanriza.clean.entity.garbage;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;

import java.util.List;

public class UninstalledAppGarbage extends AppGarbage<List<WalkFile>, Integer> {


    String pkgName;
    public UninstalledAppGarbage(String pkgName1, List<WalkFile> walkFileList) {
        super(walkFileList);
        pkgName = pkgName1;
    }
    @Override
    public GarbageType getType() {
        return GarbageType.Uninstall;
    }

    long size;
    @Override
    public long getSize() {
        // A cached 0 is read as not yet computed, so an empty list is summed again on each call.
        if(size!=0)return size;
        for (WalkFile thisFile : getData()) {
            size += thisFile.length();
        }
        return size;
    }

    @Override
    public void clean() {
        // Nothing is deleted or reported when the item is not cleanable.
        if(!isCleanable()) return;
        for (WalkFile walkFile : getData()) {
            long len = walkFile.length();
            size-=len;
            if(walkFile.exists()) {
                walkFile.clean();
            }
            if(getListener()!=null){
                getListener().onCleanByLengthProgress(len);
            }
        }
    }

    @Override
    public String getName() {
        return pkgName;
    }

    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    @Override
    public Integer getIcon() {
        return R.drawable.ic_myfiles_folder;
    }


}
