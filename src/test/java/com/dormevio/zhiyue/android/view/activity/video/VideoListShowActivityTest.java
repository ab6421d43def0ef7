package com.dormevio.zhiyue.android.view.activity.video;

import static com.dormevio.zhiyue.android.view.activity.video.VideoDetailActivityTest.idle;
import static com.dormevio.zhiyue.android.view.activity.video.VideoDetailActivityTest.open;
import static com.dormevio.zhiyue.android.view.activity.video.VideoDetailActivityTest.players;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestSupport;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** J16–J18 on the video views of VideoListShowActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoListShowActivityTest {
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        new VideoDetailActivityTest().feedMedia();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static CustomVideoView video(String... extras) {
        CustomVideoView view = open(VideoListShowActivity.class, extras).videoViews.get(0);
        view.performClick();
        idle(0);
        return view;
    }

    @Test
    public void muteSilencesTheVideo() {
        CustomVideoView view = video("videos", "a.mp4,b.mp4");
        view.muteButton.performClick();
        assertEquals(0f, shadowOf(players.get(0)).getLeftVolume(), 0f);
        assertEquals("Sound", view.muteButton.getText().toString());
    }

    @Test
    public void detailRecordsStatOnServer() throws Exception {
        video("videos", "a.mp4", "statId", "42").findViewById(R.id.video_item_detail).performClick();
        TestSupport.waitUntil(() -> server.posts.size() == 1);
        Map<String, String> post = server.posts.get(0);
        assertEquals("/stat/record", post.get("path"));
        assertEquals("42", post.get("id"));
        assertEquals("video", post.get("detail"));
    }

    @Test
    public void withoutStatInfoDetailRecordsNothing() throws Exception {
        video("videos", "a.mp4").findViewById(R.id.video_item_detail).performClick();
        Thread.sleep(300);
        assertTrue(server.posts.isEmpty());
    }

    @Test
    public void errorRetriesPlayback() throws Exception {
        video("videos", "a.mp4");
        assertTrue(players.get(0).isPlaying());
        shadowOf(players.get(0)).invokeErrorListener(1, 0);
        TestSupport.waitUntil(() -> players.size() == 2 && players.get(1).isPlaying());
    }
}
