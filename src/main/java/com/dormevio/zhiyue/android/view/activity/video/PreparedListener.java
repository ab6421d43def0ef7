/*
 * Once the player is prepared, this sets the display mode for tall videos and forwards the event
 * to an optional callback. It then resets the time label, seeds the progress bar and applies the
 * auto-start choice through updatePlayState.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.pili.pldroid.player.PLMediaPlayer;

class PreparedListener implements PLMediaPlayer.OnPreparedListener {
    final CustomPLVideoView videoView;

    PreparedListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer, int i) {
        int width = plMediaPlayer.getVideoWidth();
        int height = plMediaPlayer.getVideoHeight();

        // tall videos fill the parent
        if (height > width * 1.5) {
            videoView.mediaPlayer.setDisplayAspectRatio(2);
        }

        if (videoView.preparedCallback != null) {
            videoView.preparedCallback.onPrepared(plMediaPlayer);
        }
        videoView.timeText.setText(CustomPLVideoView.formatTime(0L));
        videoView.playing = videoView.autoStart;

        videoView.progressBar.setMax((int) plMediaPlayer.getDuration());
        // The progress bar's maximum is the duration and its progress the stored last position, so
        // a resumed video shows where it left off.
        videoView.progressBar.setProgress(videoView.lastPosition);

        videoView.updatePlayState();
    }
}
