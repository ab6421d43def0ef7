/*
 * Reads the images, audioFile and audioUrl extras and adds panels to video_panels: one strip of
 * clickable image squares, then one inflated audio panel per index. Each panel has a
 * VideoPanelHolder; audio holders receive download and AudioFileTask callbacks, switch their
 * buttons through state and refresh, and play through the one Players map of the screen. When an
 * audio ends, the holder resumes the video if wasPlaying is set, then clears both flags.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.task.AudioFileTask;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a video screen's panels from comma-separated extras: images (a strip), audioFile
 * (local files) and audioUrl (fetched when the file is missing; "-1": none), one audio panel each.
 */
public class VideoContentHelper {
    final Activity activity;
    /**
     * Shared by every audio panel of the screen; a player that finishes is released and removed
     * from it.
     */
    final AudioPlayer.Players audioPlayers = new AudioPlayer.Players();
    boolean resumeOnStart, wasPlaying;

    VideoContentHelper(Activity activity) {
        this.activity = activity;
        ViewGroup panels = activity.findViewById(R.id.video_panels);
        List<String> images = split(activity, "images");
        if (!images.isEmpty()) {
            LinearLayout strip = new LinearLayout(activity);
            VideoPanelHolder holder = new VideoPanelHolder(this, strip);
            // A click on the strip itself opens the whole list; each grey 120 by 120 pixel square
            // below opens its own index.
            strip.setOnClickListener(new OpenImageListClickListener(holder, images));
            for (int i = 0; i < images.size(); i++) {
                View image = new View(activity);
                image.setBackgroundColor(0xFF90A4AE);
                image.setOnClickListener(new OpenImageAtIndexClickListener(holder, images, i));
                strip.addView(image, 120, 120);
            }
            panels.addView(strip);
        }
        List<String> files = split(activity, "audioFile");
        List<String> urls = split(activity, "audioUrl");
        // Panels pair files and urls by index: 2 files and 3 urls give 3 panels, the third with
        // audioFile null.
        for (int i = 0; i < Math.max(files.size(), urls.size()); i++) {
            View.inflate(activity, R.layout.video_audio_panel, panels);
            // View.inflate with a root returns the root, so the new panel is found as the last
            // child.
            VideoPanelHolder holder = new VideoPanelHolder(this, panels.getChildAt(panels.getChildCount() - 1));
            holder.audioFile = i < files.size() ? files.get(i) : null;
            holder.audioUrl = i < urls.size() ? urls.get(i) : null;
        }
    }

    static List<String> split(Activity activity, String extra) {
        String value = activity.getIntent().getStringExtra(extra);
        // A missing extra gives an empty list, but an empty string gives one empty entry; "a,b,"
        // gives [a, b].
        return Arrays.asList(value == null ? new String[0] : value.split(","));
    }

    void resetState() {
        resumeOnStart = wasPlaying = false;
    }

    /** A panel: the image strip, or an audio item (the holder itself, told by the tasks). */
    static class VideoPanelHolder implements AudioFileTask.Listener {
        final VideoPanelHolder audioItem = this;
        final VideoContentHelper host;
        final View downloadButton, loadingView, pauseButton, resumeButton;
        String audioFile, localPath, audioUrl;
        boolean remoteDisabled;
        int state;

        VideoPanelHolder(VideoContentHelper host, View view) {
            this.host = host;
            downloadButton = view.findViewById(R.id.audio_download);
            loadingView = view.findViewById(R.id.audio_loading);
            pauseButton = view.findViewById(R.id.audio_pause);
            resumeButton = view.findViewById(R.id.audio_resume);
            // The image strip has no audio views, so its holder gets no listeners and refresh must
            // not be called on it.
            if (downloadButton != null) {
                View.OnClickListener listener = new VideoPlayClickListener(this);
                downloadButton.setOnClickListener(listener);
                pauseButton.setOnClickListener(listener);
                resumeButton.setOnClickListener(listener);
            }
        }

        /**
         * Only records the state; the views change when refresh runs.
         */
        void setState(int state) {
            this.state = state;
        }

        /** Shows the view of the state: 0 download, 1 loading, 2 pause, 3 resume. */
        void refresh() {
            downloadButton.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            loadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            pauseButton.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            resumeButton.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        }

        /**
         * Both return the holder itself, so download and file callbacks arrive at the same object.
         */
        AudioFileTask.Listener getFileListener() {
            return this;
        }

        AudioFileTask.Listener getRemoteListener() {
            return this;
        }

        @Override
        public void onBegin() {
            refresh();
        }

        @Override
        public void onFinish(IOException error, File file) {
            // Covers both a failed download and AudioFileTask failing to prepare, which passes its
            // error here too; either way the panel returns to download.
            if (error != null) {
                setState(0);
                refresh();
                ToastHelper.showError(host.activity, error);
                return;
            }
            audioFile = localPath = file.getPath();
            // The state becomes 2 now, but refresh waits for onPlay, when the player has actually
            // started.
            setState(2);
            new AudioFileTask(file, host.audioPlayers).setListener(this).execute();
        }

        @Override
        public void onPlay() {
            refresh();
        }

        @Override
        public void onEnd() {
            setState(0);
            refresh();
            // The host must be VideoDetailActivity or VideoListShowActivity; any other activity
            // fails the cast.
            if (host.wasPlaying) {
                if (host.activity instanceof VideoDetailActivity) {
                    ((VideoDetailActivity) host.activity).resumePlayback();
                } else {
                    ((VideoListShowActivity) host.activity).setPlaying(true);
                }
            }
            host.resetState();
        }
    }
}
