/*
 * Selects screenshot and screen-recording files from the "complex" bucket by path substring and
 * groups them by formatted modification date. The groups are ordered by date key through
 * Utils.sortByKey. Each file's size is added to the total, and progress advances by an equal step
 * per file.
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

public class ScreenImageResults extends MediaGarbageResults {
    public static final String SCREEN_FITER_TAG = "screenshot";
    public static final String SCREEN_FITER_VIDEO_TAG = "recorder";

    @Override
    public String getMimeType() {
        return "complex";
    }


    public int getName() {
        return R.string.key_377;
    }


    public List<MediaCarrier> divideMedias(List<WalkFile> files) {
        List<MediaCarrier> list = new ArrayList<>();
        List<WalkFile> list2 = new ArrayList<>();
        for (WalkFile file : files) {
            String p = file.getPath().toLowerCase();
            // The path is lowercased, so the tag match ignores case, and files that no longer
            // exist are skipped.
            if (file.exists() && (p.contains(SCREEN_FITER_TAG) || p.contains(SCREEN_FITER_VIDEO_TAG))) {
                list2.add(file);
            }
        }

        if (list2.isEmpty()) {
            return list;
        }
        // group by modification date
        Map<String, MediaCarrier> mapData = new LinkedHashMap<>();
        // The empty check above keeps the divisor non-zero; for example, maxPro 0.5 over 10 files
        // gives steps of 0.05.
        float childMaxPro = maxPro / list2.size();
        Logger.d("childMaxPro==" + childMaxPro + " ,maxPro=" + maxPro);
        for (WalkFile file : list2) {
            // Files whose dates format to the same string share one group. Because the input is
            // newest first, each group lists its files newest first.
            String dateStr = Constant.SIMPLE_DATE_FORMAT_L2.format(new Date(file.lastModified()));
            if (!mapData.containsKey(dateStr)) {
                MediaCarrier mediaInfo = new MediaCarrier();
                mediaInfo.setName(dateStr);
                mapData.put(dateStr, mediaInfo);
            }
            mapData.get(dateStr).getDatas().add(file);
            countTotalFileLength(file.length());
            currentPro += childMaxPro;
            // The listener must already be set through setOnProgressListener, or this call fails.
            getOnProgressListener().onScanProgress(currentPro);
        }
        Map<String, MediaCarrier> maps2 = Utils.sortByKey(mapData);
        for (Map.Entry<String, MediaCarrier> entryMap : maps2.entrySet()) {
            list.add(entryMap.getValue());
        }
        Logger.d("screenList size>" + list.size());
        return list;
    }
}
