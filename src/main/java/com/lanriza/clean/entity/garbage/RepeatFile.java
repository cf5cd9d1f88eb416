/*
 * Holds a file's path, package name and a size given at construction. The size is never read again
 * from disk.
 */
package com.lanriza.clean.entity.garbage;

public class RepeatFile {
    private String path;
    private String packageName;
    private long fileSize;

    public RepeatFile(String path, String packageName, long size) {
        this.path = path;
        this.packageName = packageName;
        this.fileSize = size;
    }

    public String getPath() {
        return path;
    }
    public String getPackageName() {
        return packageName;
    }
    public long getFileSize() {
        return fileSize;
    }
}
