/*
 * Flips mute on the player view by passing the inverse of its current muted flag to setMute, so
 * each click alternates between muted and unmuted.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlayerMuteClickListener implements View.OnClickListener {
    final CustomPLVideoView videoView;

    PlayerMuteClickListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        videoView.setMute(!videoView.muted);
        NBSEventTraceEngine.onClickEventExit();
    }
}
