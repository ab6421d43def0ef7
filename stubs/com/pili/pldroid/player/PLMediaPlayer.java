/*
 * Stand-in for the PLDroid player (not served, and a renderer): a plain player handing on to
 * android.media.MediaPlayer. Prepared -> OnPreparedListener; first start -> info 3 (first frame);
 * completion -> info 8088 (end), then a looping player starts again. It renders nothing.
 */
package com.pili.pldroid.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class PLMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player, int preparedTime);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    final MediaPlayer player = new MediaPlayer();
    OnPreparedListener preparedListener;
    OnInfoListener infoListener;
    boolean started;
    boolean looping;

    PLMediaPlayer() {
        player.setOnPreparedListener(mp -> preparedListener.onPrepared(this, 0));
        player.setOnCompletionListener(mp -> {
            infoListener.onInfo(this, 8088, 0);
            if (looping) {
                mp.start();
            }
        });
    }

    void setDataSource(String path) throws IOException {
        player.reset();
        started = false;
        player.setDataSource(path);
        player.prepareAsync();
    }

    public void start() {
        player.start();
        if (!started) {
            started = true;
            infoListener.onInfo(this, 3, 0);
        }
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long ms) {
        player.seekTo((int) ms);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }
}
