/*
 * Builds a JZVideoPlayer item on a black background with mute and detail buttons from video_item,
 * and an error listener for failed playback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ContentStatHelper;

/** A video of a list: the player with a mute and a detail button. */
public class CustomVideoView extends JZVideoPlayer {
    final TextView muteButton;
    /**
     * Left null unless VideoListShowActivity was given a statId extra.
     */
    ContentStatHelper.StatInfo statInfo;
    boolean muted;

    public CustomVideoView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        inflate(context, R.layout.video_item, this);
        muteButton = findViewById(R.id.video_item_mute);
        muteButton.setOnClickListener(new VideoMuteClickListener(this));
        findViewById(R.id.video_item_detail).setOnClickListener(new DetailClickListener(this));
        setErrorListener(new PlayerErrorListener(this));
    }

    void setMute(boolean muted) {
        this.muted = muted;
        // Sets the volume to 0 or full and flips the mute button's label to match.
        setVolume(muted ? 0f : 1f);
        muteButton.setText(muted ? R.string.video_unmute : R.string.video_mute);
    }
}
