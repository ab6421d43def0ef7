/*
 * Drives seeking from the seek bar. While the thumb is held, pending show and hide messages are
 * cancelled and a playing video is paused. On release the controls show at once and hide after 3
 * seconds, and playback resumes.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CustomPLVideoView videoView;

    SeekBarListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek the player; changes made in code just refresh the time label.
        if (fromUser) {
            videoView.mediaPlayer.seekTo(progress);
        }
        videoView.timeText.setText(CustomPLVideoView.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        videoView.handler.removeMessages(10010);
        videoView.handler.removeMessages(10011);
        if(videoView.playing) {
            videoView.mediaPlayer.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        videoView.handler.sendEmptyMessage(10010);
        videoView.handler.sendEmptyMessageDelayed(10011, 3000L);
        if(videoView.playing) {
            videoView.mediaPlayer.start();
        }
    }
}
