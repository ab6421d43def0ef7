/*
 * Handles clicks on an audio panel and picks an action by which of its download, resume or pause
 * buttons is visible. First it resets the host and stops any video in the host activity, noting
 * whether to resume it later. The download case plays a local file or loads a remote URL in a
 * background task. Resume and pause act on the player that the host's player set holds for the
 * item's local path.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.task.AudioFileTask;
import com.dormevio.zhiyue.android.view.task.RemoteAudioTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

/**
 * 视频音频点击监听器
 */
@NBSInstrumented
class VideoPlayClickListener implements View.OnClickListener {
    final VideoContentHelper.VideoPanelHolder panel;

    VideoPlayClickListener(VideoContentHelper.VideoPanelHolder panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 0: none, 1: loading, 2: playing, 3: paused
        final int state;
        this.panel.host.resetState();

        if (panel.host.activity instanceof VideoDetailActivity) {
            panel.host.resumeOnStart = true;
            // wasPlaying is copied before videoPlaying is cleared; in the reverse order it would
            // always record false.
            panel.host.wasPlaying = ((VideoDetailActivity)panel.host.activity).videoPlaying;
            ((VideoDetailActivity)panel.host.activity).videoPlaying = false;
            ((VideoDetailActivity)panel.host.activity).stopPlayback();
        } else if (panel.host.activity instanceof VideoListShowActivity) {
            ((VideoListShowActivity)panel.host.activity).setPlaying(false);
            panel.host.resumeOnStart = true;
            // In the list activity, wasPlaying is set to true whether or not a video was playing.
            panel.host.wasPlaying = true;
        }

        if (panel.downloadButton.getVisibility() == View.VISIBLE) {
            // Example: with 3 players the click goes ahead and makes 4; the next click sees 4 > 3
            // and only shows a toast.
            if (panel.host.audioPlayers.size() > 3) {
                ToastHelper.show(panel.host.activity, "你打开太多语音播放了");
                // Each early return calls the trace exit first, keeping enter and exit paired.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            File file;
            if (panel.audioItem.audioFile != null && (file = new File(panel.audioItem.audioFile)).exists()) {
                // The resume and pause branches look up the player by localPath, so it is set from
                // the file before playback starts.
                panel.audioItem.localPath = panel.audioItem.audioFile;
                state = 2;

                panel.setState(2);
                AudioFileTask task = new AudioFileTask(file, panel.host.audioPlayers).setListener(panel.audioItem.getFileListener());
                Void[] params = new Void[0];
                if (!(task instanceof AsyncTask)) {
                    task.execute(params);
                } else {
                    NBSAsyncTaskInstrumentation.execute(task, params);
                }
            } else if (panel.audioItem.audioUrl != null
                    && !panel.audioItem.audioUrl.equals("-1")
                    && !panel.audioItem.remoteDisabled) {
                state = 1;

                panel.setState(1);
                ZhiyueApplication app = (ZhiyueApplication) panel.host.activity.getApplicationContext();
                RemoteAudioTask task = new RemoteAudioTask(app.getFileCache(), panel.audioItem.audioUrl).setListener(panel.audioItem.getRemoteListener());
                Void[] params = new Void[0];
                if (!(task instanceof AsyncTask)) {
                    task.execute(params);
                } else {
                    NBSAsyncTaskInstrumentation.execute(task, params);
                }
            } else {
                // Neither a local file nor a usable URL exists, so the state stays 0 and a toast
                // reports that the local data was deleted.
                state = 0;
                ToastHelper.show(panel.host.activity, "本地数据已被删除");
            }
        } else if (panel.resumeButton.getVisibility() == View.VISIBLE) {
            // Without a local path there is no key to find a player, so the click ends here
            // without a refresh.
            if (StringHelper.isBlank(panel.audioItem.localPath)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            AudioPlayer player = panel.host.audioPlayers.getPlayer(panel.audioItem.localPath);
            // Only a found player that reports paused is resumed; in any other case the method
            // returns without changing the panel.
            if (player != null && player.isPaused()) {
                player.resume();
                state = 2;

                panel.setState(2);
            } else {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        } else if (panel.pauseButton.getVisibility() == View.VISIBLE) {
            if (StringHelper.isBlank(panel.audioItem.localPath)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            AudioPlayer player = panel.host.audioPlayers.getPlayer(panel.audioItem.localPath);
            // Mirrors the resume branch: only a player that is playing is paused, giving state 3.
            if(player != null && player.isPlaying()) {
                player.pause();
                state = 3;

                panel.setState(3);
            } else {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        } else {
            state = 0;
        }

        // Loading (1) and playing (2) skip the refresh and keep what setState applied; states 0
        // and 3 refresh the panel.
        if (state != 1 && state != 2) {
            panel.refresh();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
