/*
 * Builds the AudioPlayer in doInBackground, since its constructor prepares the file, and returns
 * any IOException as the result instead of throwing. onPostExecute, on the main thread, hands a
 * ready player to Players.play, or passes the error and file to the listener's onFinish.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;

import java.io.File;
import java.io.IOException;

/** Prepares an AudioPlayer for a file, then plays it among the players. */
public class AudioFileTask extends AsyncTask<Void, Void, IOException> {

    /** Also told by RemoteAudioTask; onFinish gets a task's error, or a download's file. */
    public interface Listener extends AudioPlayer.Listener {
        void onBegin();

        void onFinish(IOException error, File file);
    }

    final File file;
    final AudioPlayer.Players players;
    Listener listener;
    AudioPlayer player;

    public AudioFileTask(File file, AudioPlayer.Players players) {
        this.file = file;
        this.players = players;
    }

    /**
     * Call before execute: the listener is given to the player in the background step and is told
     * of failures.
     */
    public AudioFileTask setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected IOException doInBackground(Void... params) {
        try {
            player = new AudioPlayer(file.getPath(), listener);
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(IOException error) {
        if (error == null) {
            players.play(player);
        } else {
            listener.onFinish(error, file);
        }
    }
}
