/*
 * Flags small, low-resolution images. It keeps existing files of at most 20 KiB, decodes each to
 * check its pixel size, and drops any wider or taller than 250 pixels. Survivors are grouped by
 * last-modified time formatted with Constant.SIMPLE_DATE_FORMAT_L2, counted toward total length
 * and progress, and ordered by the map that Utils.sortByKey returns.
 */
package com.lanriza.clean.entity.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

public class FuzzyImageResults extends MediaGarbageResults {


    @Override
    public String getMimeType() {
        return MIME_IMAGE;
    }

    @Override
    public int getName() {
        return R.string.key_353;
    }



    @Override
    public List<MediaCarrier> divideMedias(List<WalkFile> fileEntities) {
        List<MediaCarrier> result = new ArrayList<>();
        //筛选
        List<WalkFile> datas = new ArrayList<>();
        for (WalkFile walkFile : fileEntities) {
            // 20 KiB is 20,480 bytes, and the test is inclusive.
            if (walkFile.exists() && walkFile.length() <= 1024 * 20l) {
                datas.add(walkFile);
            }
        }
        Iterator<WalkFile> iterator = datas.iterator();
        while (iterator.hasNext()) {
            String path = iterator.next().getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // A file that BitmapFactory cannot decode yields null and is left in the list rather
            // than removed.
            if (bitmap == null) continue;
            // Either dimension over 250 removes the file, so a 300x200 image goes while a 250x250
            // image stays.
            if (bitmap.getWidth() > 250 || bitmap.getHeight() > 250) {
                iterator.remove();
            }
            // The bitmap is needed only for its size, so its pixel memory is released right after
            // the check.
            bitmap.recycle();
        }

        if (datas.isEmpty()) return result;

        Map<String, MediaCarrier> pakage = new LinkedHashMap<>();
        float childMaxPro = maxPro / datas.size();
        for (WalkFile current : datas) {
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
