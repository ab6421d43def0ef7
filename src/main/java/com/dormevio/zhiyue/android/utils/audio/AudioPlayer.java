package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;

/** Plays an audio file with android.media.MediaPlayer. */
public class AudioPlayer {

    public interface Listener {
        /** Told after the player starts or resumes, once the caller's click is done. */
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

    /** Prepares the file; call it off the main thread. */
    public AudioPlayer(String path, Listener listener) throws IOException {
        this.path = path;
        this.listener = listener;
        player.setDataSource(path);
        player.prepare();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.start();
        new Handler().post(listener::onPlay);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPaused() {
        return !isPlaying();
    }
}
