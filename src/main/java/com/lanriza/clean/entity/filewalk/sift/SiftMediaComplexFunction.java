/*
 * Marks image and video files during a walk and records the matched category on the file itself.
 */
package com.lanriza.clean.entity.filewalk.sift;

import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.TreeSiftFunction;
import com.lanriza.clean.entity.filewalk.WalkFile;

public class SiftMediaComplexFunction extends TreeSiftFunction<WalkFile, Boolean> {

    public SiftMediaComplexFunction(FileTreeCallback callback) {
        super(callback);
    }

    String[] mimeTypes = new String[]{"image", "video"};

    @Override
    public boolean run(IFileTree fileTree, WalkFile file, Boolean param) {
        String mimeType = fileTree.getFileMimeType(file.getPath(), param);
        for (int i = 0; i < mimeTypes.length; i++) {
            // This is a substring match, checked in array order. For "video/mp4", "image" fails
            // and "video" matches, so the file's mime type is overwritten with the bare "video"
            // before returning true.
            if (mimeType.contains(mimeTypes[i])) {
                file.setMimeType(mimeTypes[i]);
                return true;
            }
        }
        return false;
    }

    @Override
    public Boolean dirRun(IFileTree fileTree, WalkFile file, Boolean param) {
        // Passes the param on unchanged; run also hands it to getFileMimeType.
        return param;
    }

}
