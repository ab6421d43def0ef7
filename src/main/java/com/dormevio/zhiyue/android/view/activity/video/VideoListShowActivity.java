/*
 * Creates one CustomVideoView per path in the videos extra, each full width and 400 pixels high,
 * then lets VideoContentHelper add its panels below them. setPlaying resumes or pauses every view,
 * as an audio panel's onEnd does when the video was playing.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ContentStatHelper;

import java.util.ArrayList;
import java.util.List;

/** Shows videos above the panels. Extras: videos (comma-separated), statId and the helper's. */
public class VideoListShowActivity extends Activity {
    final List<CustomVideoView> videoViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_screen);
        String statId = getIntent().getStringExtra("statId");
        ViewGroup box = findViewById(R.id.video_panels);
        // split is shared with VideoContentHelper, so a missing videos extra gives no views.
        for (String path : VideoContentHelper.split(this, "videos")) {
            CustomVideoView view = new CustomVideoView(this);
            view.setUp(path);
            // Without statId the views keep a null statInfo.
            if (statId != null) {
                view.statInfo = new ContentStatHelper.StatInfo(this, statId);
            }
            box.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 400);
            videoViews.add(view);
        }
        new VideoContentHelper(this);
    }

    void setPlaying(boolean playing) {
        for (CustomVideoView view : videoViews) {
            if (playing) {
                view.resume();
            } else {
                view.pause();
            }
        }
    }
}
