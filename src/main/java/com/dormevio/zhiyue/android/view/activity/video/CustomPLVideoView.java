/*
 * Wraps a PLMediaPlayer in a frame that also holds cover, loading, error and control views, wiring
 * touch, seek and button listeners in the constructor. The fields playing and muted hold the
 * wanted state: updatePlayState and setMute push them to the player and the button labels.
 * startVideo stores the playback options, sets the path and applies looping and mute; showNow and
 * hide keep controlsVisible in step with the control bar.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.widget.*;

import com.dormevio.zhiyue.android.R;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

/** The video player with cover, loading and error views and a control bar. */
public class CustomPLVideoView extends FrameLayout {

    interface PreparedCallback {
        void onPrepared(PLMediaPlayer player);
    }

    interface ReplayController {
        void replay();
    }

    final PLMediaPlayer mediaPlayer;
    final GestureDetector mGestureDetector;
    /**
     * Created with the field, so the handler exists before the constructor body runs.
     */
    final ControlsHandler handler = new ControlsHandler(this);
    final View controlsView, loadingView, coverView, errorView;
    final SeekBar progressBar;
    final TextView timeText, playButton, muteButton;
    boolean controlsEnabled, controlsVisible, playing, autoStart, looping, muted;
    int lastPosition;
    PreparedCallback preparedCallback;
    ReplayController replayController;

    public CustomPLVideoView(Context context) {
        super(context);
        inflate(context, R.layout.video_player_view, this);
        mediaPlayer = findViewById(R.id.video_surface);
        controlsView = findViewById(R.id.video_controls);
        loadingView = findViewById(R.id.video_loading);
        coverView = findViewById(R.id.video_cover);
        errorView = findViewById(R.id.video_error);
        progressBar = findViewById(R.id.video_progress);
        timeText = findViewById(R.id.video_time);
        playButton = findViewById(R.id.video_play_pause);
        muteButton = findViewById(R.id.video_mute);
        mGestureDetector = new GestureDetector(context, new ControlsGestureListener(this));
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnInfoListener(new InfoListener(this));
        mediaPlayer.setOnTouchListener(new GestureTouchListener(this));
        controlsView.setOnTouchListener(new ConsumeTouchListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        muteButton.setOnClickListener(new PlayerMuteClickListener(this));
        findViewById(R.id.video_replay).setOnClickListener(new ReplayClickListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    static String formatTime(long ms) {
        // Minutes are not capped at 60: 125000 ms gives "02:05", and 3725000 ms gives "62:05".
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    void show() {
        // Goes through the handler with message 10010 instead of showing the bar at once as
        // showNow does.
        handler.sendEmptyMessage(10010);
    }

    void showNow() {
        controlsView.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    void hide() {
        controlsView.setVisibility(View.GONE);
        controlsVisible = false;
    }

    void updatePlayState() {
        // Callers set playing first and then call this, as VideoDetailActivity's stopPlayback and
        // resumePlayback do.
        if (playing) {
            mediaPlayer.start();
        } else {
            mediaPlayer.pause();
        }
        playButton.setText(playing ? R.string.video_pause : R.string.video_play);
        // When hosted by VideoDetailActivity, its videoPlaying flag is kept equal to playing.
        if (getContext() instanceof VideoDetailActivity) {
            ((VideoDetailActivity) getContext()).videoPlaying = playing;
        }
    }

    void setMute(boolean muted) {
        this.muted = muted;
        // Both channels go to 0 when muted and to full volume otherwise.
        mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        muteButton.setText(muted ? R.string.video_unmute : R.string.video_mute);
    }

    void startVideo(String path, int position, boolean muted, boolean autoStart, boolean loop) {
        // autoStart and lastPosition are only stored; this method neither seeks nor starts
        // playback.
        this.autoStart = autoStart;
        lastPosition = position;
        looping = loop;
        controlsEnabled = true;
        // A failed path swaps the loading view for the error view; looping and mute are still
        // applied after it.
        try {
            mediaPlayer.setVideoPath(path);
        } catch (IOException e) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        mediaPlayer.setLooping(loop);
        setMute(muted);
    }
}
