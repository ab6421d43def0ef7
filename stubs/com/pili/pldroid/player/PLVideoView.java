/*
 * Stand-in for the PLDroid video widget (not served, and a renderer): a blank view over the
 * PLMediaPlayer stand-in, which hands on to android.media.MediaPlayer. It draws no frames; the
 * display aspect ratio is only kept.
 */
package com.pili.pldroid.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class PLVideoView extends View {
    final PLMediaPlayer player = new PLMediaPlayer();
    int aspectRatio;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        player.preparedListener = listener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        player.infoListener = listener;
    }

    /** Loads the path and prepares it; the prepared listener is told when it is ready. */
    public void setVideoPath(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setLooping(boolean looping) {
        player.looping = looping;
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long ms) {
        player.seekTo(ms);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }
}
