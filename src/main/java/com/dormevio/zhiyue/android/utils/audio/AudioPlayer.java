package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays an audio file with android.media.MediaPlayer.
 */
public class AudioPlayer {
    final MediaPlayer player = new MediaPlayer();
    final String path;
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
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }
}
