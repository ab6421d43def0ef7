/*
 * Restarts the listener's videoView by calling its no-argument startVideo when run.
 */
package com.dormevio.zhiyue.android.view.activity.video;

/** Plays the failed video again. */
class RetryRunnable implements Runnable {
    final PlayerErrorListener listener;

    RetryRunnable(PlayerErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.videoView.startVideo();
    }
}
