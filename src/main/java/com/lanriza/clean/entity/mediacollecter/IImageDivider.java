/*
 * Contract for a group of image or video files that share one parent, along with their total size.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;

import java.util.List;

public interface IImageDivider {
    boolean isVideoType();
    String getParent();
    List<WalkFile> getDatas();
    long getLength();
}
