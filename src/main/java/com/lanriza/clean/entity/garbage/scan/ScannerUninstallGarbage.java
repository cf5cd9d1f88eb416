/*
 * Looks for data folders left by apps that are not installed. Each entry of the host storage's
 * Android/data whose name looks like a dotted package name and that
 * LocalAppDataProvider.isExistPkg can't find is walked with the normal sift, and a non-empty
 * result is reported as UninstalledAppGarbage. Everything runs inside doScanGarbage and ends with
 * onComplete; a break request is checked before each folder, so it stops the loop between folders.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanriza.clean.Config;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.UninstalledAppGarbage;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ScannerUninstallGarbage extends BaseScanGarbage {
    Context mContext;

    /**
     * Only isScanBreak is used by the folder loop here, and it returns false when there is no
     * listener.
     */
    FileTreeCallback callback = new FileTreeCallback() {

        @Override
        public void onScanDirChange(String alais) {
            getListener().onScanDirChange(alais);
        }

        @Override
        public boolean isScanBreak() {
            return getListener() == null ? false : getListener().isBreak();
        }
    };

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        this.setListener(listener);
        long start = System.currentTimeMillis();
        String dataPath = Config.get().getStorageMgr().getHostStorage().getPath() + "/Android/data/";
        if (!TextUtils.isEmpty(dataPath)) {
            IFileTree mFileTree = FileTree.getTreeWithFileApi(true);
            File file = new File(dataPath);
            if (file.exists() && file.isDirectory()) {

                File[] pathFiles = file.listFiles();
                if (pathFiles != null) {
                    // Matches two or more dot-separated identifiers, e.g. "com.example" matches
                    // while "com", "1abc.x" and ".nomedia" don't.
                    Pattern pattern = Pattern.compile
                            ("^([a-zA-Z_][a-zA-Z0-9_]*)+([.][a-zA-Z_][a-zA-Z0-9_]*)+$");
                    PackageManager pm = mContext.getPackageManager();
                    Matcher matcher = null;
                    for (int i = 0, length = pathFiles.length; i < length; i++) {
                        if (callback.isScanBreak()) {
                            break;
                        }
                        File pathFile = pathFiles[i];
                        if (pathFiles != null) {
                            // Stripping dataPath leaves the bare folder name, which is taken as
                            // the package name.
                            String pkg = pathFiles[i].getPath().replace(dataPath, "");
                            // One Matcher is created and then reset for each folder name.
                            if (matcher == null) {
                                matcher = pattern.matcher(pkg);
                            } else {
                                matcher = matcher.reset(pkg);
                            }
                            if (matcher.matches()) {
                                PackageInfo packageInfo = LocalAppDataProvider.isExistPkg(pm, pkg);
                                // A null result means the package is taken as not installed, so
                                // its folder is treated as leftover data.
                                if (packageInfo == null) {
                                    List<WalkFile> walkFiles = mFileTree.trees(pathFile.getPath(), FileTree.getSiftNormal(null));
                                    // Folders whose walk finds nothing are not reported.
                                    if (!walkFiles.isEmpty()) {
                                        UninstalledAppGarbage uninstalledAppGarbage = new UninstalledAppGarbage(pkg, walkFiles);
                                        getListener().onScanGarbage(uninstalledAppGarbage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Logger.e("scanUninstall >>> " + (System.currentTimeMillis() - start));
        listener.onComplete(getType());
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Uninstall;
    }
}
