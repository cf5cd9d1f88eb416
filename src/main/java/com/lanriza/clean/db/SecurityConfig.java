/*
 * Holds one record of six boolean switches keyed by a nullable Long id, paired as ignore and
 * restore flags for overcharging, USB and Wi-Fi. Values come in through the all-arguments
 * constructor or the per-field setters and go out through getIs-prefixed getters. Nothing here
 * reads or acts on the flags, and the no-argument constructor leaves every flag false and the id
 * null.
 */
package com.lanriza.clean.db;

public class SecurityConfig {

    /**
     * Boxed Long, so it stays null until set. It is package-private, unlike the flags, so code in
     * the same package can reach it directly.
     */
    Long id;

    private boolean isOverchargingIgnore;

    private boolean isUsbIgnore;

    private boolean isWifiIgnore;

    private boolean isOverchargingRestore;

    private boolean isUsbRestore;

    private boolean isWifiRestore;

    /**
     * Argument order matters: the three ignore flags come first, then the three restore flags,
     * each in overcharging, USB, Wi-Fi order. Swapping two booleans still compiles.
     */
    public SecurityConfig(Long id, boolean isOverchargingIgnore, boolean isUsbIgnore, boolean isWifiIgnore, boolean isOverchargingRestore, boolean isUsbRestore, boolean isWifiRestore) {
        this.id = id;
        this.isOverchargingIgnore = isOverchargingIgnore;
        this.isUsbIgnore = isUsbIgnore;
        this.isWifiIgnore = isWifiIgnore;
        this.isOverchargingRestore = isOverchargingRestore;
        this.isUsbRestore = isUsbRestore;
        this.isWifiRestore = isWifiRestore;
    }

    public SecurityConfig() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsOverchargingIgnore() {
        return this.isOverchargingIgnore;
    }

    public void setIsOverchargingIgnore(boolean isOverchargingIgnore) {
        this.isOverchargingIgnore = isOverchargingIgnore;
    }

    public boolean getIsUsbIgnore() {
        return this.isUsbIgnore;
    }

    public void setIsUsbIgnore(boolean isUsbIgnore) {
        this.isUsbIgnore = isUsbIgnore;
    }

    public boolean getIsWifiIgnore() {
        return this.isWifiIgnore;
    }

    public void setIsWifiIgnore(boolean isWifiIgnore) {
        this.isWifiIgnore = isWifiIgnore;
    }

    public boolean getIsOverchargingRestore() {
        return this.isOverchargingRestore;
    }

    public void setIsOverchargingRestore(boolean isOverchargingRestore) {
        this.isOverchargingRestore = isOverchargingRestore;
    }

    public boolean getIsUsbRestore() {
        return this.isUsbRestore;
    }

    public void setIsUsbRestore(boolean isUsbRestore) {
        this.isUsbRestore = isUsbRestore;
    }

    public boolean getIsWifiRestore() {
        return this.isWifiRestore;
    }

    public void setIsWifiRestore(boolean isWifiRestore) {
        this.isWifiRestore = isWifiRestore;
    }
}
