package com.dormevio.zhiyue.android.utils;

import android.os.AsyncTask;
import android.os.SystemClock;

/** Waits the delay off the main thread, then runs the runnable on it. */
public class DelayedTask extends AsyncTask<Void, Void, Void> {
    final Runnable runnable;
    /**
     * In milliseconds, as SystemClock.sleep takes it.
     */
    final long delay;

    public DelayedTask(Runnable runnable, long delay) {
        this.runnable = runnable;
        this.delay = delay;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The sleep happens on the background thread, so the main thread stays free.
        SystemClock.sleep(delay);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread once the delay is over.
        runnable.run();
    }
}
