/*
 * A singleton that runs file scans, app listing and APK export, and picks file icons. Scans and
 * copies run on RxJava io threads, and their results reach callers on the Android main thread. One
 * full scan result can be cached in mFileCollecters by init or scanFiles(); scanFiles(consumer)
 * hands it out once and then drops it. Concurrent export tasks share exportCount and exportList,
 * and change them only through the synchronized exportDone. The icon helpers cache each chosen
 * drawable on the file object, so later lookups return it at once.
 */
package com.lanriza.clean.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanriza.clean.CustomApplication;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.filewalk.sift.SiftApkFunction;
import com.lanriza.clean.entity.garbage.ApkInfo;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.LargeFileType;
import com.lanriza.clean.entity.garbage.scan.ScanGarbageListener;
import com.lanriza.clean.entity.mediacollecter.FileFormat;
import com.lanriza.clean.entity.mediacollecter.FileScanner;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.smasher.Traverser;
import com.lanriza.clean.utils.FileUtils;
import com.lanriza.clean.utils.PackageUtil;
import com.lanriza.clean.widget.GlideRequestOptionMgr;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.livedatas.SingleLiveData;
import com.z048.common.utils.DirectoryUtils;
import com.z048.common.utils.GlideManager;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileDataProvider {


    /**
     * Starts a background scan only when no result is cached. A second call made before the first
     * scan finishes still sees null and starts another scan.
     */
    public void init() {
        if (mFileCollecters == null) {
            scanFiles();
        }
    }

    private static class SingletonHolder {
        private static final FileDataProvider DEFAULT_MANAGER = new FileDataProvider();
    }

    public static FileDataProvider get() {
        return SingletonHolder.DEFAULT_MANAGER;
    }

    /**
     * Written only on the main thread, when a scan started by scanFiles() completes. It is set
     * back to null after scanFiles(consumer) hands it out.
     */
    List<ICollecter<WalkFile>> mFileCollecters;


    /**
     * Runs a full scan on an io thread and stores the result on the main thread, replacing any
     * earlier cache.
     */
    public void scanFiles() {
        Observable.just("").map(t -> {
            FileScanner mScanner = new FileScanner();
            return mScanner.scannFiles();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileCollecters -> {
                    mFileCollecters = fileCollecters;
                });
    }

    /**
     * A null or empty cache is treated the same way: a fresh scan runs, and its result goes to the
     * consumer without being cached. A filled cache is passed to the consumer right away on the
     * calling thread, then cleared, so the next call scans again.
     */
    public void scanFiles(Consumer<? super List<ICollecter<WalkFile>>> consumer) {
        if (mFileCollecters == null || mFileCollecters.isEmpty())
            Observable.just(true).map(t -> {
                FileScanner mScanner = new FileScanner();
                return mScanner.scannFiles();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer);
        else {
            try {
                consumer.accept(mFileCollecters);
                // Clearing after the hand-off means each cached result is delivered to at most one
                // consumer.
                mFileCollecters = null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Each call builds a new FileScanner for a single type; the result is not cached.
     */
    public void scanSingleFiles(FileType type, Consumer<? super ICollecter<WalkFile>> consumer) {
        Observable.just("").map(t -> {
            FileScanner mScanner = new FileScanner();
            return mScanner.scannSingleFiles(type);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * The directory, type and listener are passed straight to FileScanner.scannFiles, and the
     * result goes only to this consumer.
     */
    public void scanSingleFiles(String dir, FileType type, Consumer<? super ICollecter<WalkFile>> consumer, ScanGarbageListener listener) {
        Observable.just("").map(t -> {
            FileScanner mScanner = new FileScanner();
            return mScanner.scannFiles(dir, type, listener);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }


    /**
     * Computed once when the class loads. The trailing slash lets export names be appended
     * directly.
     */
    public static final String EXPORTED_APK_PATH = DirectoryUtils.getExternalStorageDirectory() + "/DcApksEx/";


    /**
     * Walks the export folder on an io thread and wraps each matched file in an ApkInfo named
     * after the file. An empty folder yields an empty list.
     */
    public void getExporteds(Consumer<? super List<ApkInfo>> consumer) {
        Observable.just(true).map(t -> {
            List<ApkInfo> list = new ArrayList<>();
            List<WalkFile> walkFiles = FileTree.getTreeWithFileApi(false).trees(EXPORTED_APK_PATH, new SiftApkFunction(() -> false));
            if (!walkFiles.isEmpty()) {
                for (int i = 0; i < walkFiles.size(); i++) {
                    ApkInfo apkInfo = new ApkInfo(walkFiles.get(i));
                    apkInfo.setName(walkFiles.get(i).getName());
                    list.add(apkInfo);
                }
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Runs on the calling thread. Each launcher activity gives one entry, so a package with two
     * launcher activities appears twice. The app's own entry is pulled out and put first, and the
     * rest are sorted by name.
     */
    public List<ApkInfo> getApkInfos() {
        Context mContext = BaseApplication.getInstance();
        String pkgName = mContext.getPackageName();
        PackageManager mPackageManager = mContext.getPackageManager();
        Intent mIntent = new Intent(Intent.ACTION_MAIN, null);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> mResolveInfoList = mPackageManager.queryIntentActivities(mIntent, 0);
        List<ApkInfo> mApkInfoList = new ArrayList();
        ApkInfo selfInfo = null;
        for (int i = 0; i < mResolveInfoList.size(); i++) {
            ResolveInfo mResolveInfo = mResolveInfoList.get(i);
            String packageName = mResolveInfo.activityInfo.packageName;

            PackageInfo packageInfo = null;
            try {
                packageInfo = mPackageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A package that cannot be found by the time it is looked up is skipped.
                continue;
            }
            // Non-system apps can always be exported. System apps can be exported only when
            // canbeExport finds no precompiled odex next to the APK.
            boolean canbeExport = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ? true : canbeExport(packageInfo.applicationInfo.sourceDir);
            if (canbeExport) {
                ApkInfo apkInfo = new ApkInfo();
                apkInfo.setPkgName(packageName);
                apkInfo.setIcon(mResolveInfo.loadIcon(mPackageManager));
                apkInfo.setName(mResolveInfo.loadLabel(mPackageManager).toString());
                if (!pkgName.equals(mResolveInfo.activityInfo.packageName)) {
                    mApkInfoList.add(apkInfo);
                } else {
                    selfInfo = apkInfo;
                }
            }
        }
        // Names are compared ignoring case, and ties are broken case-sensitively. For "apple",
        // "Banana" and "Apple" the order is Apple, apple, Banana.
        Collections.sort(mApkInfoList, new Comparator<ApkInfo>() {
            @Override
            public int compare(ApkInfo apkInfo1, ApkInfo apkInfo2) {
                int ret = String.CASE_INSENSITIVE_ORDER.compare(apkInfo1.getName(), apkInfo2.getName());
                if (ret == 0) {
                    ret = apkInfo1.getName().compareTo(apkInfo2.getName());
                }
                return ret;
            }
        });
        if (selfInfo != null) {
            mApkInfoList.add(0, selfInfo);
        }
        return mApkInfoList;
    }


    /**
     * exportCount starts at the list size plus one and drops by one for each skipped entry, unknown
     * package, finished or failed copy, and once after the loop. The list is posted when the count
     * reaches zero. Each copy runs as its own
     * io task, so exportList fills in completion order, not input order.
     */
    public void exportApps(List<ApkInfo> apkInfos, SingleLiveData<List<WalkFile>> data) {
        PackageManager mPackageManager = BaseApplication.getInstance().getPackageManager();
        // The extra one keeps the count above zero until the loop has scheduled every copy, so a
        // fast copy cannot post a partial list. With two apps the count starts at 3, the two
        // copies bring it to 1, and the call after the loop brings it to 0 and posts. An empty
        // input starts at 1, and the final call posts an empty list.
        exportCount = apkInfos.size() + 1;
        exportList = new ArrayList<WalkFile>();
        for (int i = 0; i < apkInfos.size(); i++) {
            ApkInfo apkInfo = apkInfos.get(i);
            // Entries that are not cleanable are counted out at once, so they still bring the
            // count down.
            if (!apkInfo.isCleanable()) {
                exportDone(null, data);
            } else {
                String pkgName = apkInfo.getPkgName();
                // Both the package lookup and the copy run on the io thread, so the loop itself
                // never blocks.
                Observable.create(emitter -> {
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = mPackageManager.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            if (packageInfo != null) {
                                String from = packageInfo.applicationInfo.sourceDir;
                                String appName = apkInfo.getName();
                                // For an app named Notes with versionName 2.1, the target is
                                // DcApksEx/Notes_2.1.apk. Exporting the same version again writes
                                // to the same path.
                                String to = EXPORTED_APK_PATH + appName + "_" + packageInfo.versionName + ".apk";
                                export(from, to, appName, data);
                            } else {
                                exportDone(null, data);
                            }

                        }
                )
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
        }
        exportDone(null, data);

    }


    /**
     * Reset by each exportApps call, and changed afterwards only inside the synchronized
     * exportDone.
     */
    int exportCount;
    List<WalkFile> exportList;

    /**
     * Synchronized on the singleton, so the decrement and the list add from separate io threads
     * cannot interleave. When data is null the count still falls, but nothing is posted or
     * scanned.
     */
    private synchronized void exportDone(WalkFile walkFile, SingleLiveData<List<WalkFile>> data) {
        exportCount--;
        if (walkFile != null && exportList != null) {
            exportList.add(walkFile);
        }
        // Only the call that brings the count to zero posts the list. It then asks the media
        // scanner to index the new files so other apps can see them.
        if (exportCount == 0 && data != null) {
            data.postValue(exportList);
            String[] paths = new String[exportList.size()];
            for (int i = 0; i < exportList.size(); i++) {
                paths[i] = exportList.get(i).getPath();
            }
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), paths, null, null);
        }
    }

    /**
     * Close errors are ignored, because by this point the copy has already been counted as done or
     * failed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    // 系统应用若已被预编译为 odex，则无法导出
    private boolean canbeExport(String oriPath) {
        // For /system/app/Foo/Foo.apk this checks /system/app/Foo.odex,
        // /system/app/Foo/oat/arm/Foo.odex and /system/app/Foo/oat/arm64/Foo.odex. Any one of them
        // existing makes the app unexportable.
        String orignaldir = new File(oriPath).getParent();
        String ordName = new File(oriPath).getName();
        // The file name must contain ".apk". Otherwise indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        ordName = ordName.substring(0, ordName.indexOf(apkFormat));
        String odexPath = new File(orignaldir).getParent() + "/" + ordName + odex;
        String p32 = orignaldir + "/" + oat32 + "/" + ordName + odex;
        String p64 = orignaldir + "/" + oat64 + "/" + ordName + odex;

        boolean ret = new File(odexPath).exists();
        boolean r1 = new File(p32).exists();
        boolean r2 = new File(p64).exists();

        return !ret && !r1 && !r2;
    }

    final String apkFormat = ".apk";
    final String odex = ".odex";
    final String oat32 = "oat/arm";
    final String oat64 = "oat/arm64";


    /**
     * Recreates the target file, then copies the source APK into it. Any exception is logged and
     * the copy is counted out.
     */
    private void export(String from, String to, String appName, SingleLiveData<List<WalkFile>> data) {
        FileInputStream finput = null;
        FileOutputStream foutput = null;
        try {
            // The export folder is created on the first export, including any missing parents.
            if (!new File(EXPORTED_APK_PATH).exists()) {
                new File(EXPORTED_APK_PATH).mkdirs();
            }
            WalkFile walkFile = new WalkFile(to);
            // An existing file at the target goes through WalkFile.clean before a new empty file
            // is created.
            if (walkFile.exists()) {
                walkFile.clean();
            }

            walkFile.getData().createNewFile();

            finput = new FileInputStream(new File(from));
            foutput = new FileOutputStream(walkFile.getData());

            FileChannel iChannel = finput.getChannel();
            FileChannel oChannel = foutput.getChannel();

            // 每次最多复制 1MB
            while (iChannel.position() != iChannel.size()) {
                // The chunk is whatever remains or 1 MB, whichever is smaller, so a 2.5 MB APK
                // goes over in chunks of 1 MB, 1 MB and 0.5 MB.
                long offset = (iChannel.size() - iChannel.position()) < (1024 * 1024) ? (iChannel.size() - iChannel.position()) : (1024 * 1024);
                iChannel.transferTo(iChannel.position(), offset, oChannel);
                // transferTo with an explicit position does not move the channel's own position,
                // so it is advanced by hand; without this the loop would never end.
                iChannel.position(iChannel.position() + offset);
            }

            // The channels are closed before exportDone, so the file is complete when it is
            // counted. The streams are closed again in finally.
            iChannel.close();
            oChannel.close();
            Logger.d("export successfully...");
            exportDone(walkFile, data);

        } catch (Exception e) {
            Logger.d("e>========>" + e.getMessage() + ",t>>" + to);
            // A failed copy is still counted out, with null, so the count can reach zero and the
            // list is posted without it.
            exportDone(null, data);
        } finally {
            closeQuietly(finput);
            closeQuietly(foutput);
        }
    }


    /**
     * Returns the cache as it is, which may be null, and does not clear it the way
     * scanFiles(consumer) does.
     */
    public List<ICollecter<WalkFile>> getFileCollecters() {
        return mFileCollecters;
    }

    /**
     * Types without a dedicated icon, including any added later, fall back to the generic app-junk
     * icon.
     */
    public static int adaptGarbageTypeIcon(GarbageType type) {
        if (type == GarbageType.Uninstall) {
            return R.drawable.ic_appclean_residual;
        } else if (type == GarbageType.Ad) {
            return R.drawable.ic_appclean_ad;
        } else if (type == GarbageType.Apk) {
            return R.drawable.ic_appclean_apk;
        } else if (type == GarbageType.RootLogJunks) {
            return R.drawable.ic_appclean_cached;
        }
        return R.drawable.ic_appclean_appjunks;
    }

    /**
     * Types without a dedicated icon fall back to the generic files icon.
     */
    public static int adaptLargeIcon(LargeFileType type) {
        if (type == LargeFileType.VIDEO) {
            return R.drawable.ic_myfiles_video;
        } else if (type == LargeFileType.IMAGE) {
            return R.drawable.ic_myfiles_photo;
        } else if (type == LargeFileType.AUDIO) {
            return R.drawable.ic_myfiles_music;
        } else if (type == LargeFileType.APK) {
            return R.drawable.ic_myfiles_app;
        } else if (type == LargeFileType.BACKUP) {
            return R.drawable.ic_backup;
        }
        return R.drawable.ic_myfiles_files;
    }

    /**
     * The mime type comes from the argument, or is guessed from the path when the argument is
     * empty. Image, video and audio are matched by substring. Anything else is looked up by exact
     * extension in FileFormat, and the unknown icon is returned when nothing matches.
     */
    public int getIconResId(IFile walkFile, String mime) {
        int iconRes = R.drawable.ic_format_unknow;
        String mimeType = TextUtils.isEmpty(mime) ? FileUtils.getMIMEType(walkFile.getPath()) : mime;
        if (mimeType.contains("image")) {
            iconRes = R.drawable.ic_format_image;
        } else if (mimeType.contains("video")) {
            iconRes = R.drawable.ic_format_video;
        } else if (mimeType.contains("audio")) {
            iconRes = R.drawable.ic_format_music;
        } else {
            String fileFormt = Traverser.getFileFormat(walkFile.getPath());
            if (!TextUtils.isEmpty(fileFormt)) {
                for (int i = 0; i < FileFormat.values().length; i++) {
                    if (fileFormt.equals(FileFormat.values()[i].getFormat())) {
                        return FileFormat.values()[i].getIcon();
                    }
                }
            }
        }
        return iconRes;
    }


    /**
     * Returns the drawable already cached on the file when there is one. This has no image or
     * video branch, so those files go through the format lookup. The chosen drawable is cached on
     * the file, so later calls return the same object.
     */
    public Drawable getIcon(WalkFile walkFile, String mime) {
        Drawable mDrawable = null;
        if (walkFile.getIcon() != null) {
            return walkFile.getIcon();
        }
        File file = walkFile.getData();
        String mimeType = TextUtils.isEmpty(mime) ? FileUtils.getMIMEType(file.getPath()) : mime;
        if (mimeType.contains("audio")) {
            mDrawable = CustomApplication.getInstance().getResources().getDrawable(R.drawable.ic_format_music);
        } else {
            String format = Traverser.getFileFormat(file.getPath());
            if (!TextUtils.isEmpty(format)) {
                for (int i = 0; i < FileFormat.values().length; i++) {
                    if (format.equals(FileFormat.values()[i].getFormat())) {
                        mDrawable = CustomApplication.getInstance().getResources().getDrawable(FileFormat.values()[i].getIcon());
                        break;
                    }
                }
            }
        }
        if (mDrawable == null) {
            mDrawable = CustomApplication.getInstance().getResources().getDrawable(R.drawable.ic_format_unknow);
        }
        walkFile.setIcon(mDrawable);
        return mDrawable;
    }

    public void setIcon(ImageView icon, IFile walkFile) {
        // The scale type is reset on every call, so a reused view does not keep the CENTER_CROP
        // set for an earlier image.
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        if (walkFile.getIcon() != null) {
            icon.setImageDrawable(walkFile.getIcon());
            return;
        }
        // A missing file leaves the view unchanged and caches nothing.
        if (!walkFile.exists()) {
            return;
        }
        if (walkFile.isDirectory()) {
            Drawable mDrawable = icon.getContext().getResources().getDrawable(R.drawable.ic_myfiles_folder);
            icon.setImageDrawable(mDrawable);
            walkFile.setIcon(mDrawable);
            return;
        }

        String mimeType = walkFile.getMimeType();


        if (TextUtils.isEmpty(mimeType)) {
            mimeType = FileUtils.getMIMEType(walkFile.getPath());
        }
        // Images and video are loaded by Glide with a type-specific placeholder. These thumbnails
        // are not cached on the file, so each call loads them again.
        if (mimeType.contains("image") || mimeType.contains("video")) {
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideManager.displayImage(icon, walkFile.getData(),
                    GlideRequestOptionMgr.get().getRequestOptionSmall(mimeType.contains("video") ? R.drawable.ic_format_video : R.drawable.ic_format_image));

        } else if ("application/vnd.android.package-archive".equals(mimeType)) {
            // APK icons need the archive parsed, so they load asynchronously and the view is
            // filled later.
            loadApkIcon(walkFile, icon);
        } else {
            Drawable mDrawable = null;
            if (mimeType.contains("audio")) {
                mDrawable = icon.getContext().getResources().getDrawable(R.drawable.ic_format_music);
            } else {
                String format = Traverser.getFileFormat(walkFile.getPath());
                if (!TextUtils.isEmpty(format)) {
                    for (int i = 0; i < FileFormat.values().length; i++) {
                        if (format.equals(FileFormat.values()[i].getFormat())) {
                            mDrawable = icon.getContext().getResources().getDrawable(FileFormat.values()[i].getIcon());
                            break;
                        }
                    }
                }
            }
            if (mDrawable == null) {
                mDrawable = icon.getContext().getResources().getDrawable(R.drawable.ic_format_unknow);
            }
            walkFile.setIcon(mDrawable);
            icon.setImageDrawable(mDrawable);
        }

    }

    /**
     * The drawable is set only if the view is still attached to a window when loading finishes.
     */
    void loadApkIcon(IFile walkFile, ImageView icon) {

        Observable.just("").map(t -> {

            return loadDrawable(walkFile);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Drawable t) -> {
            if (icon != null && icon.isAttachedToWindow()) {
                icon.setImageDrawable(t);
            }
        });
    }

    /**
     * Parses the archive and takes its icon from PackageUtil's AppSnippet, but only for WalkFile
     * instances. In every other case it uses the generic app icon, and it caches the result on the
     * file either way.
     */
    Drawable loadDrawable(IFile walkFile) {
        Context context = BaseApplication.getInstance();
        PackageInfo packageinfo = context.getPackageManager().getPackageArchiveInfo(walkFile.getPath(), PackageManager.GET_ACTIVITIES);
        Drawable mDrawable = null;
        if (packageinfo != null && walkFile instanceof WalkFile) {
            final ApplicationInfo appInfo = packageinfo.applicationInfo;
            PackageUtil.AppSnippet appSnippet = PackageUtil.getAppSnippet(
                    BaseApplication.getInstance(), appInfo, (File) walkFile.getData());

            mDrawable = appSnippet != null ? appSnippet.icon : BaseApplication.getInstance().getResources().getDrawable(R.drawable.ic_format_app);

        }
        if (mDrawable == null) {
            mDrawable = context.getDrawable(R.drawable.ic_format_app);
        }
        walkFile.setIcon(mDrawable);
        return mDrawable;
    }

    class MediaObserver extends ContentObserver {


        public MediaObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Logger.d("selfChange==" + selfChange + " ,uri==" + uri.toString());
        }
    }

    public void startNotify() {
    }

    /**
     * Accepts only files that are not hidden; the one static instance is shared by all users.
     */
    public static FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            return !pathname.isHidden();
        }
    };

}
