/*
 * On a player error, runs a RetryRunnable built from this listener inside a DelayedTask with a
 * delay argument of 0; the error code is not used.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.AsyncTask;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.utils.DelayedTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlayerErrorListener implements JZVideoPlayer.a_2 {
    final CustomVideoView videoView;

    PlayerErrorListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onError(int errorMsg) {
        DelayedTask task = new DelayedTask(new RetryRunnable(this), 0L);
        Void[] params = new Void[0];
        // AsyncTask instances run through the trace library's execute wrapper, and other tasks
        // through their own execute; both get an empty parameter array.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute(task, params);
        }
    }
}
