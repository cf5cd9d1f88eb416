/*
 * Lists scan categories as bit flags and defines composite categories whose values add several
 * base flags. It also looks up the localized display name of a base category from the
 * application's string resources.
 */
package com.lanriza.clean.entity.garbage;

import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseApplication;

public enum GarbageType {
    Cache(0x1),
    Uninstall(0x2),
    RootLogJunks(0x2000),
    Ad(0x4),
    Apk(0x8),
    Memory(0x10),
    AppSpecial(0x20),
    LargeFile(0x40),
    Download(0x80),
    RecycleBin(0x100),
    Photo(0x200),
    ScreenShots(0x400),
    Video(0x800),
    Audio(0x1000),
    RepeatFile(0x2000),
    /**
     * A composite may only reference constants declared above it, because enum constants are built
     * in declaration order. General adds up to 0x201F, Ai to 0x1EA, More to 0x1E08 and Latch_Other
     * to 0x200E.
     */
    General(Cache.getValue() + Uninstall.getValue() + RootLogJunks.getValue() +
            Ad.getValue() + Apk.getValue()+Memory.getValue()),
    Ai(AppSpecial.getValue() + LargeFile.getValue() + Apk.getValue() +
            Uninstall.getValue() + Download.getValue() +RecycleBin.getValue()),
    More(Apk.getValue()+Photo.getValue()+ScreenShots.getValue()+Video.getValue()+Audio.getValue()),

    Latch_Other(Uninstall.getValue() + RootLogJunks.getValue() +
            Ad.getValue() + Apk.getValue());


    private int value;

    GarbageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps the six base categories, Cache through Memory, to strings. Every other constant,
     * composites included, gets "", and a null type throws NullPointerException from the switch.
     */
    public static String getName(GarbageType type) {
        switch (type) {
            case Cache:
                return BaseApplication.getInstance().getString(R.string.app_junks_files);
            case Uninstall:
                return BaseApplication.getInstance().getString(R.string.residual_files);
            case RootLogJunks:
                return BaseApplication.getInstance().getString(R.string.cache_files);
            case Ad:
                return BaseApplication.getInstance().getString(R.string.ad_files);
            case Apk:
                return BaseApplication.getInstance().getString(R.string.obsolete_apk);
            case Memory:
                return BaseApplication.getInstance().getString(R.string.free_memory);


        }
        return "";
    }
}
