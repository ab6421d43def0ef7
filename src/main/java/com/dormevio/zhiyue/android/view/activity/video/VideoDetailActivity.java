/*
 * Adds a CustomPLVideoView to video_panels before VideoContentHelper adds its panels, so the video
 * sits first; stopPlayback and resumePlayback set playing and let updatePlayState apply it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;

/** Shows a video above the panels. Extras: path, loop ("true"), and VideoContentHelper's. */
public class VideoDetailActivity extends Activity {
    CustomPLVideoView videoView;
    VideoContentHelper contentHelper;
    /**
     * Kept equal to the view's playing flag by updatePlayState.
     */
    boolean videoPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_screen);
        String path = getIntent().getStringExtra("path");
        boolean loop = "true".equals(getIntent().getStringExtra("loop"));
        videoView = new CustomPLVideoView(this);
        ((ViewGroup) findViewById(R.id.video_panels)).addView(videoView);
        videoView.coverView.setOnClickListener(new StartPlaybackClickListener(videoView, path, 0, true, loop));
        // Replay restarts from position 0 with autoStart, keeping the current mute setting.
        videoView.replayController = () -> videoView.startVideo(path, 0, videoView.muted, true, loop);
        contentHelper = new VideoContentHelper(this);
    }

    void stopPlayback() {
        videoView.playing = false;
        videoView.updatePlayState();
    }

    void resumePlayback() {
        videoView.playing = true;
        videoView.updatePlayState();
    }
}
