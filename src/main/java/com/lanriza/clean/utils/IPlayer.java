/*
 * Playback contract: register completion, error and prepared listeners, play a path, stop, and
 * release the player.
 */
package com.lanriza.clean.utils;

import android.media.MediaPlayer;

public interface IPlayer {
    void setOnCompletionListener(MediaPlayer.OnCompletionListener l);

    void setOnErrorListener(MediaPlayer.OnErrorListener l);

    void setOnPrepared(MediaPlayer.OnPreparedListener l);

    void play(String path) throws Exception;

    void stop();

    void release();
}
