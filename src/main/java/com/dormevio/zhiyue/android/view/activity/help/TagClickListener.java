/*
 * Toggles a tag's selection in the tag selector activity and keeps the activity's selection state
 * and confirm button in step with the tag views. In multi-select mode, the selectedViews map and
 * the selectedTagIds and selectedTagNames lists change together and hold at most three tags. In
 * single-select mode, selectedTagView and tagId track one tag. Each click is wrapped in
 * onClickEventEnter and onClickEventExit calls.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {

    private final HelpTagSelectorActivity.TagAdapter adapter;

    private final HelpTagSelectorActivity.TagAdapter.ViewHolder holder;

    private final ClipTagFilterMeta tagMeta;

    TagClickListener(HelpTagSelectorActivity.TagAdapter adapter, HelpTagSelectorActivity.TagAdapter.ViewHolder holder, ClipTagFilterMeta tagMeta) {
        this.adapter = adapter;
        this.holder = holder;
        this.tagMeta = tagMeta;
    }

    @Override
    public void onClick(View v) {

/**
 * 方法插桩：实现统计所有控件的点击，无需代码埋点*/
NBSEventTraceEngine.onClickEventEnter(v, this);            if (!adapter.activity.singleSelect) {
            // selectedViews maps each selected view to itself, so a lookup that returns v means
            // this view is currently selected.
            View selectedView = adapter.activity.selectedViews.get(v);
            // The count is taken before any change, so the limit check below sees the size before
            // this tag is added.
            int selectedCount = adapter.activity.selectedTagIds.size();
            if (selectedView == v) { // 重复点击
                holder.tagView.setActivated(false);
                adapter.activity.selectedTagIds.remove(tagMeta.getTagId());
                adapter.activity.selectedTagNames.remove(tagMeta.getName());
                adapter.activity.selectedViews.remove(v);
                // Confirm stays enabled only while at least one tag remains; removing the last tag
                // disables it.
                if (adapter.activity.selectedTagIds.size() == 0) {
                    adapter.activity.setConfirmEnabled(false);
                } else {
                    adapter.activity.setConfirmEnabled(true);
                }
            } else {
                // With 3 already selected, 3 > 2 holds and a fourth tag is refused with a toast.
                // With 2 selected, the add goes ahead and the total becomes 3.
                if (selectedCount > 2) {
                    ToastHelper.showText(adapter.activity, "最多只能选三个标签");
                } else {
                    holder.tagView.setActivated(true);
                    // Any earlier entry for this view, id and name is cleared first, so adding
                    // them below does not create duplicates.
                    adapter.activity.selectedViews.remove(v);
                    adapter.activity.selectedTagIds.remove(tagMeta.getTagId());
                    adapter.activity.selectedTagNames.remove(tagMeta.getName());

                    adapter.activity.selectedViews.put(v, v);
                    adapter.activity.selectedTagIds.add(tagMeta.getTagId());
                    adapter.activity.selectedTagNames.add(tagMeta.getName());

                    adapter.activity.setConfirmEnabled(true);
                }
            }
        } else {
            if (adapter.activity.selectedTagView == null) {
                adapter.activity.selectedTagView = holder.tagView;
                holder.tagView.setActivated(true);
                adapter.activity.tagId = tagMeta.getTagId();
                adapter.activity.setConfirmEnabled(true);
            } else if (adapter.activity.selectedTagView != holder.tagView) {
                // The previously selected view is deactivated so that only one tag shows as
                // active.
                adapter.activity.selectedTagView.setActivated(false);

                holder.tagView.setActivated(true);
                adapter.activity.selectedTagView = holder.tagView;
                adapter.activity.tagId = tagMeta.getTagId();

                adapter.activity.setConfirmEnabled(true);
            } else {
                // Clicking the already selected tag clears the choice, leaving tagId empty and
                // confirm disabled.
                holder.tagView.setActivated(false);
                adapter.activity.selectedTagView = null;
                adapter.activity.tagId = "";
                adapter.activity.setConfirmEnabled(false);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
