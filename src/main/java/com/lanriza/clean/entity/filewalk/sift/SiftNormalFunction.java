/*
 * Accepts every file it is given, whatever the tree or param, so each file reaches the callback
 * path of the base class. The directory hooks are inherited unchanged.
 */
package com.lanriza.clean.entity.filewalk.sift;

import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.TreeSiftFunction;

public class SiftNormalFunction extends TreeSiftFunction<IFile, Boolean> {

    public SiftNormalFunction(FileTreeCallback callback) {
        super(callback);
    }

    public SiftNormalFunction() {
    }

    @Override
    public boolean run(IFileTree fileTree, IFile file, Boolean param) {
        return true;
    }
}
