/*
 * Picks image files out of a walked-file list by mime type, keeping input order, when
 * FileCollecter's constructor calls divideDatasForType.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImageCollecter extends FileCollecter {

    public ImageCollecter(List<WalkFile> list) {
        super(list);
    }

    @Override
    public FileType getFileType() {
        return FileType.IMAGE;
    }

    /**
     * This is a substring match, so "image/jpeg" passes. The mime type must be set before this
     * runs.
     */
    @Override
    public boolean filter(WalkFile file) {
        return file.getMimeType().contains("image");
    }

    @Override
    public List<WalkFile> divideDatasForType(List<WalkFile> datas) {
        List<WalkFile> imageList = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            WalkFile file = datas.get(i);
            if(filter(file)){
                imageList.add(file);
            }
        }
        Logger.e("imageList size>"+imageList.size());
        return imageList;
    }
}
