/*
 * Keeps existing files above a size threshold that depends on their MIME type and groups them by
 * last-modified time formatted with Constant.SIMPLE_DATE_FORMAT_L2. Each kept file adds its length
 * to the total and one equal slice of maxPro to the progress. Carriers follow the order of the map
 * that Utils.sortByKey returns.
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

public class BigComplexResults extends MediaGarbageResults {


    @Override
    public String getMimeType() {
        return MIME_COMPLEX;
    }

    @Override
    public int getName() {
        return R.string.key_362;
    }



    @Override
    public List<MediaCarrier> divideMedias(List<WalkFile> files) {
        List<MediaCarrier> result = new ArrayList<>();
        //筛选
        List<WalkFile> data = new ArrayList<>();
        for (WalkFile walkFile : files) {
            // Images qualify at 5 MiB (5,242,880 bytes) or more and every other type at 50 MiB
            // (52,428,800 bytes) or more, so a 10 MiB video is left out while a 10 MiB image is
            // kept.
            if (walkFile.exists() && walkFile.length() >= (MIME_IMAGE.equals(walkFile.getMimeType())?1024 * 1024 * 5l:1024 * 1024 * 50l)) {
                data.add(walkFile);
            }
        }
        if (data.isEmpty()) return result;

        Map<String, MediaCarrier> pakage = new LinkedHashMap<>();
        float childMaxPro = maxPro / data.size();
        for (WalkFile current : data) {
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
