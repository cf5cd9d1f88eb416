/*
 * Walks a java.io directory tree starting from a WalkFile, honouring the hidden-file setting
 * inherited from FileTree, and reports scan progress as a share of 100. trees gathers the files
 * accepted by one sift function into one list. treesMap files each accepted file under the
 * category of the first of several sift functions that takes it. Both recurse depth-first and pass
 * parent state, the shared results, the progress start, the share of progress the current node
 * owns, and (for treesMap) the inherited exclusion flags through the varargs array. Both check
 * each callback for a scan break on entry.
 */
package com.lanriza.clean.entity.filewalk;

import com.z048.common.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileFinder extends FileTree<WalkFile> {

    /**
     * obtainHidden is passed up to FileTree; when it is false, children are listed through its
     * fileFilter.
     */
    public FileFinder(boolean obtainHidden) {
        super(obtainHidden);
    }

    @Override
    public WalkFile convert(String path) {
        // Wraps the path without checking that it exists; trees and treesMap check existence
        // themselves.
        return new WalkFile(new File(path));
    }


    @Override
    public List<WalkFile> trees(WalkFile file, ITreeSiftFunction function, Object... args) {
        FileTreeCallback callback = function.getCallback();
        if(callback!=null&&callback.isScanBreak()){
            Logger.e("已中断扫描");
            return Collections.emptyList();
        }
        int len = args.length;
        Object obj = len > 0 ? args[0] : null;
        List<WalkFile> files = len > 1 ? (List<WalkFile>)args[1] : new ArrayList<>();
        float progress = len > 2 ? (Float)args[2] : 0.0F;
        float span = len > 3 ? (Float)args[3] : 100.0F;
        // A missing path still consumes its whole span, so the progress total keeps climbing.
        if (!file.exists()) {
            if (isSupportProgressUpdate()) {
                progress += span;
                if(callback!=null){
                    callback.onScanProgress(progress);
                }
            }
        } else if (file.isDirectory()) {
            if(callback!=null){
                callback.onScanDirChange(file.getPath());
                if (isSupportProgressUpdate()) {
                    callback.onScanProgress(progress);
                }
            }
            // An excluded folder reports its span as done and returns without being listed.
            if (function.isUnPassDirs(this, file, obj)) {
                if(isSupportProgressUpdate()){
                    progress += span;
                    if(callback!=null){
                        callback.onScanProgress(progress);
                    }
                }
                return files;
            }
            // listFiles returns null for folders it cannot read; that case and an empty folder
            // both skip dirRun.
            File[] fileArr = isObtainHidden()?file.getData().listFiles():file.getData().listFiles(fileFilter);
            if (fileArr != null && fileArr.length > 0) {
                Object argObject = function.dirRun(this, file, obj);
                int filesLen = fileArr.length;
                // The span is split evenly: a folder owning 40 with 4 entries gives each entry 10,
                // and progress moves by 10 after each child, ending at start + 40.
                float filesSpan = span / filesLen;
                for (int i = 0; i < filesLen; ++i) {
                    File child = fileArr[i];
                    trees(new WalkFile(child), function, new Object[]{argObject, files, progress, filesSpan});
                    if(isSupportProgressUpdate()){
                        progress += filesSpan;
                    }
                }
            }
        } else if (function.run(this, file, obj)) {
            if (file.length() > 0) {
                if(callback!=null){
                    callback.onFileResult(file);
                }
                files.add(file);
            }
        }
        return files;
    }

    @Override
    public Map<Object, List<WalkFile>> treesMap(WalkFile file, List<ITreeSiftFunction> treeSiftFunctions, Object... args) {
        // A break on any callback ends this branch; results gathered earlier remain in the
        // top-level map.
        int len = treeSiftFunctions.size();
        for(int position=0;position<len;++position){
            FileTreeCallback callback = treeSiftFunctions.get(position).getCallback();
            if(callback!=null&&callback.isScanBreak()){
                Logger.e("已中断扫描");
                return EMPTY_LINKED_MAP;
            }
        }

        int argsLen = args.length;
        List<Object> objs = argsLen > 0?(List<Object>)args[0] : null;
        int objsLen = null == objs ? 0 : objs.size();
        Map<Object, List<WalkFile>> resultMap = argsLen > 1 ? (Map<Object, List<WalkFile>>)args[1] : new LinkedHashMap<>();
        float progress = argsLen > 2 ? (Float)args[2] : 0.0F;
        float span = argsLen > 3 ? (Float)args[3] : 100.0F;
        // 1 marks a sift function that excluded a parent directory
        final int[] NOT_PASS_CATE_ARRAY = new int[len];
        // The copy gives each level its own flags, so exclusions pass down the tree but never back
        // up.
        if(argsLen>4){
            int[] data = (int[]) args[4];
            for(int i=0;i<data.length;++i){
                NOT_PASS_CATE_ARRAY[i]=data[i];
            }
        }
        if (file.exists()) {
            if (file.isDirectory()) {
                for (int position = 0; position < len; ++position) {
                    if(NOT_PASS_CATE_ARRAY[position]==1){
                        continue;
                    }
                    final ITreeSiftFunction treeSiftFunction = treeSiftFunctions.get(position);
                    final FileTreeCallback callback = treeSiftFunctions.get(position).getCallback();
                    if(callback!=null){
                        callback.onScanDirChange(file.getPath());
                        if (isSupportProgressUpdate()) {
                            callback.onScanProgress(progress);
                        }
                    }
                    // An exclusion marks this function for the whole subtree and tells only its
                    // own callback that the span is finished.
                    if(treeSiftFunction.isUnPassDirs(this, file, position < objsLen ? objs.get(position) : null)){
                        NOT_PASS_CATE_ARRAY[position]=1;
                        if(isSupportProgressUpdate()){
                            if(callback!=null){
                                callback.onScanProgress(progress + span);
                            }
                        }
                    }else{
                        NOT_PASS_CATE_ARRAY[position]=0;
                    }
                }
                int allCount = 0;
                for(int position=0;position<len;++position){
                    allCount+=NOT_PASS_CATE_ARRAY[position];
                }
                // When every function excludes the folder, its children are never listed.
                if(allCount==len){
                    for(int position=0;position<len;++position){
                        NOT_PASS_CATE_ARRAY[position]=0;
                    }
                    return resultMap;
                }
                File[] fileArr =  isObtainHidden()?file.getData().listFiles():file.getData().listFiles(fileFilter);
                if (fileArr != null && fileArr.length > 0) {
                    // Holds null for excluded functions, so the positions still match
                    // treeSiftFunctions in the children.
                    List<Object> dirObjs = new ArrayList<>();

                    Object argsObj;
                    for(int position = 0; position < len; ++position) {
                        if(NOT_PASS_CATE_ARRAY[position]==1){
                            dirObjs.add(null);
                        }else{
                            final ITreeSiftFunction treeSiftFunction = treeSiftFunctions.get(position);
                            argsObj = position < objsLen ? objs.get(position) : null;
                            dirObjs.add(treeSiftFunction.dirRun(this, file, argsObj));
                        }
                    }

                    int filesLen = fileArr.length;
                    // The span is split evenly among the children, as in trees: 100 over 5 entries
                    // gives each one 20.
                    float filesSpan = span / filesLen;
                    for(int position = 0; position < filesLen; position++) {
                        File child = fileArr[position];
                        treesMap(new WalkFile(child), treeSiftFunctions, new Object[]{dirObjs, resultMap, progress, filesSpan,NOT_PASS_CATE_ARRAY});
                        if(isSupportProgressUpdate()){
                            progress += filesSpan;
                        }
                    }
                }
            } else {
                // The first active function that accepts the file wins, and the break leaves
                // treeSiftFunction pointing at it.
                int cateId = -1;
                ITreeSiftFunction treeSiftFunction = null;
                Object argObj = null;
                for (int position = 0; position < len; ++position) {
                    if(NOT_PASS_CATE_ARRAY[position]==1){
                        continue;
                    }
                    treeSiftFunction = treeSiftFunctions.get(position);
                    argObj = position < objsLen ? objs.get(position) : null;
                    if (treeSiftFunction.run(this, file, argObj)) {
                        cateId = position;
                        break;
                    }
                }
                if (cateId < 0) {
                    return resultMap;
                }
                // Zero-length files are dropped. A category's list is created the first time that
                // category receives a file.
                if (file.length() > 0) {
                    final FileTreeCallback callback = treeSiftFunctions.get(cateId).getCallback();
                    if(callback!=null){
                        callback.onFileResult(file, treeSiftFunction.getSiftCategory());
                    }
                    if (!resultMap.containsKey(treeSiftFunction.getSiftCategory())) {
                        resultMap.put(treeSiftFunction.getSiftCategory(), new ArrayList<>());
                    }
                    resultMap.get(treeSiftFunction.getSiftCategory()).add(file);
                }
            }
        } else {
            // A missing path still advances every callback by its full span.
            if (isSupportProgressUpdate()) {
                progress += span;
                int position = 0;
                for(position=0;position<len;++position){
                    FileTreeCallback callback = treeSiftFunctions.get(position).getCallback();
                    if(callback!=null){
                        callback.onScanProgress(progress);
                    }
                }
            }
        }
        return resultMap;


    }


}
