/*
 * Tracks the device's storage volumes and publishes their mount changes through one shared
 * LiveData instance. init registers a receiver for media broadcasts and fills a path-keyed map
 * from getUsbStateList, which picks one of three reflection-based readers by SDK level. On each
 * broadcast the receiver either re-reads the volume at the broadcast path and stores it, or drops
 * it from the map and marks it removed. It then posts that state, followed by null. getUsbList
 * returns the map's contents ordered by index, so init must run first for any data to appear.
 */
package com.z048.common.livedatas;

import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LiveData;

import com.z048.common.R;
import com.z048.common.utils.ReflectionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UsbLiveData extends LiveData<UsbLiveData.UsbState> {

    private static final String MOUNTS_FILE = "/proc/mounts";
    /**
     * Single shared instance, created lazily by getInstance; the constructor is private, so this
     * is the only way to obtain one.
     */
    private static UsbLiveData mPackageLiveData;
    /**
     * Set by the first init call; once it is non-null, later init calls do nothing, so the first
     * context passed is kept for the object's lifetime.
     */
    private Context mContext;
    private USBBroadcastReceiver usbReceiver;
    //路径到USB状态的缓存
    private Map<String, UsbState> mUsbStateMap = new ArrayMap<>();
    /**
     * Kept as a field only to build the registration in init; it matches the mount, unmount,
     * removed and bad-removal actions.
     */
    private IntentFilter mIntentFilter;


    private UsbLiveData() {
    }

    public static UsbLiveData getInstance() {
        if (mPackageLiveData == null) {
            mPackageLiveData = new UsbLiveData();
        }
        return mPackageLiveData;
    }

    /**
     * Scans /proc/mounts line by line and reports true as soon as any line contains devNodePath as
     * a substring; an unreadable file or read error is printed and yields false.
     */
    public static boolean isMounted(String devNodePath) {
        BufferedReader bufferedReader = null;
        boolean mounted = false;
        try {
            bufferedReader = new BufferedReader(new FileReader(MOUNTS_FILE));
            String readLine;
            while ((readLine = bufferedReader.readLine()) != null) {
                if (readLine.contains(devNodePath)) {
                    mounted = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return mounted;
    }

    /**
     * 初始化广播监听
     */
    public void init(Context context) {
        // This guard makes init idempotent: the receiver is registered and the map is seeded only
        // once.
        if (mContext == null) {
            mContext = context;
            usbReceiver = new USBBroadcastReceiver();
            mIntentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            // Priority 1000 asks the system to deliver these ordered media broadcasts to this
            // receiver early.
            mIntentFilter.setPriority(1000);
            //需要添加一个Scheme
            mIntentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            mIntentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
            mIntentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            // Media broadcasts carry the volume path as a file: URI, and an IntentFilter with
            // actions but no data scheme would not match intents that carry data.
            mIntentFilter.addDataScheme("file");
            mContext.registerReceiver(usbReceiver, mIntentFilter);
            // Seeds the cache with volumes already present, so getUsbList has content before any
            // broadcast arrives.
            List<UsbState> usbStateList = getUsbStateList();
            if (usbStateList != null && usbStateList.size() > 0) {
                for (UsbState usbState : usbStateList) {
                    if (usbState != null && usbState.path != null) {
                        // Keyed by absolute path, the same key the receiver later reads from the
                        // intent URI.
                        mUsbStateMap.put(usbState.path, usbState);
                    }
                }
            }
        }
    }

    /**
     * 根据系统版本获取U盘和SD卡列表
     */
    private List<UsbState> getUsbStateList() {
        try {
            // Chooses a reader by SDK level: for example, SDK 22 uses getVolumeList, SDK 23 or 24
            // uses getVolumes, and 25 or above uses getVolumeList with newer fallbacks.
            if (Build.VERSION.SDK_INT < 23) {
                return getApi22UsbStateList(mContext);
            } else if (Build.VERSION.SDK_INT <= 24) {
                return getApi23To24UsbStateList(mContext);
            } else {
                return getApi25To31UsbStateList(mContext);
            }
        } catch (Exception e) {
        }
        // Reached only when a reader throws; callers then see an empty list rather than an
        // exception.
        return Collections.emptyList();
    }

    /**
     * Reflects over StorageManager.getVolumeList and builds one UsbState per volume that is not in
     * the removed state. Any reflective failure is printed, and whatever was gathered before it is
     * returned.
     */
    private List<UsbState> getApi22UsbStateList(Context context) throws Exception {
        List<UsbState> deviceList = new ArrayList<>();
        StorageManager mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method volumeListMethod = StorageManager.class.getDeclaredMethod("getVolumeList");
            StorageVolume[] storageVolumes = (StorageVolume[]) volumeListMethod.invoke(mStorageManager);
            if (storageVolumes != null) {
                Method getVolumeStateMethod = null;
                Method getPathFileMethod = null;
                Method getLabelMethod = null;
                for (StorageVolume storageVolume : storageVolumes) {
                    // The three reflective Method objects are looked up on the first volume and
                    // reused for the rest, assuming all volumes share one class.
                    if (getPathFileMethod == null) {
                        getPathFileMethod = storageVolume.getClass().getDeclaredMethod("getPathFile");
                    }
                    if (getLabelMethod == null) {
                        getLabelMethod = storageVolume.getClass().getDeclaredMethod("getUserLabel");
                    }
                    if (getVolumeStateMethod == null) {
                        getVolumeStateMethod = storageVolume.getClass().getDeclaredMethod("getState");
                    }
                    ReflectionUtils.printObjectMethodsFields(storageVolume);
                    File file = (File) getPathFileMethod.invoke(storageVolume);
                    String label = (String) getLabelMethod.invoke(storageVolume);
                    String state = (String) getVolumeStateMethod.invoke(storageVolume);
                    // Uses usable space here, while the other two readers use free space.
                    long totalSize = file.getTotalSpace();
                    long availableSize = file.getUsableSpace();
                    UsbState usbState = new UsbState(context.getResources(), state, label, file.getAbsolutePath());
                    usbState.setTotalSize(totalSize);
                    usbState.setAvailableSize(availableSize);
                    if (!usbState.isRemoved()) {
                        deviceList.add(usbState);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceList;
    }

    /**
     * 获取23到24版本的USB状态列表
     */
    public static List<UsbState> getApi23To24UsbStateList(Context context) {
        List<UsbState> usbStateList = new ArrayList<>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumes = StorageManager.class.getDeclaredMethod("getVolumes");
            List volumes = (List) getVolumes.invoke(sm);
            for (int i = 0; i < volumes.size(); i++) {
                Object obj = volumes.get(i);
                ReflectionUtils.printObjectMethodsFields(obj);
                // Only volumes whose reflected type field is 0 or 1 are kept; all others are
                // skipped.
                int type = obj.getClass().getField("type").getInt(obj);
                if (type == 1 || type == 0) {
                    boolean isMounted = (boolean) obj.getClass().getDeclaredMethod("isMountedReadable").invoke(obj);
                    // Volumes that are not readable-mounted are skipped, which is why every entry
                    // below can be hard-coded as "mounted".
                    if (!isMounted) continue;
                    File file = (File) obj.getClass().getDeclaredMethod("getPath").invoke(obj);
                    long totalSize = file.getTotalSpace();
                    long freeSize = file.getFreeSpace();
                    String fsLabel = (String) obj.getClass().getDeclaredField("fsLabel").get(obj);
                    // If the filesystem label is empty, the volume's description is used as the
                    // display name instead.
                    if (TextUtils.isEmpty(fsLabel)) {
                        fsLabel = (String) obj.getClass().getDeclaredMethod("getDescription").invoke(obj);
                    }
                    UsbState usbState = new UsbState(context.getResources(), "mounted", fsLabel, file.getAbsolutePath());
                    usbState.setTotalSize(totalSize);
                    usbState.setAvailableSize(freeSize);
                    usbStateList.add(usbState);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usbStateList;
    }

    /**
     * 获取25到31版本的USB状态列表
     */
    private List<UsbState> getApi25To31UsbStateList(Context context) throws Exception {
        // Unlike the older readers, this adds every volume that has a path, including unmounted
        // ones; sizes are filled in only for mounted volumes. Reflection errors outside the inner
        // try blocks propagate to getUsbStateList.
        List<UsbState> deviceList = new ArrayList<>();
        //调用系统函数，拿到所有挂载设备的路径
        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Method volumeListMethod = mStorageManager.getClass().getMethod("getVolumeList");
        StorageVolume[] storageVolumes = (StorageVolume[]) volumeListMethod.invoke(mStorageManager);
        if (storageVolumes != null && storageVolumes.length > 0) {
            int sdkInit = Build.VERSION.SDK_INT;
            for (StorageVolume storageVolume : storageVolumes) {
                File file;
                String label;
                String state;
                ReflectionUtils.printObjectMethodsFields(storageVolume);
                try {
                    // Tries getPathFile first and falls back to getDirectory when the lookup or
                    // call throws; if both fail, the exception leaves this method.
                    Method method = storageVolume.getClass().getMethod("getPathFile");
                    file = (File) method.invoke(storageVolume);
                } catch (Exception e) {
                    // 新版本系统没有getPathFile，改用getDirectory
                    Method method = storageVolume.getClass().getMethod("getDirectory");
                    file = (File) method.invoke(storageVolume);
                    e.printStackTrace();
                }
                // A volume with no directory cannot be keyed by path, so it is skipped.
                if (file == null) continue;
                Method labelMethod = storageVolume.getClass().getMethod("getUserLabel");
                label = (String) labelMethod.invoke(storageVolume);
                Method stateMethod = storageVolume.getClass().getMethod("getState");
                state = (String) stateMethod.invoke(storageVolume);
                UsbState usb0State = new UsbState(context.getResources(), state, label, file.getAbsolutePath());
                long totalSize = 0;
                // On SDK 26 and above, the total comes from StorageStatsManager via the volume's
                // filesystem UUID. On SDK 25 it comes from the primary storage size.
                if (sdkInit >= 26) {
                    try {
                        Method uuidMedthod = storageVolume.getClass().getDeclaredMethod("getFsUuid");
                        String uuid = (String) uuidMedthod.invoke(storageVolume);
                        totalSize = getTotalSize(context, uuid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sdkInit >= 25) {
                    totalSize = (Long) StorageManager.class.getMethod("getPrimaryStorageSize").invoke(mStorageManager);
                }
                if (usb0State.isMounted()) {
                    // A zero total, for example when no branch above set it, falls back to the
                    // filesystem's reported total space.
                    if (totalSize == 0) {
                        totalSize = file.getTotalSpace();
                    }
                    long availableSize = file.getFreeSpace();
                    usb0State.setTotalSize(totalSize);
                    usb0State.setAvailableSize(availableSize);
                }
                deviceList.add(usb0State);
            }
        }
        return deviceList;
    }

    /**
     * 根据path获取对应的usb信息
     */
    private UsbState getUsbState(String path) {
        // Re-queries every volume on each call instead of reading the cache, so a freshly mounted
        // volume is found; a null path argument would throw on equals.
        List<UsbState> usbStateList = getUsbStateList();
        if (usbStateList == null || usbStateList.isEmpty()) {
            return null;
        }
        for (UsbState usbState : usbStateList) {
            if (usbState == null) {
                continue;
            }
            // Only an exact string match counts, unlike the substring test in isMounted.
            if (usbState.path != null && path.equals(usbState.path)) {
                return usbState;
            }
        }
        return null;
    }

    /**
     * 获取所有的usb列表
     */
    public Collection<UsbState> getUsbList() {
        List<UsbState> list = new ArrayList<>(mUsbStateMap.values());
        // Ascending by index, so internal storage (-2) comes first, then a volume named SDCARD
        // (-1), then all others (0).
        Collections.sort(list, (h1, h2) -> {
            Integer index = h1.index;
            return index.compareTo(h2.index);
        });
        return list;
    }

    /**
     * Asks StorageStatsManager for the total bytes of the volume with this UUID; an empty UUID
     * means the default internal volume. The listed errors return -1.
     */
    public static long getTotalSize(Context context, String fsUuid) {
        try {
            StorageStatsManager storageStatsManager = context.getSystemService(StorageStatsManager.class);
            UUID uuid;
            if (TextUtils.isEmpty(fsUuid)) {
                uuid = StorageManager.UUID_DEFAULT;
            } else {
                uuid = UUID.fromString(fsUuid);
            }
            return storageStatsManager.getTotalBytes(uuid);
        } catch (NoSuchFieldError | NoClassDefFoundError | NullPointerException | IOException e) {

            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Snapshot of one volume: path, display name, state string and sizes. Index is used only to
     * order getUsbList.
     */
    public static class UsbState {

        String state;
        boolean isInternalStorage;
        private long availableSize;
        private String name;
        private String path;
        private long totalSize;
        boolean isSdcard;
        private int index;

        /**
         * Sets only the name; path and state stay null, so isMounted and isRemoved both return
         * false.
         */
        public UsbState(String nousb) {
            this.name = nousb;
        }

        public UsbState(Resources resources, String state, String name, String path) {
            this.path = path;
            this.name = name;
            this.state = state;
            // Internal storage is recognised purely by this exact path.
            isInternalStorage = "/storage/emulated/0".equals(path);
            isSdcard = "SDCARD".equalsIgnoreCase(name);
            // Empty or literal "null" names are replaced with a localized label only for internal
            // storage; any other unnamed volume keeps its name.
            if (TextUtils.isEmpty(name) || "null".equalsIgnoreCase(name)) {
                if (isInternalStorage) {
                    this.name = resources.getString(R.string.internal_share_storage);
                }
            } else if (isSdcard) {
                this.name = resources.getString(R.string.sdcard);
                // A volume named SDCARD in any case gets a localized name and sorts just after
                // internal storage.
                index = -1;
            }
            if (isInternalStorage) {
                // Applied after the name checks, so internal storage always gets -2, even if it is
                // also named SDCARD.
                index = -2;
            }
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        /**
         * Compares the state with the "mounted" state string; any other value, or null, counts as
         * not mounted.
         */
        public boolean isMounted() {
            return "mounted".equals(state);
        }

        public boolean isRemoved() {
            return "removed".equals(state);
        }

        public boolean isInternalStorage() {
            return isInternalStorage;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public void setMounted() {
            this.state = "mounted";
        }

        public void setRemoved() {
            // Used by the receiver on unmount or removal, so observers see a removed state rather
            // than a deleted entry.
            this.state = "removed";
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public long getAvailableSize() {
            return availableSize;
        }

        public void setAvailableSize(long availableSize) {
            this.availableSize = availableSize;
        }

        @Override
        public String toString() {
            return "UsbState{" +
                    "名称='" + name + '\'' +
                    ",路径='" + path + '\'' +
                    ", 是否挂载=" + isMounted() +
                    '}';
        }

        public boolean isSdcard() {
            return isSdcard;
        }
    }

    /**
     * Inner class so it can update the outer map and call setValue; onReceive runs on the main
     * thread, as setValue requires.
     */
    public class USBBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The path from the file: URI is the map key for both the mount and the removal
            // branches.
            String path = intent.getData().getPath();
            /**
             * 挂载成功的广播
             */
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                if (!TextUtils.isEmpty(path)) {
                    // A mount replaces any cached entry for this path with a freshly read state,
                    // and is published only if the re-query finds that path.
                    UsbState usbState = getUsbState(path);
                    if (usbState != null) {
                        mUsbStateMap.put(path, usbState);
                        setValue(usbState);
                    }
                }
            } else {
                // Every non-mount action (unmount, removal, bad removal) takes this branch; paths
                // not in the cache publish nothing.
                if (mUsbStateMap.containsKey(path)) {
                    UsbState usbState = mUsbStateMap.remove(path);
                    if (usbState != null) {
                        usbState.setRemoved();
                        setValue(usbState);
                    }
                }
            }
            // Runs after any publish, so the last stored value is null and observers that become
            // active later are not replayed a stale event. UsbObserver ignores this null.
            setValue(null);
        }

    }
}
