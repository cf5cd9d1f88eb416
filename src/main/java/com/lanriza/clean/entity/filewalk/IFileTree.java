/*
 * Declares a walker that turns a root entry plus sift functions into a list, or a map of lists, of
 * matching entries. The String overloads first build an entry with convert and then delegate.
 */
package com.lanriza.clean.entity.filewalk;

import java.util.List;
import java.util.Map;

public interface IFileTree<D extends IFile> {
    List<D> trees(D file, ITreeSiftFunction siftFunction, Object... params);

    default List<D> trees(String path, ITreeSiftFunction siftFunction, Object... params) {
        return trees(convert(path), siftFunction, params);
    }

    /**
     * Implementations that do not override this return null rather than an empty map, so callers
     * must check for it.
     */
    default Map<Object, List<D>> treesMap(D file, List<ITreeSiftFunction> siftFunction, Object... params) {
        return null;
    }

    default Map<Object, List<D>> treesMap(String path, List<ITreeSiftFunction> siftFunction, Object... params) {
        return treesMap(convert(path), siftFunction, params);
    }

    D convert(String path);

    boolean isCacheDirs(String fileName);

    void setIsSupportProgressUpdate(boolean isSupportProgressUpdate);

    String getFileFormat(String path);

    String getFileMimeType(String path, boolean isEvaluate);


}
