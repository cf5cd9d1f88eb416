/*
 * Builds a list of storage volumes from the paths DirectoryUtils reports and remembers which one
 * is the host, falling back to the default external storage directory.
 */
package com.lanriza.clean.entity.garbage;

import android.content.Context;

import com.z048.common.utils.DirectoryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StrorageMgr {

    List<Storage> storageList = new ArrayList<>();
    Storage hostStorage;

    /**
     * Rebuilds storageList, replacing entries already there, such as the default one added by
     * getInstance().
     */
    public void getMounts(Context context) {
        storageList.clear();
        String defHost = DirectoryUtils.getExternalStorageDirectory();
        final List<String> sdCardPaths = DirectoryUtils.getAllSdPaths(context);
        // With no reported paths, only the default host entry is added and hostStorage is left
        // untouched.
        if (sdCardPaths == null || sdCardPaths.isEmpty()) {
            Storage storage = new Storage("0", defHost, true);
            storageList.add(storage);
        } else {
            for (int index = 0; index < sdCardPaths.size(); index++) {
                String thispath = sdCardPaths.get(index);
                if (new File(thispath).exists()) {
                    // Names the volume after its last path segment, so "/storage/sdcard1" becomes
                    // "sdcard1". The volume is the host only if its path equals the default
                    // exactly.
                    final String volumName = thispath.substring(thispath.lastIndexOf("/") + 1);
                    Storage storage = new Storage(volumName, thispath, defHost.equals(thispath));
                    storageList.add(storage);
                }
            }

            boolean hashost = false;
            // If several entries are hosts, the last one wins.
            for (Storage storage : storageList) {
                if (storage.isHost()) {
                    hashost = true;
                    hostStorage = storage;
                }
            }
            // Without a matching host, the default is inserted first but hostStorage keeps its
            // earlier value.
            if (!hashost) {
                Storage storage = new Storage("0", defHost, true);
                storageList.add(0, storage);
            }
        }
    }

    public Storage getHostStorage() {
        if (hostStorage == null) {
            getDefault();
        }
        return hostStorage;
    }

    public List<Storage> getStorageList() {
        return storageList;
    }

    /**
     * Creates a new manager on every call, already holding the default host entry.
     */
    public static StrorageMgr getInstance() {
        StrorageMgr strorageMgr = new StrorageMgr();
        strorageMgr.getDefault();
        return strorageMgr;
    }

    /**
     * Appends to storageList on every call, so repeated calls add duplicate host entries.
     */
    public void getDefault() {
        String defHost = DirectoryUtils.getExternalStorageDirectory();
        hostStorage = new Storage("0", defHost, true);
        storageList.add(hostStorage);
    }
}
