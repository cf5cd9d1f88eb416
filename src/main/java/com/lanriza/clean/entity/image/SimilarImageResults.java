/*
 * Image-bucket result whose divideMedias returns null, so the scanner never keeps it; its size
 * reads as 0 and its formatted length as null.
 */
package com.lanriza.clean.entity.image;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;

import java.util.List;

public class SimilarImageResults extends MediaGarbageResults {


    @Override
    public String getMimeType() {
        return "image";
    }


    public int getName() {
        return  R.string.key_378;
    }

    @Override
    public List<MediaCarrier> divideMedias(List<WalkFile> files) {
        return null;
    }

    @Override
    public long getTotalFileLength() {
        return 0;
    }

    @Override
    public String getFormatTotalLength() {
        return null;
    }
}
