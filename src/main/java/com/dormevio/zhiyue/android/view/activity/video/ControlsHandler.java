/*
 * Message handler that turns the two control message codes into calls on the video view, so that
 * showing and hiding can be posted now or delayed.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Handler;
import android.os.Message;

class ControlsHandler extends Handler {
    final CustomPLVideoView videoView;

    ControlsHandler(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 10010 shows the controls, 10011 hides them
        if (msg.what == 10010) {
            // Calls showNow, not the show method that the gesture toggle uses.
            videoView.showNow();
        } else if (msg.what == 10011) {
            videoView.hide();
        }
    }
}
