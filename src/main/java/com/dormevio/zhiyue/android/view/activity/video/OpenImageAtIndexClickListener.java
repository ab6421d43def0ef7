/*
 * Opens the gallery on the panel's host activity with the given item list, starting at the stored
 * index. The list and index are fixed when the listener is built, so each image view needs its own
 * instance.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.gallery.GalleryLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class OpenImageAtIndexClickListener implements View.OnClickListener {
    final VideoContentHelper.VideoPanelHolder panel;
    final List items;
    final int index;

    OpenImageAtIndexClickListener(VideoContentHelper.VideoPanelHolder panel, List items, int index) {
        this.panel = panel;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The trailing nulls and false are passed through unchanged as GalleryLauncher.open's
        // remaining arguments.
        GalleryLauncher.open(panel.host.activity, items, index, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
