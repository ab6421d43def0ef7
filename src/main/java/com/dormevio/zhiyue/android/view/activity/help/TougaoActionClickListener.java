/*
 * Passes any click it receives to the activity's actionHelper.performAction. The action runs
 * between the onClickEventEnter and onClickEventExit calls, so the helper's work falls inside that
 * pair.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoActionClickListener implements View.OnClickListener {

    private final HelpTougaoActivity activity;

    TougaoActionClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

/**
 * 方法插桩：实现统计所有控件的点击，无需代码埋点*/
NBSEventTraceEngine.onClickEventEnter(v, this);            activity.actionHelper.performAction();

        NBSEventTraceEngine.onClickEventExit();
    }
}
