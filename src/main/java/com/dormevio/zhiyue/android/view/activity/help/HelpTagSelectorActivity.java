package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.HttpHelper;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.okhttplib.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the help tags by group. Up to three may be chosen, or one with the single-select extra;
 * confirm returns the choice.
 */
public class HelpTagSelectorActivity extends Activity {

    public static final String EXTRA_SINGLE_SELECT = "singleSelect";

    public static final String EXTRA_TAG_IDS = "tagIds";

    public static final String EXTRA_TAG_NAMES = "tagNames";

    public static final String EXTRA_TAG_ID = "tagId";

    boolean singleSelect;

    final Map<View, View> selectedViews = new HashMap<>();

    final ArrayList<String> selectedTagIds = new ArrayList<>();

    final ArrayList<String> selectedTagNames = new ArrayList<>();

    /** The selected tag in single-select mode. */
    View selectedTagView;

    String tagId = "";

    private List<ClipTagFilterMeta> tagGroups = new ArrayList<>();

    private TagSelectorAdapter adapter;

    private View confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tag_selector);
        singleSelect = getIntent().getBooleanExtra(EXTRA_SINGLE_SELECT, false);
        confirmButton = findViewById(R.id.btn_hutsi_confirm);
        confirmButton.setOnClickListener(v -> confirm());
        setConfirmEnabled(false);
        adapter = new TagSelectorAdapter(this, this, R.layout.item_help_tag_group, findViewById(R.id.pb_hutsi_loading),
                findViewById(R.id.tv_hutsi_no_data), (ListView) findViewById(R.id.lv_hutsi),
                (holder, position) -> bindGroup((TagGroupViewHolder) holder, tagGroups.get(position)));
        a_2.get(HttpHelper.url(this, "help/tags.json"), new TagListCallback(this));
    }

    Activity getActivity() {
        return this;
    }

    void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    void setTagGroups(List<ClipTagFilterMeta> tagGroups) {
        this.tagGroups = tagGroups;
    }

    void loadTagGroups(List<ClipTagFilterMeta> tagGroups) {
        adapter.setList(tagGroups);
    }

    private void bindGroup(TagGroupViewHolder holder, ClipTagFilterMeta group) {
        holder.tagNameView.setText(group.getName());
        holder.tagGridView.setAdapter(new TagAdapter(this, group.getChildren()));
    }

    private void confirm() {
        Intent data = new Intent();
        if (singleSelect) {
            data.putExtra(EXTRA_TAG_ID, tagId);
        } else {
            data.putStringArrayListExtra(EXTRA_TAG_IDS, selectedTagIds);
            data.putStringArrayListExtra(EXTRA_TAG_NAMES, selectedTagNames);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    class TagGroupViewHolder extends BaseListAdapter.ViewHolder {

        View rootView;

        TextView tagNameView;

        GridView tagGridView;
    }

    /**
     * The tags of one group, in its grid.
     */
    static class TagAdapter extends BaseAdapter {

        final HelpTagSelectorActivity activity;

        private final List<ClipTagFilterMeta> tags;

        TagAdapter(HelpTagSelectorActivity activity, List<ClipTagFilterMeta> tags) {
            this.activity = activity;
            this.tags = tags;
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public ClipTagFilterMeta getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            holder.tagView = (TextView) (convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(R.layout.item_help_tag, parent, false));
            holder.tagView.setText(getItem(position).getName());
            holder.tagView.setOnClickListener(new TagClickListener(this, holder, getItem(position)));
            return holder.tagView;
        }

        static class ViewHolder {

            TextView tagView;
        }
    }
}
