/*
 * Stand-in for the JZ video player (not served; obfuscated, hence a_2): a blank view over
 * android.media.MediaPlayer. A tap plays the url; an error calls a_2.onError(what).
 */
package cn.jzvd;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import java.io.IOException;

public class JZVideoPlayer extends FrameLayout {

    public interface a_2 {
        void onError(int what);
    }

    String url;
    MediaPlayer mediaPlayer = new MediaPlayer();
    a_2 errorListener;
    float volume = 1f;
    boolean paused;

    public JZVideoPlayer(Context context) {
        super(context);
        setOnClickListener(v -> startVideo());
    }

    public void setUp(String url) {
        this.url = url;
    }

    public void setErrorListener(a_2 listener) {
        errorListener = listener;
    }

    public void startVideo() {
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            errorListener.onError(what);
            return true;
        });
        setVolume(volume);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            errorListener.onError(1);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        mediaPlayer.setVolume(volume, volume);
    }

    public void pause() {
        paused = mediaPlayer.isPlaying();
        if (paused) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (paused) {
            mediaPlayer.start();
        }
    }
}
