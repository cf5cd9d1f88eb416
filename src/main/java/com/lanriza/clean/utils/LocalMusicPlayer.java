/*
 * Plays app asset files through one MediaPlayer. play stops and resets the player, loads the asset
 * at the given path and prepares it asynchronously; onPrepared then starts playback and forwards
 * to the listener set through setOnPrepared. The looping flag is kept in a field and reapplied
 * after each reset.
 */
package com.lanriza.clean.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class LocalMusicPlayer implements IPlayer,
        MediaPlayer.OnPreparedListener {
    private Context mContext;
    protected MediaPlayer mp = null;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    /**
     * Looping choice stored so stop can restore it on the reset player.
     */
    private boolean isLopping;

    public LocalMusicPlayer(Context context, boolean isLopping) {
        this.mContext = context;
        init(isLopping);
    }

    public LocalMusicPlayer(Context context) {
        this(context, false);
    }

    private void init(boolean isLopping) {
        // 实例化mediaplayer
        mp = new MediaPlayer();
        setLoop(isLopping);
    }

    public void setLoop(boolean isLopping) {
        this.isLopping = isLopping;
        if (null != mp) {
            mp.setLooping(isLopping);
        }
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        if (null != mp) {
            mp.setOnCompletionListener(completionListener);
        }
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        if (null != mp) {
            mp.setOnErrorListener(l);
        }
    }

    @Override
    public void setOnPrepared(MediaPlayer.OnPreparedListener l) {
        this.mOnPreparedListener = l;
    }

    public void setDataSource(String resPath) throws Exception {
        AssetFileDescriptor afd = mContext.getAssets().openFd(resPath);
        try {
            // Offset and length select the asset's region within the file descriptor, since an
            // asset may share one file with others.
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            afd.close();
        }
    }

    @Override
    public void play(String fileId) throws Exception {
        if (null != mp) {
            stop();
            setDataSource(fileId);
            mp.prepareAsync();
            mp.setOnPreparedListener(this);
        }
    }

    @Override
    public void stop() {
        if (null != mp) {
            mp.stop();
            // reset returns the player to its idle state so play can set a new data source.
            mp.reset();
            mp.setLooping(isLopping);
        }
    }

    @Override
    public void release() {
        if (null != mp) {
            mp.release();
            // Nulling mp turns the null-checked methods into no-ops after release.
            mp = null;
        }
    }

    public void pause() {
        if (null != mp && mp.isPlaying()) {
            mp.pause();
        }
    }

    public void resume() {
        if (null != mp && !mp.isPlaying()) {
            mp.start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The parameter shadows the field; it is the player that finished preparing.
        mp.start();
        if (null != mOnPreparedListener) {
            mOnPreparedListener.onPrepared(mp);
        }
    }

    public boolean isPlaying() {
        return mp.isPlaying();
    }
}
