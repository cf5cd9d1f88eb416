package com.lanriza.clean.entity.garbage.scan;

/**
 * One app data folder queued for the cache scan: the package, its folder path, and the storage
 * volume and root path the folder lies on.
 */
public class ScannerCachePoint {
    private final String pkg;
    private final String path;
    private final String volumeName;
    private final String storagePath;

    public ScannerCachePoint(String pkg, String path, String volumeName, String storagePath) {
        this.pkg = pkg;
        this.path = path;
        this.volumeName = volumeName;
        this.storagePath = storagePath;
    }

    public String getPkg() {
        return pkg;
    }

    public String getPath() {
        return path;
    }
}
