/*
 * Collects archive files such as zip, rar and 7z, matched by the format Traverser reports for each
 * path, and returns them newest first. preInit loads the FileFormat entries keyed to this class
 * before the base constructor runs filter over the list. Each match is stamped with its FileFormat
 * through setSource.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.smasher.Traverser;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZipCollecter  extends FileCollecter{
    /**
     * Set from preInit inside the super constructor, so it must have no initializer, or the list
     * would be reset once super() returns.
     */
    List<FileFormat> fileFormats;

    public ZipCollecter(List<WalkFile> list) {
        super(list);
    }

    @Override
    public FileType getFileType() {
        return FileType.ZIP;
    }

    @Override
    public boolean filter(WalkFile file) {
        String fileFormat = Traverser.getFileFormat(file.getPath());
        if(fileFormat == null) return false;
        // Lower-cased because the archive formats are stored in lower case, so a reported "ZIP"
        // matches the ZIP entry.
        int i= indexOf( fileFormats,fileFormat.toLowerCase());
        boolean pass = i >= 0;
        if(pass){
            file.setSource(fileFormats.get(i));
        }
        return pass;
    }


    @Override
    public List<WalkFile> divideDatasForType(List<WalkFile> datas) {
        List<WalkFile> zipList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            WalkFile file = datas.get(i);
            if(filter(file)){
                zipList.add(file);
            }
        }
        // Newest first: a file with lastModified 300 sorts ahead of one with 50.
        if(!zipList.isEmpty())
            Collections.sort(zipList, (lhs, rhs) -> Long.compare(rhs.lastModified(),lhs.lastModified()));
        Logger.d("zipList size>"+zipList.size());
        return zipList;
    }

    /**
     * Scans the list in order and returns the first matching index, or -1 when the format is not
     * an archive type.
     */
    int indexOf(List<FileFormat> fileFormats,String format){
        for(int i =0;i < fileFormats.size();i++){
            if(fileFormats.get(i).format.equals(format)){
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void preInit() {
        fileFormats = new ArrayList<>();
        for(int i =0;i < FileFormat.values().length;i++){
            if(getClass().getName().equals(FileFormat.values()[i].getCategoryKey())){
                fileFormats.add(FileFormat.values()[i]);
            }
        }
    }


}
