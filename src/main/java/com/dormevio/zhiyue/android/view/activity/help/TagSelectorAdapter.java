/*
 * List adapter for the tag selector. Each view holder is a
 * HelpTagSelectorActivity.TagGroupViewHolder bound to a row's tag name view and tag grid view,
 * both found by id. The constructor hands the layout, the loading and empty-state views, the list
 * view and the callback to BaseListAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

class TagSelectorAdapter extends BaseListAdapter<ClipTagFilterMeta> {

    private final HelpTagSelectorActivity activity;

    /**
     * The first activity builds the view holders, while listActivity is passed to the base adapter.
     * Both may be the same instance.
     */
    TagSelectorAdapter(HelpTagSelectorActivity activity, Activity listActivity, int layoutItem, View loadingView
            , View noDataView, ListView listView, BaseListAdapter.Callback callback) {
        super(listActivity, layoutItem, loadingView, noDataView,listView,callback);
        this.activity = activity;
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        // TagGroupViewHolder is an inner class, so it must be created through an activity instance
        // using activity.new.
        HelpTagSelectorActivity.TagGroupViewHolder holder = activity.new TagGroupViewHolder();
        holder.rootView = view;
        holder.tagNameView = view.findViewById(R.id.tv_hutsi_tag_name);
        holder.tagGridView = view.findViewById(R.id.gv_hutsi_tag);
        return holder;
    }
}
