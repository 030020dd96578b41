/*
 * Plays audio from a URL through one MediaPlayer that the first playUrl call creates and wires up.
 * Later calls reset the same player and reuse it. Preparation is asynchronous: playback starts in
 * the prepared callback, which then tells the current listener. A failure to set the source, or a
 * playback error, reaches the listener as onCompletion. release frees the player and drops the
 * listener, so the next playUrl builds a new player.
 */
package com.valtavik.ToofunSports.tefansport.utils.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 主要用于播放音频
 */
public class MediaManager {

    public static Context context;
    public MediaPlayer player;
    /**
     * This is replaced on every playUrl call, so callbacks always go to the listener from the most
     * recent call.
     */
    public PlayerListener listener;
    public boolean paused;

    public MediaManager(Context context) {
        MediaManager.context = context;
    }

    public void playUrl(String url, PlayerListener listener) {
        this.listener = listener;
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("----", "onError: ");
                    player.reset();
                    // Returning false makes MediaPlayer go on to call the completion listener, so
                    // callers learn of errors through onCompletion.
                    return false;
                }
            });

            // prepared
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();
                    // This reads the field rather than a captured listener, because the callbacks
                    // are wired only once and each later playUrl may supply a different listener.
                    MediaManager.this.listener.onPrepared(mp);
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    MediaManager.this.listener.onCompletion(mp);
                }
            });

            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Log.e("----", "onBufferingUpdate: " + percent);
                }
            });

            player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    Log.e("----", "onInfo: " + what + "   " + extra);
                    // Returning false marks the event as unhandled; this listener only logs it.
                    return false;
                }
            });

        } else {
            // The player must be back in the idle state before setDataSource will accept a new
            // URL.
            player.reset();
        }

        // A failure here ends like a playback error: the player goes back to idle and the listener
        // hears completion.
        try {
            player.setDataSource(url);
            // prepareAsync returns immediately; start happens later in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            player.reset();
            listener.onCompletion(player);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (player != null) {
            player.release();
            // Clearing the reference makes isPlaying and pause no-ops and lets playUrl create a
            // fresh player.
            player = null;
        }
        listener = null;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                // A stopped player must be prepared again before it can play, which playUrl does
                // by resetting it and setting the source again.
                player.stop();
                paused = true;
            }
        }
    }

    /**
     * onCompletion is also called when setting the source fails and when a playback error occurs,
     * not only at the normal end of playback.
     */
    public interface PlayerListener {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);
    }

}
