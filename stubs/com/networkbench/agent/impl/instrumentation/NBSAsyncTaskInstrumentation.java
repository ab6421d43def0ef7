/* Stand-in for the APM agent (not served): runs the task. */
package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

public class NBSAsyncTaskInstrumentation {

    @SuppressWarnings("unchecked")
    public static <Params> AsyncTask execute(AsyncTask task, Params... params) {
        return task.execute(params);
    }
}
