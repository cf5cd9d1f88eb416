/*
 * Treats files as duplicates when their byte lengths are equal. Existing files are bucketed by
 * length, only buckets with two or more files are kept, and each bucket is named by the formatted
 * last-modified time of its first file. verifyData re-checks those buckets later, rebuilding total
 * from the files that still exist.
 */
package com.lanriza.clean.entity.image;

import com.lanriza.clean.Constant;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DuplicateComplexResults extends MediaGarbageResults {


    @Override
    public String getMimeType() {
        return MIME_COMPLEX;
    }

    @Override
    public int getName() {
        return R.string.key_376;
    }

    @Override
    public void verifyData() {
        // total is rebuilt from zero. Files that no longer exist are dropped from each group, and
        // a group left with fewer than two files is removed because it no longer holds a
        // duplicate.
        total = 0;
        Iterator<MediaCarrier> iterator = getDatas().iterator();
        while (iterator.hasNext()) {
            MediaCarrier next = iterator.next();
            List<WalkFile> list = next.getDatas();
            Iterator<WalkFile> childs = list.iterator();
            while (childs.hasNext()) {
                WalkFile child = childs.next();
                if (!child.exists()) {
                    childs.remove();
                }
            }
            if (list.size() < 2) {
                iterator.remove();
            } else {
                total += next.getTotalFileLength();
            }
        }
    }

    @Override
    public List<MediaCarrier> divideMedias(List<WalkFile> duplicatefiles) {
        List<MediaCarrier> result = new ArrayList<>();
        if (duplicatefiles.isEmpty()) return result;

        float childMaxPro = maxPro / duplicatefiles.size();

        Map<String, MediaCarrier> pakage = new LinkedHashMap<>();

        for (WalkFile item : duplicatefiles) {
            if (item.exists()) {
                // Only the length forms the key, so two different files of 100 bytes share the
                // "_100" group, while a lone 250-byte file sits alone and is later discarded.
                String key = "_" + item.length();
                if (!pakage.containsKey(key)) {
                    MediaCarrier carrier = new MediaCarrier();
                    carrier.setName(Constant.SIMPLE_DATE_FORMAT_L2.format(new Date(item.lastModified())));
                    pakage.put(key, carrier);
                }
                pakage.get(key).getDatas().add(item);
            }
            // Progress advances for every input file, including ones that no longer exist, so
            // currentPro still moves by the full maxPro.
            currentPro += childMaxPro;
            getOnProgressListener().onScanProgress(currentPro);
        }

        Map<String, MediaCarrier> sort = Utils.sortByKey(pakage);
        for (Map.Entry<String, MediaCarrier> next : sort.entrySet()) {
            if (next.getValue().getDatas().size() > 1) {
                result.add(next.getValue());
                // The length is counted per kept group, so files in single-file groups never reach
                // the total.
                countTotalFileLength(next.getValue().getTotalFileLength());
            }
        }

        return result;
    }
}
