/*
 * Swaps the description hint for the description area in the tougao activity when the hint is
 * clicked, with the work wrapped in onClickEventEnter and onClickEventExit calls.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DescHintClickListener implements View.OnClickListener {

    private final HelpTougaoActivity activity;

    DescHintClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

/**
 * 方法插桩：实现统计所有控件的点击，无需代码埋点*/
NBSEventTraceEngine.onClickEventEnter(v, this);            v.setVisibility(View.GONE);
        // The layout is looked up by id on every click rather than cached, so it must exist in the
        // activity's current content view.
        activity.findViewById(R.id.ll_lhut_desc).setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
