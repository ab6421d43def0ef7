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
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestSupport;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Vector;

/** J9–J20 on the two video screens. Every medium lasts 10 s and prepares at once. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    final List<MediaPlayer> players = new Vector<>();

    @Before
    public void feedMedia() {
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

    static void press(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5);
        idle(200);
        touch(view, MotionEvent.ACTION_UP, 5);
    }

    static View panel(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.video_panels)).getChildAt(index);
    }

    static boolean shows(Activity activity, int index, int id) {
        return panel(activity, index).findViewById(id).isShown();
    }

    static void tap(Activity activity, int index, int id) {
        panel(activity, index).findViewById(id).performClick();
    }

    /** n audio files made in the cache, comma-separated. */
    static String files(int n) throws Exception {
        String paths = "";
        for (int i = 0; i < n; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".mp3");
            file.createNewFile();
            paths += "," + file;
        }
        return paths.substring(1);
    }

    @Test
    public void coverStartsPlaybackAndFirstFrameHidesLoading() {
        CustomPLVideoView view = open(VideoDetailActivity.class, "path", "a.mp4").videoView;
        view.coverView.performClick();
        assertEquals(View.GONE, view.coverView.getVisibility());
        assertTrue(view.loadingView.isShown());
        idle(0);
        assertEquals("00:00", view.timeText.getText().toString());
        assertEquals(10000, view.progressBar.getMax());
        assertTrue(view.playing && players.get(0).isPlaying());
        assertFalse(view.loadingView.isShown());
    }

    @Test
    public void emptyPathKeepsCover() {
        CustomPLVideoView view = play();
        assertTrue(view.coverView.isShown());
        assertFalse(view.loadingView.isShown());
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
        assertEquals(0f, shadowOf(players.get(0)).getLeftVolume(), 0f);
        assertEquals("Sound", view.muteButton.getText().toString());
        view.muteButton.performClick();
        assertEquals(1f, shadowOf(players.get(0)).getLeftVolume(), 0f);
    }

    @Test
    public void pressTogglesControlsAndDragSeeksThenHides() {
        CustomPLVideoView view = play("path", "a.mp4");
        press(view.mediaPlayer);
        assertTrue(view.controlsView.isShown());
        press(view.mediaPlayer);
        assertFalse(view.controlsView.isShown());
        press(view.mediaPlayer);
        idle(100);
        float middle = view.progressBar.getWidth() / 2f;
        touch(view.progressBar, MotionEvent.ACTION_DOWN, middle);
        touch(view.progressBar, MotionEvent.ACTION_UP, middle);
        idle(0);
        assertEquals(5000, view.progressBar.getProgress(), 500);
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
        view.findViewById(R.id.video_replay).performClick();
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

    static CustomVideoView video(String... extras) {
        CustomVideoView view = open(VideoListShowActivity.class, extras).videoViews.get(0);
        view.performClick();
        idle(0);
        return view;
    }

    @Test
    public void listMuteSilencesVideo() {
        CustomVideoView view = video("videos", "a.mp4,b.mp4");
        view.muteButton.performClick();
        assertEquals(0f, shadowOf(players.get(0)).getLeftVolume(), 0f);
        assertEquals("Sound", view.muteButton.getText().toString());
    }

    @Test
    public void detailRecordsStatOnlyWithStatInfo() throws Exception {
        ApiServer server = TestSupport.startServer();
        try {
            video("videos", "a.mp4").findViewById(R.id.video_item_detail).performClick();
            video("videos", "a.mp4", "statId", "42").findViewById(R.id.video_item_detail).performClick();
            TestSupport.waitUntil(() -> server.posts.size() > 0);
            Thread.sleep(200);
            assertEquals(1, server.posts.size());
            assertEquals("/stat/record", server.posts.get(0).get("path"));
            assertEquals("42", server.posts.get(0).get("id"));
            assertEquals("video", server.posts.get(0).get("detail"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void errorRetriesPlayback() throws Exception {
        video("videos", "a.mp4");
        shadowOf(players.get(0)).invokeErrorListener(1, 0);
        TestSupport.waitUntil(() -> players.size() == 2 && players.get(1).isPlaying());
    }

    @Test
    public void localAudioStopsVideoWhichResumesWhenAudioEnds() throws Exception {
        VideoDetailActivity activity = open(VideoDetailActivity.class, "path", "a.mp4", "audioFile", files(1));
        activity.videoView.coverView.performClick();
        idle(0);
        tap(activity, 0, R.id.audio_download);
        assertFalse(activity.videoPlaying || players.get(0).isPlaying());
        TestSupport.waitUntil(() -> shows(activity, 0, R.id.audio_pause));
        assertTrue(players.get(1).isPlaying());
        idle(10000);
        assertTrue(shows(activity, 0, R.id.audio_download));
        assertEquals(0, activity.contentHelper.audioPlayers.size());
        assertTrue(activity.videoPlaying && players.get(0).isPlaying());
    }

    @Test
    public void audioPauseAndResume() throws Exception {
        VideoListShowActivity activity = open(VideoListShowActivity.class, "audioFile", files(1));
        tap(activity, 0, R.id.audio_download);
        TestSupport.waitUntil(() -> shows(activity, 0, R.id.audio_pause));
        tap(activity, 0, R.id.audio_pause);
        assertTrue(shows(activity, 0, R.id.audio_resume) && !players.get(0).isPlaying());
        tap(activity, 0, R.id.audio_resume);
        idle(0);
        assertTrue(shows(activity, 0, R.id.audio_pause) && players.get(0).isPlaying());
    }

    @Test
    public void remoteAudioIsFetchedIntoCacheThenPlayed() throws Exception {
        ApiServer server = TestSupport.startServer();
        try {
            VideoListShowActivity activity = open(VideoListShowActivity.class,
                    "audioFile", "/gone.mp3", "audioUrl", "http://localhost:18080/video/voice.mp3");
            tap(activity, 0, R.id.audio_download);
            assertTrue(shows(activity, 0, R.id.audio_loading));
            TestSupport.waitUntil(() -> shows(activity, 0, R.id.audio_pause));
            assertTrue(new File(activity.getCacheDir(), "voice.mp3").exists() && players.get(0).isPlaying());
        } finally {
            server.stop();
        }
    }

    @Test
    public void missingAudioAndFifthPlayerAreRefused() throws Exception {
        VideoDetailActivity activity = open(VideoDetailActivity.class, "audioFile", "/gone.mp3," + files(5), "audioUrl", "-1");
        tap(activity, 0, R.id.audio_download);
        assertEquals("本地数据已被删除", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i <= 4; i++) {
            tap(activity, i, R.id.audio_download);
        }
        TestSupport.waitUntil(() -> activity.contentHelper.audioPlayers.size() == 4);
        tap(activity, 5, R.id.audio_download);
        assertEquals("你打开太多语音播放了", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(activity, 5, R.id.audio_download));
        assertEquals(4, activity.contentHelper.audioPlayers.size());
    }

    @Test
    public void imagesOpenInGallery() {
        VideoDetailActivity activity = open(VideoDetailActivity.class, "images", "http://h/a.jpg,http://h/b.jpg");
        panel(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://h/a.jpg", intent.getDataString());
        ((ViewGroup) panel(activity, 0)).getChildAt(1).performClick();
        assertEquals("http://h/b.jpg", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
