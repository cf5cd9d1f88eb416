/*
 * Immutable record of one storage volume: its name, its path and whether it is the host storage.
 * Only the constructor sets the fields, and toString prints them labelled ScanPath.
 */
package com.lanriza.clean.entity.garbage;

public class Storage {
    String name;
    String path;
    boolean isHost;

    public Storage(String name, String path, boolean isHost) {
        this.name = name;
        this.path = path;
        this.isHost = isHost;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isHost() {
        return isHost;
    }

    @Override
    public String toString() {
        return "ScanPath{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", isHost=" + isHost +
                '}';
    }
}
