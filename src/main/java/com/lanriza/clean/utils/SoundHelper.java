/*
 * Plays two short sound effects through a single shared SoundPool. init must run first: it creates
 * the pool and loads chui.mp3 under key 0 and space_up.mp3 under key 1 from assets. The play
 * methods skip silently until their sound is loaded or while effects are switched off. After each
 * play, a runnable posted to BaseApplication 500 ms later clears isBusy.
 */
package com.lanriza.clean.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseArray;

import com.lanriza.kit.base.BaseApplication;

public class SoundHelper {
    /**
     * Eagerly created singleton, so every caller shares the pool, the loaded ids and the on/off
     * state.
     */
    private static final SoundHelper ourInstance = new SoundHelper();

    private boolean isBusy;

    /**
     * Maps key 0 and key 1 to the ids SoundPool.load returns; an empty key means that sound was
     * never loaded.
     */
    private SparseArray<Integer> soundId = new SparseArray<>();
    private SoundPool mSoundPool;
    private LocalMusicPlayer localMusicPlayer;

    private long mLastPlayMoveTimestamp;
    private boolean mEffectOff;

    public static SoundHelper getInstance() {
        return ourInstance;
    }

    private SoundHelper() {

    }

    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            isBusy = false;
        }
    };

    /**
     * Throws if an asset is missing or can't be opened; in that case the sounds not yet loaded
     * stay absent and their play methods do nothing.
     */
    public void init(Context context) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 this uses the older constructor: up to 4 streams on the system stream,
            // with quality argument 100; newer versions get 2 streams.
            mSoundPool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 100);
        } else {
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(2)
                    .build();
        }
        AssetFileDescriptor chuiFd = context.getAssets().openFd("chui.mp3");
        try {
            // Each descriptor is closed in finally, so it is released even if load throws.
            soundId.put(0, mSoundPool.load(chuiFd, 1));
        } finally {
            chuiFd.close();
        }
        AssetFileDescriptor spaceFd = context.getAssets().openFd("space_up.mp3");
        try {
            soundId.put(1, mSoundPool.load(spaceFd, 1));
        } finally {
            spaceFd.close();
        }

    }

    public void playChuiEffect() {
        // Calling this before init, or after a failed load, returns here instead of touching a
        // null pool.
        if (mEffectOff || soundId.get(0) == null) return;
        // Both volumes are 1, priority is 0, loop count 0 plays once, and rate 1 is normal speed.
        mSoundPool.play(soundId.get(0),
                1, 1, 0, 0, 1);
        BaseApplication.getInstance().postDelay(delayRunnable, 500);
    }

    public void playSpaceEffect() {
        if (mEffectOff || soundId.get(1) == null) return;
        mSoundPool.play(soundId.get(1),
                1, 1, 0, 0, 1);
        BaseApplication.getInstance().postDelay(delayRunnable, 500);
    }

    /**
     * Returns the new state, so true means effects are now off.
     */
    public boolean toggleEffect() {
        mEffectOff = !mEffectOff;
        return mEffectOff;
    }

    public void setEffectOff(boolean effectOff) {
        mEffectOff = effectOff;
    }


}
