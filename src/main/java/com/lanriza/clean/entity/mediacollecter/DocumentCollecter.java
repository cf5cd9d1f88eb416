/*
 * Collects document files such as txt, pdf and office formats, matched by the format Traverser
 * reports for each path, and returns them newest first. preInit builds the list of allowed
 * FileFormat entries before FileCollecter's constructor calls divideDatasForType, which runs
 * filter on each file. A match also stamps the file with its FileFormat.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.smasher.Traverser;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentCollecter  extends FileCollecter{
    /**
     * Filled by preInit while the super constructor runs. It must stay without an initializer,
     * because field initializers run after super() returns and would replace the list.
     */
    List<FileFormat> fileFormats;


    public DocumentCollecter(List<WalkFile> list) {
        super(list);
    }

    @Override
    public FileType getFileType() {
        return FileType.DOCUMENT;
    }

    @Override
    public boolean filter(WalkFile file) {
        String fileFormat = Traverser.getFileFormat(file.getPath());
        if(fileFormat == null) return  false;

        // FileFormat formats are lower-case, so a reported "PDF" becomes "pdf" and finds the PDF
        // entry.
        int i= indexOf( fileFormats,fileFormat.toLowerCase());
        boolean pass = i >= 0;
        if(pass){
            file.setSource(fileFormats.get(i));
        }
        return pass;
    }

    @Override
    public List<WalkFile> divideDatasForType(List<WalkFile> datas) {

        String standardDocumentPath = DirectoryUtils.getExternalStorageDirectory()+"/";

        List<WalkFile> documentList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            WalkFile file = datas.get(i);
            if(filter(file)){
                documentList.add(file);
            }
        }
        // Sorts by descending lastModified: files modified at 200 and 100 come out as 200, then
        // 100.
        if(!documentList.isEmpty())
            Collections.sort(documentList, (lhs, rhs) -> Long.compare(rhs.lastModified(),lhs.lastModified()));
        Logger.d("documentList size>" + documentList.size());
        return documentList;
    }

    /**
     * Scans the list in order and returns the index of the first entry whose format matches, or -1
     * when the format is not a document type.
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
