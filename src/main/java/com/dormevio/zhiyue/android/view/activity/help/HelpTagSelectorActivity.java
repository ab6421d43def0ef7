/*
 * Fetches the help tag groups from help/tags.json and shows one row per group, with the group's
 * name and a grid of its child tags. Each tag view gets a TagClickListener built for its item, and
 * confirm returns tagId in single-select mode or the selectedTagIds and selectedTagNames lists
 * otherwise. Rows are counted from the adapter's list but bound from tagGroups, so both must hold
 * the same groups.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.HttpHelper;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.okhttplib.a_2;

import java.util.*;

/**
 * Lists the help tags by group. Up to three may be chosen, or one with the singleSelect extra
 * ("true"); confirm returns them as tagIds and tagNames, or as tagId.
 */
public class HelpTagSelectorActivity extends Activity {
    boolean singleSelect;
    final Map<View, View> selectedViews = new HashMap<>();
    final ArrayList<String> selectedTagIds = new ArrayList<>(), selectedTagNames = new ArrayList<>();
    View selectedTagView;
    /**
     * Starts empty, so confirming in single-select mode with no choice returns an empty tagId.
     */
    String tagId = "";
    List<ClipTagFilterMeta> tagGroups;
    TagSelectorAdapter adapter;
    View confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tag_selector);
        // Only the string extra "true" turns single-select on; a missing extra leaves
        // multi-select.
        singleSelect = "true".equals(getIntent().getStringExtra("singleSelect"));
        confirmButton = findViewById(R.id.btn_hutsi_confirm);
        confirmButton.setOnClickListener(v -> confirm());
        // Starts disabled, so nothing can be confirmed until setConfirmEnabled(true) is called.
        setConfirmEnabled(false);
        adapter = new TagSelectorAdapter(this, this, R.layout.item_help_tag_group, findViewById(R.id.pb_hutsi_loading),
                findViewById(R.id.tv_hutsi_no_data), findViewById(R.id.lv_hutsi), (holder, position) -> {
                    // The cast needs the adapter's createViewHolder to return a
                    // TagGroupViewHolder.
                    TagGroupViewHolder group = (TagGroupViewHolder) holder;
                    group.tagNameView.setText(tagGroups.get(position).getName());
                    // A new TagAdapter is set on each bind, so a recycled row shows the current
                    // group's children.
                    group.tagGridView.setAdapter(new TagAdapter(this, tagGroups.get(position).getChildren()));
                });
        a_2.get(HttpHelper.url(this, "help/tags.json"), new TagListCallback(this));
    }

    Activity getActivity() {
        return this;
    }

    void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /**
     * Call before loadTagGroups: once the adapter has the list, rows may be bound, and binding
     * reads this field.
     */
    void setTagGroups(List<ClipTagFilterMeta> tagGroups) {
        this.tagGroups = tagGroups;
    }

    void loadTagGroups(List<ClipTagFilterMeta> tagGroups) {
        adapter.setList(tagGroups);
    }

    void confirm() {
        Intent data = new Intent();
        if (singleSelect) {
            data.putExtra("tagId", tagId);
        } else {
            data.putStringArrayListExtra("tagIds", selectedTagIds);
            data.putStringArrayListExtra("tagNames", selectedTagNames);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    class TagGroupViewHolder extends BaseListAdapter.ViewHolder {
        View rootView;
        TextView tagNameView;
        GridView tagGridView;
    }

    static class TagAdapter extends ArrayAdapter<ClipTagFilterMeta> {
        final HelpTagSelectorActivity activity;

        TagAdapter(HelpTagSelectorActivity activity, List<ClipTagFilterMeta> tags) {
            super(activity, R.layout.item_help_tag, tags);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            // The item_help_tag layout must be a TextView for ArrayAdapter and for this cast; the
            // default toString text is then replaced by the tag's name.
            holder.tagView = (TextView) super.getView(position, convertView, parent);
            holder.tagView.setText(getItem(position).getName());
            // A new listener on each call ties a recycled view to the tag now at this position.
            holder.tagView.setOnClickListener(new TagClickListener(this, holder, getItem(position)));
            return holder.tagView;
        }

        static class ViewHolder {
            TextView tagView;
        }
    }
}
