package com.lanriza.clean.entity;

import java.io.Serializable;

/**
 * Record of an app freed by memory acceleration, kept in the saved map keyed by package name.
 */
public class FreeMemoryApp implements Serializable {
    String pkg;
    String name;
    /**
     * Time in milliseconds the app was last freed.
     */
    long lastFreed;

    public FreeMemoryApp(String pkg) {
        this.pkg = pkg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastFreed() {
        return lastFreed;
    }

    public void setLastFreed(long lastFreed) {
        this.lastFreed = lastFreed;
    }
}
