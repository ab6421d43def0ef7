package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;

/**
 * Plays an audio file with android.media.MediaPlayer.
 */
public class AudioPlayer {

    public interface Listener {
        /** Told on the main thread after the player starts or resumes. */
        void onPlay();

        void onEnd();
    }

    /** The open players by path; one that ends is released and dropped. */
    public static class Players extends HashMap<String, AudioPlayer> {

        public AudioPlayer getPlayer(String path) {
            return get(path);
        }

        public void play(AudioPlayer player) {
            put(player.path, player);
            player.player.setOnCompletionListener(mp -> {
                remove(player.path);
                mp.release();
                player.listener.onEnd();
            });
            player.resume();
        }
    }

    final MediaPlayer player = new MediaPlayer();
    final String path;
    final Listener listener;
    boolean paused;

    /** Prepares the file; call it off the main thread. */
    public AudioPlayer(String path, Listener listener) throws IOException {
        this.path = path;
        this.listener = listener;
        player.setDataSource(path);
        player.prepare();
    }

    public void pause() {
        player.pause();
        paused = true;
    }

    public void resume() {
        player.start();
        paused = false;
        new Handler(Looper.getMainLooper()).post(listener::onPlay);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }
}
