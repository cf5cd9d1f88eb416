/*
 * Base sift function that stores the callback and category, so subclasses only implement run; the
 * no-argument constructor leaves the callback null until setCallback is called.
 */
package com.lanriza.clean.entity.filewalk;

public abstract class TreeSiftFunction<D extends IFile, T> implements ITreeSiftFunction<D, T> {
    /**
     * Package-private, so classes in this package can read or replace these fields directly.
     */
    FileTreeCallback callback;
    String siftCategory;

    public TreeSiftFunction() {

    }

    public TreeSiftFunction(FileTreeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setCallback(FileTreeCallback callback) {
        this.callback = callback;
    }

    @Override
    public FileTreeCallback getCallback() {
        return callback;
    }

    @Override
    public void setSiftCategory(String siftCategory) {
        this.siftCategory = siftCategory;
    }

    @Override
    public String getSiftCategory() {
        return siftCategory;
    }
}
