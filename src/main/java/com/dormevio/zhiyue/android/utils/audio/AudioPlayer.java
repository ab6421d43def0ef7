package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;

/**
 * Plays an audio file with android.media.MediaPlayer and tells its listener.
 */
public class AudioPlayer {

    public interface Listener {
        /** Playing starts or resumes; told on the main thread after the call. */
        void onPlay();

        void onEnd();
    }

    /** The open players by file path; a player that ends is released and dropped. */
    public static class Players extends HashMap<String, AudioPlayer> {

        public AudioPlayer getPlayer(String path) {
            return get(path);
        }

        /** Starts the player and keeps it until it ends. */
        public void play(AudioPlayer player, Listener listener) {
            put(player.path, player);
            player.listener = listener;
            player.player.setOnCompletionListener(mp -> {
                remove(player.path);
                mp.release();
                listener.onEnd();
            });
            player.resume();
        }
    }

    final MediaPlayer player = new MediaPlayer();
    final Handler handler = new Handler(Looper.getMainLooper());
    final String path;
    Listener listener;
    boolean paused;

    /** Loads and prepares the file; call it off the main thread. */
    public AudioPlayer(String path) throws IOException {
        this.path = path;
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
        handler.post(listener::onPlay);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }
}
