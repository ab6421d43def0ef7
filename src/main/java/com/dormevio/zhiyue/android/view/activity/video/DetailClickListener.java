/*
 * Click listener that records a content statistic for the video view, tagging its stat info with
 * detail "video" before passing it to ContentStatHelper.record.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ContentStatHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DetailClickListener implements View.OnClickListener {
    final CustomVideoView videoView;

    DetailClickListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no stat info attached the click records nothing, but the trace exit call still
        // runs.
        if (videoView.statInfo != null) {
            videoView.statInfo.detail = "video";
            ContentStatHelper.record(videoView.statInfo);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
