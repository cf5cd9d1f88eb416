/*
 * Does the same grouping as the image variant but reports the video MIME kind. It keeps existing
 * files under the host storage's Android/data directory and buckets them by the directory right
 * below it. Each bucket is named after the matching installed app, with its icon, or else a
 * generic unknown label. Buckets are emitted in the order of the map that Utils.sortByKey returns.
 */
package com.lanriza.clean.entity.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.AppIconHelper;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppDataVideoResults extends MediaGarbageResults {

    @Override
    public String getMimeType() {
        return MIME_VIDEO;
    }

    /**
     * Overrides the interface default of true, so this category reports its parent node as not
     * expanded.
     */
    @Override
    public boolean isExpand() {
        return false;
    }

    @Override
    public int getName() {
        return R.string.appdata_video;
    }

    @Override
    public List<MediaCarrier> divideMedias(List<WalkFile> usefulfileEntities) {
        Context context = BaseApplication.getInstance();
        PackageManager mPackageManager = context.getPackageManager();
        List<MediaCarrier> result = new ArrayList<>();
        List<WalkFile> datas = new ArrayList<>();
        // Only existing files whose path contains this prefix anywhere are taken into datas.
        String path = Config.get().getStorageMgr().getHostStorage().getPath() + "/Android/data/";
        for (WalkFile usefulfiles : usefulfileEntities) {
            if (usefulfiles.exists() && usefulfiles.getPath().contains(path)) {
                datas.add(usefulfiles);
            }
        }
        if (datas.isEmpty()) return result;
        Map<String, MediaCarrier> pakage = new LinkedHashMap<>();
        float childMaxPro = maxPro / datas.size();
        for (WalkFile file : datas) {
            // The key is the first path segment after the prefix; for
            // <prefix>com.example.app/files/v.mp4 it is com.example.app.
            String key = file.getPath().replace(path, "");
            key = key.substring(0, key.indexOf("/"));
            if (!pakage.containsKey(key)) {
                MediaCarrier carrier = new MediaCarrier();
                // Resolved only when a key is first seen. With no package found, the carrier keeps
                // no icon and shows the unknown-name string.
                PackageInfo packageInfo = LocalAppDataProvider.isExistPkg(mPackageManager, key);
                if (packageInfo == null) {
                    carrier.setName(context.getString(R.string.unknow));
                } else {
                    Drawable drawable = AppIconHelper.getIcon(context, packageInfo.packageName);
                    carrier.setName(packageInfo.applicationInfo.loadLabel(mPackageManager).toString());
                    carrier.setIcon(drawable);
                }
                pakage.put(key, carrier);
            }
            pakage.get(key).getDatas().add(file);
            countTotalFileLength(file.length());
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
