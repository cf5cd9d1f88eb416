/*
 * Holds a file category together with a mutable list. getData returns that list itself, so callers
 * add to it directly.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;

import java.util.ArrayList;
import java.util.List;

public class FileParentCarrier {
    List<WalkFile> data = new ArrayList<>();
    FileType fileType;

    public FileParentCarrier(FileType fileType) {
        this.fileType = fileType;
    }

    public FileType getType() {
        return fileType;
    }

    public List<WalkFile> getData() {
        return  data;
    }
}
