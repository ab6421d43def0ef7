/*
 * Routes every touch on the view to the video view's gesture detector and returns whether the
 * detector handled it, which decides whether the view keeps receiving the rest of that gesture.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final CustomPLVideoView videoView;

    GestureTouchListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return videoView.mGestureDetector.onTouchEvent(event);
    }
}
