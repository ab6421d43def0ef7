/*
 * Stand-in for the APM agent's click tracer (the agent is not served): a plain stand-in that
 * traces nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }
}
