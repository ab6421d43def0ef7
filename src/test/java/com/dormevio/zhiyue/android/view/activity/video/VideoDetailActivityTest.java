package com.dormevio.zhiyue.android.view.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J9–J15 on the video player view as VideoDetailActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    /** Every player made, in order; media are 10 s long and prepare at once. */
    static final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void feedMedia() {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static CustomPLVideoView play(String... extras) {
        CustomPLVideoView view = open(VideoDetailActivity.class, extras).videoView;
        view.coverView.performClick();
        idle(0);
        return view;
    }

    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }

    @Test
    public void coverStartsPlaybackAndFirstFrameHidesLoading() {
        CustomPLVideoView view = open(VideoDetailActivity.class, "path", "/sdcard/a.mp4").videoView;
        view.coverView.performClick();
        assertEquals(View.GONE, view.coverView.getVisibility());
        assertEquals(View.VISIBLE, view.loadingView.getVisibility());
        idle(0);
        assertEquals("00:00", view.timeText.getText().toString());
        assertEquals(10000, view.progressBar.getMax());
        assertTrue(view.playing && players.get(0).isPlaying());
        assertEquals(View.GONE, view.loadingView.getVisibility());
    }

    @Test
    public void emptyPathKeepsCover() {
        CustomPLVideoView view = play();
        assertEquals(View.VISIBLE, view.coverView.getVisibility());
        assertEquals(View.GONE, view.loadingView.getVisibility());
    }

    @Test
    public void playPauseAndMute() {
        CustomPLVideoView view = play("path", "a.mp4");
        view.playButton.performClick();
        assertFalse(view.playing || players.get(0).isPlaying());
        assertEquals("Play", view.playButton.getText().toString());
        view.playButton.performClick();
        assertTrue(players.get(0).isPlaying());
        view.muteButton.performClick();
        assertTrue(view.muted);
        assertEquals(0f, shadowOf(players.get(0)).getLeftVolume(), 0f);
        assertEquals("Sound", view.muteButton.getText().toString());
        view.muteButton.performClick();
        assertEquals(1f, shadowOf(players.get(0)).getLeftVolume(), 0f);
    }

    @Test
    public void pressTogglesControlsAndDragSeeksThenHides() {
        CustomPLVideoView view = play("path", "a.mp4");
        touch(view.mediaPlayer, MotionEvent.ACTION_DOWN, 5);
        idle(200);
        touch(view.mediaPlayer, MotionEvent.ACTION_UP, 5);
        assertTrue(view.controlsVisible && view.controlsView.isShown());
        touch(view.mediaPlayer, MotionEvent.ACTION_DOWN, 5);
        idle(200);
        touch(view.mediaPlayer, MotionEvent.ACTION_UP, 5);
        assertFalse(view.controlsView.isShown());
        view.showNow();
        idle(100);
        int width = view.progressBar.getWidth();
        touch(view.progressBar, MotionEvent.ACTION_DOWN, width / 2f);
        touch(view.progressBar, MotionEvent.ACTION_UP, width / 2f);
        idle(0);
        assertTrue(view.progressBar.getProgress() > 4000 && view.progressBar.getProgress() < 6000);
        assertEquals(view.progressBar.getProgress(), players.get(0).getCurrentPosition(), 50);
        idle(2900);
        assertTrue(view.controlsView.isShown());
        idle(200);
        assertFalse(view.controlsView.isShown());
    }

    @Test
    public void endStopsAndReplayPlaysAgain() {
        CustomPLVideoView view = play("path", "a.mp4");
        idle(10000);
        assertFalse(view.playing || players.get(0).isPlaying());
        assertEquals(0, view.progressBar.getProgress());
        view.findViewById(com.dormevio.zhiyue.android.R.id.video_replay).performClick();
        idle(0);
        assertTrue(view.playing && players.get(0).isPlaying());
    }

    @Test
    public void tallLoopingVideoFillsAndKeepsPlaying() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 720);
            ReflectionHelpers.setField(shadow, "videoHeight", 1280);
            players.add(player);
        });
        CustomPLVideoView view = play("path", "a.mp4", "loop", "true");
        assertEquals(2, view.mediaPlayer.getDisplayAspectRatio());
        idle(10000);
        assertTrue(view.playing && players.get(0).isPlaying());
    }
}
