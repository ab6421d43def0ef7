package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Plays an audio file with android.media.MediaPlayer and tells its listener.
 */
public class AudioPlayer {

    public interface Listener {
        /** Playing starts or resumes; told on the main thread after the call. */
        void onPlay();

        void onEnd();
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
