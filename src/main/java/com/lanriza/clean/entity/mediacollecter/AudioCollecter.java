/*
 * Picks audio files out of a walked-file list by mime type, keeping input order, when
 * FileCollecter's constructor calls divideDatasForType.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class AudioCollecter extends FileCollecter {

    public AudioCollecter(List<WalkFile> list) {
        super(list);
    }

    @Override
    public FileType getFileType() {
        return FileType.AUDIO;
    }

    @Override
    public List<WalkFile> divideDatasForType(List<WalkFile> datas) {
        List<WalkFile> audioList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            WalkFile file = datas.get(i);
            if(filter(file)){
                audioList.add(file);
            }
        }
        Logger.d("audioList size>"+audioList.size());
        return audioList;
    }

    /**
     * This is a substring test anywhere in the mime type, so "audio/mpeg" passes. The mime type
     * must be non-null before this runs.
     */
    @Override
    public boolean filter(WalkFile file) {
        return file.getMimeType().contains("audio");
    }
}
