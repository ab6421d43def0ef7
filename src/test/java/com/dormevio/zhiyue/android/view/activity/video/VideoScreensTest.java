/*
 * Tests the video detail screen and the video list screen on Robolectric's ShadowMediaPlayer,
 * where every source lasts 10,000 ms and prepares with no delay. Each created MediaPlayer is
 * appended to players, so playing(i) asks the i-th created player; time moves only when the main
 * looper is idled, by idle(ms). Tests that post stats or fetch audio start ApiServer, which the
 * @After stops.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import static android.view.MotionEvent.*;
import static com.dormevio.zhiyue.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.*;

import com.dormevio.zhiyue.android.R;

import apiserver.ApiServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.*;

/** The two video screens. Every medium lasts 10 s and prepares at once. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    final List<MediaPlayer> players = new Vector<>();
    ApiServer server;

    @Before
    public void feedMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    boolean playing(int player) {
        return players.get(player).isPlaying();
    }

    static CustomPLVideoView play(String... extras) {
        CustomPLVideoView view = open(VideoDetailActivity.class, extras).videoView;
        view.coverView.performClick();
        return view;
    }

    static void touch(View view, int action) {
        // Touches the middle of the view, 5 px from its top, then lets 200 ms pass; on the
        // progress bar this is half the duration.
        view.dispatchTouchEvent(obtain(0, 0, action, view.getWidth() / 2f, 5, 0));
        idle(200);
    }

    static View video(String... extras) {
        View view = open(VideoListShowActivity.class, extras).videoViews.get(0);
        view.performClick();
        idle(0);
        return view;
    }

    static View panel(Activity activity, int index, int id) {
        View panel = ((ViewGroup) activity.findViewById(R.id.video_panels)).getChildAt(index);
        return id == 0 ? panel : panel.findViewById(id);
    }

    static String files(int n) throws Exception {
        // The list always starts with a path that does not exist, then n temp files: files(1)
        // gives /gone.mp3 and one temp path.
        String paths = "/gone.mp3";
        for (int i = 0; i < n; i++) {
            paths += "," + File.createTempFile("audio", ".mp3");
        }
        return paths;
    }

    @Test
    public void coverPlaysAndButtonsPauseMuteReplay() {
        CustomPLVideoView view = play("path", "a.mp4");
        assertTrue(view.loadingView.isShown());
        idle(0);
        // After prepare, the time reads 00:00 and the bar's max is the 10,000 ms duration.
        assertEquals("00:00 10000", view.timeText.getText() + " " + view.progressBar.getMax());
        assertTrue(playing(0) && !view.loadingView.isShown());
        // The first play click pauses and mute sets the volume to 0; the next play click resumes,
        // and 10 s later the medium has ended.
        view.playButton.performClick();
        view.muteButton.performClick();
        assertFalse(playing(0));
        assertEquals(0f, shadowOf(players.get(0)).getLeftVolume(), 0f);
        view.playButton.performClick();
        idle(10000);
        assertFalse(view.playing || playing(0));
        view.findViewById(R.id.video_replay).performClick();
        idle(0);
        assertTrue(playing(0));
    }

    @Test
    public void emptyPathKeepsCover() {
        assertTrue(play().coverView.isShown());
    }

    @Test
    public void pressTogglesControlsAndDragSeeks() {
        CustomPLVideoView view = play("path", "a.mp4");
        idle(0);
        touch(view.mediaPlayer, ACTION_DOWN);
        assertTrue(view.controlsView.isShown());
        touch(view.mediaPlayer, ACTION_DOWN);
        assertFalse(view.controlsView.isShown());
        touch(view.progressBar, ACTION_DOWN);
        touch(view.progressBar, ACTION_UP);
        // Half of 10,000 ms is 5,000, and the 200 ms played after the release bring it to about
        // 5,200.
        assertEquals(5200, players.get(0).getCurrentPosition(), 100);
        // Controls still show 2,900 ms after the release and are gone at 3,100 ms.
        idle(2700);
        assertTrue(view.controlsView.isShown());
        idle(200);
        assertFalse(view.controlsView.isShown());
    }

    @Test
    public void tallLoopingVideo() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // A height of 1280 makes the shadow report a tall video.
            ReflectionHelpers.setField(shadow, "videoHeight", 1280);
            players.add(player);
        });
        CustomPLVideoView view = play("path", "a.mp4", "loop", "true");
        idle(10000);
        assertTrue(playing(0) && view.mediaPlayer.aspectRatio == 2);
    }

    @Test
    public void listMuteThenErrorRetriesMuted() throws Exception {
        video("videos", "a.mp4").findViewById(R.id.video_item_mute).performClick();
        // The JZVideoPlayer stub makes one MediaPlayer when built and a new one in startVideo, so
        // the playing one is index 1 and the retry makes index 2.
        shadowOf(players.get(1)).invokeErrorListener(1, 0);
        waitUntil(() -> players.size() == 3 && playing(2));
        assertEquals(0f, shadowOf(players.get(2)).getLeftVolume(), 0f);
    }

    @Test
    public void detailRecordsStatOnlyWithStatInfo() throws Exception {
        server = startServer();
        video("videos", "a.mp4").findViewById(R.id.video_item_detail).performClick();
        video("videos", "a.mp4", "statId", "7").findViewById(R.id.video_item_detail).performClick();
        // Only the second opening, with statId 7, posts; the 200 ms pause lets any late post
        // arrive before the list is compared.
        waitUntil(() -> server.posts.size() > 0);
        Thread.sleep(200);
        assertEquals("[{id=7, detail=video, path=/stat/record}]", server.posts.toString());
    }

    @Test
    public void localAudioPausesVideoTillItEndsAndPausesResumes() throws Exception {
        Activity activity = (Activity) play("path", "a.mp4", "audioFile", files(1)).getContext();
        idle(0);
        View download = panel(activity, 2, R.id.audio_download), pause = panel(activity, 2, R.id.audio_pause);
        download.performClick();
        waitUntil(pause::isShown);
        // The audio, the second player, plays while the video is paused; once its 10 s end, the
        // download button returns and the video plays again.
        assertTrue(playing(1) && !playing(0));
        idle(10000);
        assertTrue(download.isShown() && playing(0));
        download.performClick();
        waitUntil(pause::isShown);
        pause.performClick();
        // A second play makes player 2, which pause and resume stop and restart.
        assertFalse(playing(2));
        panel(activity, 2, R.id.audio_resume).performClick();
        idle(0);
        assertTrue(pause.isShown() && playing(2));
    }

    @Test
    public void remoteAudioIsFetchedThenPlayed() throws Exception {
        server = startServer();
        Activity activity = open(VideoListShowActivity.class, "audioUrl", "http://localhost:18080/video/voice.mp3");
        panel(activity, 0, R.id.audio_download).performClick();
        // Loading shows while the file is fetched; the cached file takes the url's last segment.
        assertTrue(panel(activity, 0, R.id.audio_loading).isShown());
        waitUntil(() -> players.size() > 0 && playing(0));
        assertTrue(new File(activity.getCacheDir(), "voice.mp3").exists());
    }

    @Test
    public void missingAudioAndFifthPlayerAreRefused() throws Exception {
        VideoDetailActivity activity = open(VideoDetailActivity.class, "audioFile", files(5), "audioUrl", "-1");
        Map<?, ?> audioPlayers = activity.contentHelper.audioPlayers;
        for (int i = 1; i < 6; i++) {
            // Of these five clicks one hits /gone.mp3 and gives the missing-file toast; the other
            // four open players.
            panel(activity, i, R.id.audio_download).performClick();
        }
        assertEquals("本地数据已被删除", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> audioPlayers.size() == 4);
        // One more is refused and the count stays at 4.
        panel(activity, 6, R.id.audio_download).performClick();
        assertEquals("你打开太多语音播放了", ShadowToast.getTextOfLatestToast());
        assertEquals(4, audioPlayers.size());
    }

    @Test
    public void imagesOpenInGallery() {
        Activity activity = open(VideoDetailActivity.class, "images", "a.jpg,b.jpg");
        ViewGroup strip = (ViewGroup) panel(activity, 1, 0);
        // A click on the strip opens the first image; its second child opens the second.
        strip.performClick();
        assertEquals("a.jpg", shadowOf(activity).getNextStartedActivity().getDataString());
        strip.getChildAt(1).performClick();
        assertEquals("b.jpg", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
