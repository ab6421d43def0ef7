/*
 * Reacts to player info events: for code 8088 it resets a non-looping view to stopped at progress
 * zero, and for code 3 it hides the loading view.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

class InfoListener implements PLMediaPlayer.OnInfoListener {
    final CustomPLVideoView videoView;

    InfoListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
        if (what == 8088) {
            // A looping view is left untouched, so its play state and progress carry on.
            if (!videoView.looping) {
                videoView.playing = false;
                videoView.progressBar.setProgress(0);
                videoView.updatePlayState();
            }
        } else if (what == 3) {
            videoView.loadingView.setVisibility(View.GONE);
        }
        return false;
    }
}
