/*
 * Gathers files and sorts them into per-category collecters, either from a file database or by
 * walking a directory tree. Each FileType builds its collecter through getResults, and that
 * collecter's constructor does the filtering. getLength is called once so the total size is cached
 * before callers read it. Directory walks skip cache, crash, trace and trash folders and stop
 * early when the listener asks to break.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.DbFileFinder;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.filewalk.sift.SiftNormalFunction;
import com.lanriza.clean.entity.garbage.scan.ScanGarbageListener;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class FileScanner {


    public FileScanner(){
    }

    /**
     * Results follow FileType declaration order and leave out categories with no files. The same
     * file can land in more than one collecter: for example, an image in the Download folder
     * appears under both IMAGE and DOWNLOAD.
     */
    public List<ICollecter<WalkFile>> scannFiles(){
        DbFileFinder dbFileFinder = new DbFileFinder();
        List<WalkFile>files = dbFileFinder.getFilesFromDb();
        List<ICollecter<WalkFile>> list = new ArrayList<>();
        for(int i =0;i < FileType.values().length;i++){
            FileType fileType = FileType.values()[i];
            if(fileType.isJoinAll){
                ICollecter collecter =  fileType.getResults(files);
                // A null collecter means getResults failed. Either way the category is left out.
                if(collecter == null || collecter.getDatas() == null  || collecter.getDatas().isEmpty()){
                    continue;
                }
                collecter.getLength();
                list.add(collecter);
            }
        }
        return list;
    }

    /**
     * Unlike scannFiles, this returns an empty collecter rather than dropping it. Null comes back
     * when getResults fails or when fileType is null, since no enum constant equals null.
     */
    public ICollecter<WalkFile> scannSingleFiles(FileType fileType){
        Logger.e("fileType>>"+fileType);
        DbFileFinder dbFileFinder = new DbFileFinder();
        List<WalkFile>files = dbFileFinder.getFilesFromDb();

        for(int i =0;i < FileType.values().length;i++){

            if(fileType == FileType.values()[i]){
                ICollecter collecter =  FileType.values()[i].getResults(files);
                if(collecter == null || collecter.getDatas() == null){
                    return null;
                }
                collecter.getLength();
                return collecter;
            }
        }
        return null;
    }

    public List<ICollecter<WalkFile>> scannFiles(String path, ScanGarbageListener scanGarbageControl){
        List<WalkFile> walkFileList = new ArrayList<>();
        long start = System.currentTimeMillis();
        IFileTree fileTree = FileTree.getTreeWithFileApi(true);
        FileTreeCallback fileTreeCallback = new FileTreeCallback() {
            @Override
            public void onFileResult(WalkFile root, Object... extras) {
                Logger.e("name:::" + root.getName());
                // The image, video, audio and APK filters read the mime type, so it is set on
                // every file before grouping.
                root.setMimeType(fileTree.getFileMimeType(root.getPath(), false));
                walkFileList.add(root);

            }

            @Override
            public boolean isScanBreak() {
                // With no listener, the walk never breaks early.
                if(scanGarbageControl == null) return false;
                return scanGarbageControl.isBreak();
            }
        };
        SiftNormalFunction siftNormalFunction = new SiftNormalFunction(fileTreeCallback) {
            @Override
            public boolean isUnPassDirs(IFileTree fileTree, IFile d, Boolean isFollow) {
                // Skips a folder named exactly "cache" or ending in crash, trace or trash,
                // ignoring case: "AppTrash" is skipped, "cache2" is not.
                String path = d.getName().toLowerCase();
                if( "cache".equals(path)||path.endsWith("crash")
                        ||path.endsWith("trace")|| path.endsWith("trash")){
                    return true;
                }
                return false;
            }
        };
        fileTree.trees(path,siftNormalFunction);
        long end = System.currentTimeMillis();
        Logger.e("end scan:::"+(end - start));

        List<ICollecter<WalkFile>> list = new ArrayList<>();
        for(int i =0;i < FileType.values().length;i++){
            FileType fileType = FileType.values()[i];
            if(fileType.isJoinAll){
                ICollecter collecter = fileType.getResults(walkFileList);
                if(collecter == null || collecter.getDatas() == null  || collecter.getDatas().isEmpty()){
                    continue;
                }
                collecter.getLength();
                list.add(collecter);
            }
        }
        return list;
    }


    /**
     * Walks the tree and keeps only the files this category's filter accepts, instead of grouping
     * afterward. The list returned by trees replaces the collecter's data, and the size total is
     * computed on the first getLength call.
     */
    public ICollecter<WalkFile> scannFiles(String path,FileType fileType, ScanGarbageListener scanGarbageControl){
        // Built from an empty list, so only preInit runs, which still loads any format table that
        // filter needs.
        ICollecter collecter = fileType.getResults(new ArrayList<>());
        long start = System.currentTimeMillis();
        IFileTree fileTree = FileTree.getTreeWithFileApi(true);
        FileTreeCallback fileTreeCallback = new FileTreeCallback() {
            @Override
            public boolean isScanBreak() {
                if(scanGarbageControl == null) return false;
                return scanGarbageControl.isBreak();
            }
        };
        SiftNormalFunction siftNormalFunction = new SiftNormalFunction(fileTreeCallback) {
            @Override
            public boolean isUnPassDirs(IFileTree fileTree, IFile d, Boolean isFollow) {
                String path = d.getName().toLowerCase();
                if( "cache".equals(path)||path.endsWith("crash")
                        ||path.endsWith("trace")|| path.endsWith("trash")){
                    return true;
                }
                return false;
            }

            @Override
            public boolean run(IFileTree tree, IFile d, Boolean isFollow) {
                // Set before filter, because most category filters test the mime type.
                d.setMimeType(fileTree.getFileMimeType(d.getPath(), false));
                if(collecter.filter(d)){
                    return true;
                }
                return false;
            }
        };
        List<WalkFile> data = fileTree.trees(path,siftNormalFunction);
        long end = System.currentTimeMillis();
        Logger.e("end scan:::"+(end - start));
        collecter.setDatas(data);
        return collecter;
    }
}
