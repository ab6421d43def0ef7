package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

/**
 * List adapter for tag groups. Each row holds a group name and a grid of that group's tags.
 */
class TagSelectorAdapter extends BaseListAdapter<ClipTagFilterMeta> {

    private final HelpTagSelectorActivity activity;

    /**
     * The first activity builds the view holders, while activity1 is passed to the base adapter.
     * Both may be the same instance.
     */
    TagSelectorAdapter(HelpTagSelectorActivity activity, Activity activity1, int layout_item, View loading_view
            , View no_data_view, ListView list_view, BaseListAdapter.Callback callback) {
        super(activity1, layout_item, loading_view, no_data_view,list_view,callback);
        this.activity = activity;
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        // TagGroupViewHolder is an inner class of the activity, so it needs an enclosing activity
        // instance to be created.
        HelpTagSelectorActivity.TagGroupViewHolder holder = activity.new TagGroupViewHolder();
        holder.rootView = view;
        holder.tagNameView = (TextView) view.findViewById(R.id.tv_hutsi_tag_name);
        holder.tagGridView = (GridView) view.findViewById(R.id.gv_hutsi_tag);
        return holder;
    }
}
