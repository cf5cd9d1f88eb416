/*
 * Keeps existing files of at most 20 MiB and groups them by last-modified time formatted with
 * Constant.SIMPLE_DATE_FORMAT_L2. The total length and the progress advance once per kept file.
 * The carriers follow the order of the map that Utils.sortByKey returns.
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

public class ClipsVideoResults extends MediaGarbageResults {

    @Override
    public String getMimeType() {
        return MIME_VIDEO;
    }

    @Override
    public int getName() {
        return R.string.short_clips;
    }



    @Override
    public List<MediaCarrier> divideMedias(List<WalkFile> shorts) {
        List<MediaCarrier> result = new ArrayList<>();
        //筛选
        List<WalkFile> shortdava = new ArrayList<>();
        for (WalkFile f : shorts) {
            // The limit is inclusive: a file of exactly 20,971,520 bytes is kept, and one byte
            // more is dropped.
            if (f.exists() && f.length() <= 1024 * 1024 * 20l) {
                shortdava.add(f);
            }
        }
        if (shortdava.isEmpty()) return result;

        Map<String, MediaCarrier> pakage = new LinkedHashMap<>();
        // Each kept file adds maxPro divided by the kept count, so the loop advances currentPro by
        // maxPro in total; the empty check above keeps that count nonzero.
        float childMaxPro = maxPro / shortdava.size();
        for (WalkFile current : shortdava) {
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
