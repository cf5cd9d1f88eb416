/*
 * Catalogue of known leftover directories on external storage, each pairing a display label with
 * an absolute path. The paths are built once, when the enum class is initialised, by appending a
 * fixed folder to the external storage root. They therefore do not follow later changes to that
 * root.
 */
package com.lanriza.clean.smasher;

import com.z048.common.utils.DirectoryUtils;

public enum GarbageCollectAD {
    GDT("GDT AD", DirectoryUtils.getExternalStorageDirectory() + "/GDTDOWNLOAD"),
    TENCENTTSF("Tencent TSF", DirectoryUtils.getExternalStorageDirectory() + "/tencent/msflogs"),
    TENCENTLOGIN("Tencent Wlogin", DirectoryUtils.getExternalStorageDirectory() + "/tencent/wtlogin"),
    CATFISH("Catfish AD", DirectoryUtils.getExternalStorageDirectory() + "/Catfish"),
    BD("BD AD", DirectoryUtils.getExternalStorageDirectory() + "/bddownload"),
    ALIWEB("Ali Web", DirectoryUtils.getExternalStorageDirectory() + "/.DataStorage"),
    TAOBAO("Tao bao", DirectoryUtils.getExternalStorageDirectory() + "/.UTSystemConfig"),
    TAOBAOPLUGIN("Tao bao Plugin", DirectoryUtils.getExternalStorageDirectory() + "/.com.taobao.dp"),;
    String name;
    String path;

    GarbageCollectAD(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /**
     * Returns the label, such as "GDT AD", while Enum's own name() still returns the constant
     * identifier "GDT".
     */
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

}
