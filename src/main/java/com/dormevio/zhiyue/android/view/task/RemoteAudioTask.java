/*
 * Downloads a url on a background thread into a file of the cache folder and reports to an
 * AudioFileTask.Listener: onBegin before the work, then onFinish with the IOException, null on
 * success, and the file.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import java.io.*;
import java.net.URL;

/** Downloads an audio url into the file cache, then tells the listener the file or the error. */
public class RemoteAudioTask extends AsyncTask<Void, Void, IOException> {
    final File file;
    final String url;
    AudioFileTask.Listener listener;

    public RemoteAudioTask(File fileCache, String url) {
        this.url = url;
        file = new File(fileCache, url.substring(url.lastIndexOf('/') + 1));
    }

    public RemoteAudioTask setListener(AudioFileTask.Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onPreExecute() {
        listener.onBegin();
    }

    @Override
    protected IOException doInBackground(Void... params) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new URL(url).openStream().readAllBytes());
            return null;
        } catch (IOException e) {
            // The error is returned, not thrown, so onPostExecute hands it to the listener on the
            // main thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(IOException error) {
        listener.onFinish(error, file);
    }
}
