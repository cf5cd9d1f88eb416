/*
 * Picks video files out of a walked-file list by mime type, keeping input order, when
 * FileCollecter's constructor calls divideDatasForType.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class VideoCollecter extends FileCollecter{

    public VideoCollecter(List<WalkFile> list) {
        super(list);
    }

    @Override
    public FileType getFileType() {
        return FileType.VIDEO;
    }


    /**
     * This is a substring match anywhere in the mime type, so "video/mp4" passes. The mime type
     * must be non-null here.
     */
    @Override
    public boolean filter(WalkFile file) {
        return file.getMimeType().contains("video");
    }

    @Override
    public List<WalkFile> divideDatasForType(List<WalkFile> datas) {
        List<WalkFile> videoList = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            WalkFile file = datas.get(i);
            if(filter(file)){
                videoList.add(file);
            }
        }
        Logger.d("videoList size>"+videoList.size());
        return videoList;
    }



}
