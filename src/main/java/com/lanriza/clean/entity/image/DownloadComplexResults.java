/*
 * Filters existing files whose lowercased path contains "download" and groups them into carriers
 * named by last-modified time formatted with Constant.SIMPLE_DATE_FORMAT_L2. Each matched file is
 * added to its carrier, to the running total length and to the progress. The carriers are returned
 * in the order of the map that Utils.sortByKey gives back.
 */
package com.lanriza.clean.entity.image;

import com.lanriza.clean.Constant;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadComplexResults extends MediaGarbageResults {

    public final static String SCREEN_FITER_TAG = "download";

    @Override
    public String getMimeType() {
        return MIME_COMPLEX;
    }

    @Override
    public int getName() {
        return R.string.download_image;
    }


    @Override
    public List<MediaCarrier> divideMedias(List<WalkFile> shorts) {
        List<MediaCarrier> result = new ArrayList<>();
        //筛选下载
        List<WalkFile> screen = new ArrayList<>();
        for (WalkFile walkFile : shorts) {
            // A case-insensitive substring test: Download, DOWNLOADS or a name such as mydownload
            // all match.
            if (walkFile.exists() && walkFile.getPath().toLowerCase().contains(SCREEN_FITER_TAG)) {
                screen.add(walkFile);
            }
        }

        // No match means an empty result and no division by a zero count.
        if (screen.isEmpty()) return result;

        Map<String, MediaCarrier> pakage = new LinkedHashMap<>();
        // One equal slice per matched file; after the loop currentPro has gained maxPro.
        float childMaxPro = maxPro / screen.size();
        Logger.d("childMaxPro==" + childMaxPro + " ,maxPro=" + maxPro);
        for (WalkFile current : screen) {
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
        Logger.d("screenList size>" + result.size());
        return result;
    }
}
