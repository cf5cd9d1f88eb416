/*
 * Groups every scanned file, with no filtering, into carriers keyed by its last-modified time
 * formatted through Constant.SIMPLE_DATE_FORMAT_L2, one carrier per distinct string. Carriers are
 * returned in the iteration order of the map that Utils.sortByKey gives back.
 */
package com.lanriza.clean.entity.image;

import com.lanriza.clean.Constant;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AllComplexResults extends MediaGarbageResults {


    @Override
    public String getMimeType() {
        return MIME_COMPLEX;
    }

    @Override
    public int getName() {
        return R.string.all_images;
    }


    @Override
    public List<MediaCarrier> divideMedias(List<WalkFile> alls) {
        List<MediaCarrier> result = new ArrayList<>();
        if (alls.isEmpty()) return result;
        Map<String, MediaCarrier> pakage = new LinkedHashMap<>();
        // maxPro is split into one equal slice per file, so currentPro has advanced by maxPro when
        // the loop ends; with maxPro 40 and 4 files, each file adds 10. The early return above
        // keeps the size from being zero.
        float childMaxPro = maxPro / alls.size();
        for (WalkFile current : alls) {
            String key = Constant.SIMPLE_DATE_FORMAT_L2.format(new Date(current.lastModified()));
            if (!pakage.containsKey(key)) {
                MediaCarrier carrier = new MediaCarrier();
                carrier.setName(key);
                pakage.put(key, carrier);
            }
            pakage.get(key).getDatas().add(current);
            countTotalFileLength(current.length());
            currentPro += childMaxPro;
            getOnProgressListener().onScanProgress(currentPro);
        }
        Map<String, MediaCarrier> sortMap = Utils.sortByKey(pakage);
        for (Map.Entry<String, MediaCarrier> next : sortMap.entrySet()) {
            result.add(next.getValue());
        }
        return result;
    }
}
