/*
 * Selects Android package (APK) files from a list of walked files by exact mime type and keeps
 * them in input order. FileCollecter's constructor runs divideDatasForType on the list it is
 * given.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ApkCollecter extends FileCollecter{

    public ApkCollecter(List<WalkFile> list) {
        super(list);
    }

    @Override
    public FileType getFileType() {
        return FileType.APK;
    }

    @Override
    public List<WalkFile> divideDatasForType(List<WalkFile> datas) {
        List<WalkFile> apkList = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            WalkFile file = datas.get(i);
            if(filter(file)){
                apkList.add(file);
            }
        }
        Logger.d("apkList size>"+apkList.size());
        return apkList;
    }


    /**
     * This is an exact, case-sensitive match on the package mime type. The mime type must already
     * be set, because a null value would throw here.
     */
    @Override
    public boolean filter(WalkFile file) {
        return file.getMimeType().equals("application/vnd.android.package-archive");
    }
}
