/*
 * Declares the contract each media category result implements, with MIME kind constants, a
 * display-name resource, grouped carriers, size totals and progress over a range from startPro to
 * endPro.
 */
package com.lanriza.clean.entity.image;

import com.lanriza.clean.entity.OnProgressListener;
import com.lanriza.clean.entity.filewalk.WalkFile;

import java.util.List;

public interface IMediaGarbageResults {

    String MIME_COMPLEX = "complex";
    String MIME_AUDIO = "audio";
    String MIME_IMAGE = "image";
    String MIME_VIDEO = "video";

    String MIME_DOWNLOAD = "download";


    String getMimeType();

    long getTotalFileLength();

    String getFormatTotalLength();

    void initData(List<WalkFile> usefulfileEntities);

    List<MediaCarrier> divideMedias(List<WalkFile> usefulfileEntities);

    List<MediaCarrier> getDatas();

    /**
     * 父节点是否展开
     */
    default boolean isExpand() {
        return true;
    }

    int getName();

    int getFilesSize();

    void verifyData();


    void clean();

    void setOnProgressListener(float startPro, float endPro, OnProgressListener l);

    /**
     * The single-argument overload does nothing unless an implementation overrides it.
     */
    default void setOnProgressListener(OnProgressListener l) {
    }
}
