/*
 * Gesture callbacks for the video view in which only a show-press does anything: it flips the
 * playback controls between shown and hidden, and only when the view has controls enabled. Every
 * other callback does nothing or returns false.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ControlsGestureListener implements GestureDetector.OnGestureListener {
    final CustomPLVideoView videoView;

    ControlsGestureListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // With controlsEnabled false the press is ignored; otherwise visible controls are hidden
        // and hidden ones are shown.
        if (videoView.controlsEnabled) {
            if (videoView.controlsVisible) {
                videoView.hide();
            } else {
                videoView.show();
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
