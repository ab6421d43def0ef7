/*
 * Stand-in for the PLDroid player (not served, and a renderer): what its listeners are told of
 * the media. PLVideoView, the widget, implements it over android.media.MediaPlayer.
 */
package com.pili.pldroid.player;

public interface PLMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player, int preparedTime);
    }

    interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();
}
