package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayers;
import com.dormevio.zhiyue.android.view.task.AudioFileTask;
import com.dormevio.zhiyue.android.view.task.RemoteAudioTask;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds a content's panels on a video screen from its intent's string extras:
 * images: image urls, comma-separated, shown as a strip;
 * audioFile: local audio files, comma-separated, one audio panel each;
 * audioUrl: the panels' audio urls, comma-separated, fetched when the file is missing ("-1": none).
 */
public class VideoContentHelper {
    final Activity activity;
    final AudioPlayers audioPlayers = new AudioPlayers();
    boolean resumeOnStart;
    boolean wasPlaying;

    VideoContentHelper(Activity activity) {
        this.activity = activity;
        ViewGroup panels = activity.findViewById(R.id.video_panels);
        List<String> images = split(activity, "images");
        if (!images.isEmpty()) {
            LinearLayout strip = new LinearLayout(activity);
            strip.setPadding(16, 16, 16, 16);
            VideoPanelHolder holder = new VideoPanelHolder(this, strip);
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
        for (int i = 0; i < Math.max(files.size(), urls.size()); i++) {
            VideoPanelHolder holder = new VideoPanelHolder(this, View.inflate(activity, R.layout.video_audio_panel, null));
            holder.audioItem = holder.new AudioItem();
            holder.audioItem.audioFile = i < files.size() ? files.get(i) : null;
            holder.audioItem.audioUrl = i < urls.size() ? urls.get(i) : null;
            panels.addView(holder.view);
        }
    }

    static List<String> split(Activity activity, String extra) {
        String value = activity.getIntent().getStringExtra(extra);
        return value == null ? Collections.<String>emptyList() : Arrays.asList(value.split(","));
    }

    void resetState() {
        resumeOnStart = false;
        wasPlaying = false;
    }

    /** Once audio ends, plays the screen's video again if the audio stopped it. */
    void onAudioEnd() {
        if (resumeOnStart && wasPlaying) {
            if (activity instanceof VideoDetailActivity) {
                ((VideoDetailActivity) activity).resumePlayback();
            } else {
                ((VideoListShowActivity) activity).setPlaying(true);
            }
        }
        resetState();
    }

    /** A panel: the image strip, or an audio item with its buttons. */
    static class VideoPanelHolder {
        final VideoContentHelper host;
        final View view;
        final View downloadButton;
        final View loadingView;
        final View pauseButton;
        final View resumeButton;
        AudioItem audioItem;
        int state;

        VideoPanelHolder(VideoContentHelper host, View view) {
            this.host = host;
            this.view = view;
            downloadButton = view.findViewById(R.id.audio_download);
            loadingView = view.findViewById(R.id.audio_loading);
            pauseButton = view.findViewById(R.id.audio_pause);
            resumeButton = view.findViewById(R.id.audio_resume);
            if (downloadButton != null) {
                VideoPlayClickListener listener = new VideoPlayClickListener(this);
                downloadButton.setOnClickListener(listener);
                pauseButton.setOnClickListener(listener);
                resumeButton.setOnClickListener(listener);
            }
        }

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

        /** The panel's audio: a local file, else a url to fetch into the file cache. */
        class AudioItem {
            String audioFile;
            String localPath;
            String audioUrl;
            boolean remoteDisabled;

            AudioFileTask.Listener getFileListener() {
                return new AudioFileTask.Listener() {
                    @Override
                    public void onStarted(Exception error, AudioPlayer player) {
                        if (error != null) {
                            failed(error);
                        } else {
                            refresh();
                        }
                    }

                    @Override
                    public void onEnded() {
                        setState(0);
                        refresh();
                        host.onAudioEnd();
                    }
                };
            }

            RemoteAudioTask.Listener getRemoteListener() {
                return new RemoteAudioTask.Listener() {
                    @Override
                    public void onBegin() {
                        refresh();
                    }

                    @Override
                    public void onFinish(Exception error, File file) {
                        if (error != null) {
                            failed(error);
                            return;
                        }
                        audioFile = localPath = file.getPath();
                        setState(2);
                        new AudioFileTask(file, host.audioPlayers).setListener(getFileListener()).execute();
                    }
                };
            }

            void failed(Exception error) {
                setState(0);
                refresh();
                ToastHelper.showError(host.activity, error);
            }
        }
    }
}
