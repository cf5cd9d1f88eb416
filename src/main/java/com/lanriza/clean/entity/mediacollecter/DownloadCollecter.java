/*
 * Collects non-directory files whose path lies anywhere under the Download or Browser/Download
 * folder of external storage, keeping input order.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DownloadCollecter extends FileCollecter{


    public DownloadCollecter(List<WalkFile> list) {
        super(list);
    }

    @Override
    public FileType getFileType() {
        return FileType.DOWNLOAD;
    }

    /**
     * Both sides are upper-cased, so the match ignores case: ".../download/a.pdf" passes.
     * contains() is used rather than startsWith(), so files in nested subfolders of either folder
     * are accepted too.
     */
    @Override
    public boolean filter(WalkFile file) {
        return !file.isDirectory() && ((file.getPath().toUpperCase().contains(downloadPath) || file.getPath().toUpperCase().contains(browserDownloadPath)));
    }

    // Static so the paths are ready when the super constructor already calls filter()
    static String downloadPath = DirectoryUtils.getExternalStorageDirectory()+"/Download/"; static {
        // Upper-cased once here, so filter() only has to upper-case the file path.
        downloadPath = downloadPath.toUpperCase();
    }

    static String browserDownloadPath = DirectoryUtils.getExternalStorageDirectory() + "/Browser/Download/"; static {
        browserDownloadPath = browserDownloadPath.toUpperCase();
    }

    @Override
    public List<WalkFile> divideDatasForType(List<WalkFile> datas) {
        List<WalkFile> documentList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            WalkFile file = datas.get(i);
            if(filter(file)){
                documentList.add(file);
            }
        }

        Logger.d("download size>" + documentList.size());
        return documentList;
    }
}
