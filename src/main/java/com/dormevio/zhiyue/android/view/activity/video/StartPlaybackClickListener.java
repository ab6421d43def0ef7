/*
 * Starts playback of the stored path when clicked. It passes the start position, auto-start and
 * loop flags fixed at construction, together with the view's mute state at the time of the click.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StartPlaybackClickListener implements View.OnClickListener {
    final CustomPLVideoView videoView;
    final String path;
    final int position;
    final boolean autoStart;
    final boolean loop;

    StartPlaybackClickListener(CustomPLVideoView videoView, String path, int position, boolean autoStart, boolean loop) {
        this.videoView = videoView;
        this.path = path;
        this.position = position;
        this.autoStart = autoStart;
        this.loop = loop;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty or null path makes the click a no-op, and the cover and error views stay as
        // they were.
        if (!TextUtils.isEmpty(path)) {
            // The loading view is shown and the cover and error views are hidden before
            // startVideo; the loading view stays visible until an info event with code 3 hides it.
            videoView.loadingView.setVisibility(View.VISIBLE);
            videoView.coverView.setVisibility(View.GONE);
            videoView.errorView.setVisibility(View.GONE);
            videoView.startVideo(path, position, videoView.muted, autoStart, loop);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
