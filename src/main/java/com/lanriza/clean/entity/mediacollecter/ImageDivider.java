/*
 * Groups files under a parent label with a video flag. Files are added through the list that
 * getDatas returns.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;

import java.util.ArrayList;
import java.util.List;

public class ImageDivider implements IImageDivider{
    String parent;
    boolean isVideo;
    List<WalkFile> datas ;
    public ImageDivider(String parent,boolean isVideo){
        this.parent = parent;
        this.isVideo = isVideo;
        datas = new ArrayList<>();
    }

    @Override
    public boolean isVideoType() {
        return isVideo;
    }

    @Override
    public String getParent() {
        return parent;
    }

    @Override
    public List<WalkFile> getDatas() {
        return datas;
    }

    /**
     * Summed afresh on every call with no caching, so the result reflects files added since the
     * last call.
     */
    @Override
    public long getLength(){
        long length = 0;
        for (int i = 0; i < datas.size(); i++) {
            length += datas.get(i).length();
        }
        return length;
    }
}
