/*
 * Flips the view's playing flag, then calls updatePlayState. The info and prepared listeners use
 * the same pattern of setting the flag and then calling the update.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlayPauseClickListener implements View.OnClickListener {
    final CustomPLVideoView videoView;

    PlayPauseClickListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        videoView.playing = !videoView.playing;
        videoView.updatePlayState();
        NBSEventTraceEngine.onClickEventExit();
    }
}
