/*
 * Scans the data of each enabled social app from the config list and reports one
 * AppSpecialtyGarbage per app that has findings. For every app, its rule object supplies the root
 * paths and the rules for each path. Each path is walked with one sift function per rule, plus a
 * cache function on the first path, and the results are merged by category across paths. Each
 * category becomes a child garbage whose name, icon and flags are set from the category string.
 * Files are also streamed to the listener one by one while walking, and completion is reported
 * even when the app list is empty.
 */
package com.lanriza.clean.entity.garbage.scan;

import android.content.Context;
import android.os.Build;

import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.ImInfo;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.FileTreeCallback;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.filewalk.IFileTree;
import com.lanriza.clean.entity.filewalk.ITreeSiftFunction;
import com.lanriza.clean.entity.filewalk.WalkDocumentFile;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.filewalk.sift.SiftAppsCacheFunction;
import com.lanriza.clean.entity.filewalk.sift.SiftAppsCacheRFunction;
import com.lanriza.clean.entity.filewalk.sift.SiftNormalFunction;
import com.lanriza.clean.entity.garbage.AppSpecialtyChildGarbage;
import com.lanriza.clean.entity.garbage.AppSpecialtyGarbage;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.rule.Rule;
import com.lanriza.clean.entity.rule.RuleMatcher;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScannerAppSpecialtyGarbage extends BaseScanGarbage {

    /**
     * Needed by setChildInfo for strings and drawables, so doScanGarbage sets it before scanning.
     */
    Context mContext;
    List<ImInfo> imInfos;

    @Override
    public void doScanGarbage(ScanGarbageListener listener) {
        mContext = Utils.getApplicationByReflection();
        setListener(listener);
        long sTime = System.currentTimeMillis();
        // A null or empty list skips scanning, but onComplete below is still sent.
        imInfos = Config.get().getSocialAppList();

        if (imInfos != null && !imInfos.isEmpty()) {
            scanGarbages();
        }
        Logger.e("scan AppsSpecialty time:" + (System.currentTimeMillis() - sTime));
        listener.onComplete(getType());
    }

    private void scanGarbages() {
        if (imInfos.isEmpty()) {
            return;
        }
        // The first path of each app is walked with the tree from getTreeApi, and the rest with
        // the one from getTreeWithFileApi.
        IFileTree treeJavaApi = FileTree.getTreeApi(true);
        IFileTree treeAndroidApi = FileTree.getTreeWithFileApi(true);
        for (ImInfo imInfo : imInfos) {
            if (imInfo.isEnable()) {
                // doScan hands over the app's root paths and a map from each path to its rules,
                // and everything found under all paths of this app is gathered into one garbage.
                imInfo.getAppsRule().doScan((appPaths, pathRuleMap) -> {
                    List<AppSpecialtyChildGarbage> garbages = new ArrayList<>();
                    // Holds categories in first-seen order: garbageMap finds an existing child by
                    // category, and garbages keeps the same children as an ordered list for the
                    // parent.
                    Map<String, AppSpecialtyChildGarbage> garbageMap = new LinkedHashMap<>();
                    for (int i = 0; i < appPaths.size(); i++) {
                        // A final copy of i, so the anonymous sift function below can test whether
                        // it belongs to the first path.
                        final int index = i;
                        String rootPath = appPaths.get(i);
                        // Each path must have an entry in pathRuleMap, because a null list would
                        // fail in the rule loop below.
                        List<Rule> rules = pathRuleMap.get(rootPath);
                        List<ITreeSiftFunction> siftFs = new ArrayList<>();
                        // the first path is the app's own data dir, so its cache is sifted too
                        if (i == 0) {
                            ITreeSiftFunction cacheFun = null;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                cacheFun = new SiftAppsCacheFunction();
                            } else {
                                cacheFun = new SiftAppsCacheRFunction();
                            }
                            // Its category is "cache", matching the app-junk branch in
                            // setChildInfo.
                            cacheFun.setSiftCategory("cache");
                            siftFs.add(cacheFun);
                        }
                        for (Rule rule : rules) {
                            SiftNormalFunction siftFun = new SiftNormalFunction() {
                                @Override
                                public boolean isUnPassDirs(IFileTree fileTree, IFile fileInfo, Boolean isDirMatchState) {
                                    // Returns true only for a directory named exactly "cache"
                                    // under the first path; every other file or directory gets
                                    // false.
                                    if (index == 0 && fileInfo.isDirectory()) {
                                        String name = fileInfo.getName();
                                        if ("cache".equals(name)) {
                                            return true;
                                        }
                                    }
                                    return false;
                                }

                                @Override
                                public Boolean dirRun(IFileTree fileTree, IFile fileInfo, Boolean isDirMatchState) {
                                    // A true match state short-circuits to true without consulting
                                    // the rule, while a null or false state leaves the decision to
                                    // RuleMatcher for this directory and rule.
                                    if (isDirMatchState != null && isDirMatchState) {
                                        return true;
                                    }
                                    boolean flag = RuleMatcher.getInstance().match(fileInfo, rule);
                                    return flag;
                                }

                                @Override
                                public boolean run(IFileTree fileTree,
                                                   IFile fileInfo,
                                                   Boolean isChildrenMatchState) {
                                    // Same shortcut for entries: a true children match state
                                    // accepts the entry outright, otherwise RuleMatcher decides.
                                    if (isChildrenMatchState != null && isChildrenMatchState) {
                                        return true;
                                    }
                                    boolean flag = RuleMatcher.getInstance().match(fileInfo, rule);
                                    return flag;
                                }
                            };
                            // Each rule's function carries the rule name as its category,
                            // alongside "cache" for the cache function.
                            siftFun.setSiftCategory(rule.getName());
                            siftFs.add(siftFun);
                        }

                        // One callback per path, shared by all its sift functions. It reads
                        // getListener() without a null check, so a listener must be set, and it
                        // forwards plain and document files alike to onFileResult.
                        FileTreeCallback callback = new FileTreeCallback() {

                            @Override
                            public boolean isScanBreak() {
                                return getListener().isBreak();
                            }

                            @Override
                            public void onFileResult(WalkFile fileInfo, Object... objs) {
                                getListener().onFileResult(fileInfo);
                            }

                            @Override
                            public void onDocumentFileResult(WalkDocumentFile fileInfo, Object... objs) {
                                getListener().onFileResult(fileInfo);
                            }
                        };
                        // Callbacks are attached only after the list is complete, so the cache
                        // function and every rule function report through the same callback.
                        for (ITreeSiftFunction siftFunction : siftFs) {
                            siftFunction.setCallback(callback);
                        }
                        Map<String, List<IFile>> fileInfos = null;
                        if (i == 0) {
                            fileInfos = treeJavaApi.treesMap(rootPath,
                                    siftFs,
                                    new Object[0]);
                        } else {
                            fileInfos = treeAndroidApi.treesMap(rootPath,
                                    siftFs,
                                    new Object[0]);
                        }
                        // treesMap must return a non-null map, and its keys are the category
                        // strings passed to setChildInfo.
                        if (!fileInfos.isEmpty()) {
                            for (Map.Entry<String, List<IFile>> entry : fileInfos.entrySet()) {
                                String json = entry.getKey();
                                List<IFile> scanGarbages = entry.getValue();
                                // A category seen on an earlier path is merged: for example,
                                // "image" with 3 files on path 0 and 2 on path 1 gives one child
                                // whose data holds all 5.
                                if (!garbageMap.containsKey(json)) {
                                    AppSpecialtyChildGarbage child = new AppSpecialtyChildGarbage(scanGarbages);
                                    setChildInfo(json, child);
                                    garbageMap.put(json, child);
                                    garbages.add(child);
                                } else {
                                    AppSpecialtyChildGarbage child = garbageMap.get(json);
                                    child.getData().addAll(scanGarbages);
                                }
                            }
                        }
                    }
                    // Apps with no findings send nothing; otherwise the parent takes the app's
                    // name and icon from its ImInfo.
                    if (!garbages.isEmpty()) {
                        AppSpecialtyGarbage garbage = new AppSpecialtyGarbage(garbages);
                        garbage.setName(imInfo.getName());
                        garbage.setIcon(imInfo.getIcon());
                        getListener().onScanGarbage(garbage);
                    }
                });
            }

        }
    }

    /**
     * Every child is marked not cleanable. "cache" keeps its enabled state and gets the app-junk
     * label, while "download", "image", "video", "audio" and "thumb" are disabled and get their
     * own label and icon, "thumb" with a literal name and the photo icon. Any other category keeps
     * only its category and the not-cleanable flag.
     */
    private void setChildInfo(String category, AppSpecialtyChildGarbage garbage) {
        garbage.setCategory(category);
        garbage.setCleanable(false);
        if ("cache".equals(category)) {
            garbage.setName(mContext.getString(R.string.app_junks_files));
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_appclean_appjunks));
        } else if ("download".equals(category)) {
            garbage.setName(mContext.getString(R.string.download));
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_download));
        } else if ("image".equals(category)) {
            garbage.setName(mContext.getString(R.string.image));
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_photo));
        } else if ("video".equals(category)) {
            garbage.setName(mContext.getString(R.string.video));
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_video));
        } else if ("audio".equals(category)) {
            garbage.setName(mContext.getString(R.string.audio));
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_music));
        } else if ("thumb".equals(category)) {
            garbage.setName("thumbnail");
            garbage.setEnable(false);
            garbage.setIcon(mContext.getDrawable(R.drawable.ic_myfiles_photo));
        }
    }

    @Override
    public GarbageType getType() {
        return GarbageType.AppSpecial;
    }
}
