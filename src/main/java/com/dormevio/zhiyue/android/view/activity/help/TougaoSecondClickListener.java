/*
 * Passes any click it receives to the activity's actionHelper.performSecondaryAction. The call
 * runs between the onClickEventEnter and onClickEventExit calls, so the secondary action falls
 * inside that pair.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoSecondClickListener implements View.OnClickListener {

    private final HelpTougaoActivity activity;

    TougaoSecondClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

/**
 * 方法插桩：实现统计所有控件的点击，无需代码埋点*/
NBSEventTraceEngine.onClickEventEnter(v, this);            activity.actionHelper.performSecondaryAction();

        NBSEventTraceEngine.onClickEventExit();
    }
}
