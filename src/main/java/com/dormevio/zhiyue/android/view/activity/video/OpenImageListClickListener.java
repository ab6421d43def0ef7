/*
 * Opens the gallery on the panel's host activity for the stored item list, always starting at
 * index 0, unlike the index-based listener.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.gallery.GalleryLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class OpenImageListClickListener implements View.OnClickListener {
    final VideoContentHelper.VideoPanelHolder panel;
    final List items;

    OpenImageListClickListener(VideoContentHelper.VideoPanelHolder panel, List items) {
        this.panel = panel;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls are paired around the gallery call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        GalleryLauncher.open(panel.host.activity, items, 0, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
