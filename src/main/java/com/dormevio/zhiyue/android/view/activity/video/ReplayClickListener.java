/*
 * Forwards a click to the video view's replay controller if one is set; with no controller the
 * click does nothing beyond the trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplayClickListener implements View.OnClickListener {
    final CustomPLVideoView videoView;

    ReplayClickListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (videoView.replayController != null) {
            videoView.replayController.replay();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
