package com.dormevio.zhiyue.android.view.activity.video;

import static com.dormevio.zhiyue.android.view.activity.video.VideoDetailActivityTest.idle;
import static com.dormevio.zhiyue.android.view.activity.video.VideoDetailActivityTest.open;
import static com.dormevio.zhiyue.android.view.activity.video.VideoDetailActivityTest.players;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestSupport;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** J19–J20: the audio and image panels of the video screens. */
@RunWith(RobolectricTestRunner.class)
public class VideoContentHelperTest {

    @Before
    public void setUp() {
        new VideoDetailActivityTest().feedMedia();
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

    /** n audio files in the cache, comma-separated. */
    static String files(int n) throws IOException {
        String paths = "";
        for (int i = 0; i < n; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".mp3");
            file.createNewFile();
            paths += "," + file.getPath();
        }
        return paths.substring(1);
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
    public void pauseAndResume() throws Exception {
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
    public void remoteAudioIsFetchedThenPlayed() throws Exception {
        ApiServer server = TestSupport.startServer();
        try {
            VideoListShowActivity activity = open(VideoListShowActivity.class, "audioFile", "/gone.mp3",
                    "audioUrl", "http://localhost:18080/video/voice.mp3");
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
        VideoDetailActivity activity = open(VideoDetailActivity.class, "audioFile", "/gone.mp3," + files(5),
                "audioUrl", "-1");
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
