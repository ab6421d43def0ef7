/*
 * Returns true from every touch event, so the view it is set on consumes all touches; the held
 * video view is never read.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final CustomPLVideoView videoView;

    ConsumeTouchListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
