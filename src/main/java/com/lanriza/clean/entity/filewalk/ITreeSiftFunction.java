/*
 * Filter applied during a walk: run decides per entry, while the defaults make dirRun return null,
 * skip no directories and keep no category.
 */
package com.lanriza.clean.entity.filewalk;

public interface ITreeSiftFunction<D extends IFile, T> {
    boolean run(IFileTree tree, D listFile, T params);

    default T dirRun(IFileTree tree, D listFile, T params){
        return null;
    }

    default boolean isUnPassDirs(IFileTree tree, D file, T params) {
        return false;
    }

    void setCallback(FileTreeCallback callback);

    FileTreeCallback getCallback();

    default String getSiftCategory() {
        return null;
    }

    default void setSiftCategory(String category) {

    }

}
