package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;

/** Plays an audio file; pause() and isPlaying() are MediaPlayer's. */
public class AudioPlayer extends MediaPlayer {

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
            // A later player for the same path takes the earlier one's place in the map.
            put(player.path, player);
            player.setOnCompletionListener(mp -> {
                // The entry is dropped before release, so getPlayer never returns a released
                // player.
                remove(player.path);
                mp.release();
                // Told last, after the player is released.
                player.listener.onEnd();
            });
            player.resume();
        }
    }

    final String path;
    final Listener listener;

    /** Prepares the file; call it off the main thread. */
    public AudioPlayer(String path, Listener listener) throws IOException {
        this.path = path;
        this.listener = listener;
        setDataSource(path);
        prepare();
    }

    public void resume() {
        start();
        // Posted, so onPlay runs after the current main-thread work; new Handler() needs a looper
        // on the calling thread.
        new Handler().post(listener::onPlay);
    }

    public boolean isPaused() {
        // Also true before the first start and after completion.
        return !isPlaying();
    }
}
