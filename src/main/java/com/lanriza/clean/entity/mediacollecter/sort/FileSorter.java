/*
 * Lists a directory's children and sorts lists through ISort implementations, which it caches per
 * sort kind. It also groups files into dividers by parent path or by formatted date, and into
 * carriers by MIME-derived file type. A sorter is built from ESort on the first use of a type and
 * is then reused by sort and sortWithoutReturn through the shared sortSparseArray. The grouping
 * methods reorder or annotate the WalkFile objects they are given.
 */
package com.lanriza.clean.entity.mediacollecter.sort;

import android.util.SparseArray;

import com.lanriza.clean.Constant;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.garbage.LargeFileType;
import com.lanriza.clean.entity.mediacollecter.FileParentCarrier;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.entity.mediacollecter.IImageDivider;
import com.lanriza.clean.entity.mediacollecter.ImageCollecter;
import com.lanriza.clean.entity.mediacollecter.ImageDivider;
import com.lanriza.clean.entity.mediacollecter.VideoCollecter;
import com.lanriza.clean.utils.FileUtils;
import com.z048.common.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileSorter {
    /**
     * Cache of sorter instances keyed by ESort position, filled lazily so that each kind is built
     * once per FileSorter.
     */
    SparseArray<ISort> sortSparseArray;

    public FileSorter(){
        sortSparseArray = new SparseArray<>();
    }
    /**
     * Returns a new mutable list of the filtered children. A missing path, a non-directory, a
     * failed listing or an empty listing gives the shared Collections.emptyList, which rejects
     * additions.
     */
    public List<WalkFile> getCurrentChildren(String path){
        WalkFile file = new WalkFile(new File(path));

        if (file.exists() && file.isDirectory())
        {
            File[] files = file.getData().listFiles(FileDataProvider.fileFilter);
            if (files != null && files.length > 0) {

                List<WalkFile> toReturn = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    toReturn.add(new WalkFile(files[i]));
                }
                return toReturn;
            }
        }
        return Collections.emptyList();
    }


    public List<WalkFile> sort(String path, int type, List<WalkFile> fileWalks){
        // The type is a position in ESort.values(); values at or past its length give a new empty
        // list.
        if(type >= ESort.values().length) return new ArrayList<>();
        ISort sorter = null;
        // indexOfKey tells an absent key apart from a stored entry, so the sorter is created only
        // on the first request for this type.
        if(sortSparseArray.indexOfKey(type)>=0){
            sorter = sortSparseArray.get(type);
        }else{
            sorter = ESort.values()[type].getSorter();
            sortSparseArray.put(type,sorter);
        }
        List<WalkFile> sorted = sorter.sort(path,fileWalks);
        return sorted;
    }

    public void sortWithoutReturn(int type, List<WalkFile> fileWalks){
        // Uses the same cache lookup as sort; out-of-range types do nothing, and fileWalks is
        // reordered in place.
        if(type >= ESort.values().length) return;
        ISort sorter = null;
        if(sortSparseArray.indexOfKey(type)>=0){
            sorter = sortSparseArray.get(type);
        }else{
            sorter = ESort.values()[type].getSorter();
            sortSparseArray.put(type,sorter);
        }
        sorter.sortWithoutReturn(fileWalks);
    }

    /**
     * Groups files into one divider per parent string and returns the groups with the largest
     * getLength first. Files inside each group stay newest first because they are added after the
     * initial sort.
     */
    public List<IImageDivider> listFolderbyParent(boolean isVideoCollecter, List<WalkFile> fileWalks) {
        boolean isVideo = isVideoCollecter;
        // Any failure of the newest-first sort is swallowed, and grouping proceeds on the list's
        // current order.
        try {
            //修改日期降序排列
            Collections.sort(fileWalks, (file1, file2) -> Long.compare(file2.lastModified(),file1.lastModified()));
        } catch (Throwable t) {
        }
        List<IImageDivider> iImageDividers = new ArrayList<>();
        // A HashMap gives the groups no order; the final sort by getLength fixes it.
        Map<String, IImageDivider> parentPathAndDatas = new HashMap<>();
        for (int i = 0; i < fileWalks.size(); i++) {
            String parent = fileWalks.get(i).getParent();
            Logger.e("parent===" + parent);
            // Parents whose string starts with a dot are left out of every group.
            if (parent.startsWith(".")) {
                continue;
            }
            if (!parentPathAndDatas.containsKey(parent)) {
                parentPathAndDatas.put(parent, new ImageDivider(parent, isVideo));
            }
            parentPathAndDatas.get(parent).getDatas().add(fileWalks.get(i));
        }
        Iterator<Map.Entry<String, IImageDivider>> iterator = parentPathAndDatas.entrySet().iterator();
        while (iterator.hasNext()) {
            iImageDividers.add(iterator.next().getValue());
        }
        // The arguments are swapped for descending order: groups of length 5 and 40 come out 40
        // then 5.
        Collections.sort(iImageDividers, (k, v) -> Long.compare(v.getLength() , k.getLength()));
        Logger.e("iImageDividers size>>" + iImageDividers.size());
        return iImageDividers;
    }


    /**
     * Groups files by their formatted last-modified date and stores that text on each file.
     * LinkedHashMap keeps the groups in first-seen order, so a newest-first input yields the
     * newest dates first.
     */
    public List<IImageDivider> divide(boolean isVideoCollecter, List<WalkFile> fileWalks) {
        boolean isVideo = isVideoCollecter;
        Map<String, IImageDivider> dateAndDatas = new LinkedHashMap<>();
        //分组
        for (int i = 0; i < fileWalks.size(); i++) {
            WalkFile walkFile = fileWalks.get(i);
            // Files whose dates format to the same string share one divider.
            String date = Constant.SIMPLE_DATE_FORMAT_L1.format(new Date(walkFile.lastModified()));
            walkFile.setLastModifiedFormat(date);
            if (!dateAndDatas.containsKey(date)) {
                dateAndDatas.put(date, new ImageDivider(date, isVideo));
            }
            dateAndDatas.get(date).getDatas().add(walkFile);
        }
        List<IImageDivider> iImageDividers = new ArrayList<>();
        Iterator<Map.Entry<String, IImageDivider>> iterator = dateAndDatas.entrySet().iterator();
        while (iterator.hasNext()) {
            iImageDividers.add(iterator.next().getValue());
        }
        return iImageDividers;
    }

    /**
     * Wraps the divider's data list in a VideoCollecter when isVideo is set, otherwise in an
     * ImageCollecter.
     */
    public ICollecter<WalkFile> getICollecter(boolean isVideo, IImageDivider iImageDivider) {
        if(isVideo)
            return new VideoCollecter(iImageDivider.getDatas());
        else
            return new ImageCollecter(iImageDivider.getDatas());
    }

    //-> parentPathAndDatas -> list
    public List<FileParentCarrier> getLocksData(List<WalkFile> fileWalks) {
        // Pre-creates one empty carrier for each FileType up to DOCUMENT, keyed by label in
        // declaration order; the returned list keeps that order.
        Map<String, FileParentCarrier> parentPathAndDatas = new LinkedHashMap<>();
        for (int i = 0; i < FileType.values().length; i++) {
            if(i <= FileType.DOCUMENT.ordinal())
                parentPathAndDatas.put(FileType.values()[i].getLabel()+"", new FileParentCarrier(FileType.values()[i]));
        }
        for (int i = 0; i < fileWalks.size(); i++) {
            WalkFile walkFile = fileWalks.get(i);
            String identifier = "";
            String mimeType = FileUtils.getMIMEType(walkFile.getPath());
            // The MIME checks run video, then audio, then image, and the first contained key wins;
            // anything else counts as DOCUMENT.
            FileType fileType = FileType.DOCUMENT;
            if (mimeType.contains(LargeFileType.VIDEO.getKey())) {
                fileType = FileType.VIDEO;
            }else if (mimeType.contains(LargeFileType.AUDIO.getKey())) {
                fileType = FileType.AUDIO;
            } else if (mimeType.contains(LargeFileType.IMAGE.getKey())) {
                fileType = FileType.IMAGE;
            }
            identifier = fileType.getLabel() + "";
            // The chosen type's label must match a pre-created key, which needs its FileType
            // declared no later than DOCUMENT.
            parentPathAndDatas.get(identifier).getData().add(walkFile);
        }
        List<FileParentCarrier> fileParentCarriers = new ArrayList<>();
        Iterator<Map.Entry<String, FileParentCarrier>> iterator = parentPathAndDatas.entrySet().iterator();
        while (iterator.hasNext()) {
            FileParentCarrier fileParentCarrier = iterator.next().getValue();
            // Empty carriers are dropped, and the kept ones are sorted newest first in place.
            if (!fileParentCarrier.getData().isEmpty()) {
                Collections.sort(fileParentCarrier.getData(), (file1, file2) ->  Long.compare(file2.lastModified(),file1.lastModified()));
                fileParentCarriers.add(fileParentCarrier);
            }
        }
        return fileParentCarriers;
    }
}
