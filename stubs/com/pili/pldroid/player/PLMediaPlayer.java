/*
 * Stand-in for the PLDroid player and its widget (not served; a renderer): a blank view over
 * android.media.MediaPlayer. First start: info 3; completion (not of a loop): info 8088.
 */
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class PLMediaPlayer extends View {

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
    public int aspectRatio;

    public PLMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An unset listener throws NullPointerException here, while the real player skips
        // listeners that were never set.
        player.setOnPreparedListener(mp -> preparedListener.onPrepared(this, 0));
        player.setOnCompletionListener(mp -> infoListener.onInfo(this, 8088, 0));
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setVideoPath(String path) throws IOException {
        player.reset();
        started = false;
        player.setDataSource(path);
        player.prepareAsync();
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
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

    /**
     * Only stores the ratio, and the blank view never reads it, unlike the real widget, which
     * rescales the displayed video.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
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
