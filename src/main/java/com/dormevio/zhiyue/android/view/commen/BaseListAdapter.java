package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.*;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * List adapter that hides the loading view when data comes, and shows the no-data view (hidden
 * until then) when it is empty. Rows are inflated from the layout; the callback fills them.
 */
public abstract class BaseListAdapter<T> extends ArrayAdapter<T> {

    public interface Callback {
        void onBind(ViewHolder holder, int position);
    }

    public static class ViewHolder {
    }

    final int layout;
    final View loadingView, noDataView;
    final Callback callback;

    public BaseListAdapter(Activity activity, int layout, View loadingView, View noDataView, ListView listView, Callback callback) {
        // The superclass starts with no items; setList fills them.
        super(activity, layout);
        this.layout = layout;
        this.loadingView = loadingView;
        this.noDataView = noDataView;
        this.callback = callback;
        listView.setAdapter(this);
    }

    public abstract ViewHolder createViewHolder(View view);

    public void setList(List<T> list) {
        // Replaces the whole list; clear and addAll each notify the list view.
        clear();
        addAll(list);
        loadingView.setVisibility(View.GONE);
        // Shown only for an empty list; a null list throws at addAll.
        noDataView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated once, with its holder in its tag; reused views are only bound again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
            convertView.setTag(createViewHolder(convertView));
        }
        callback.onBind((ViewHolder) convertView.getTag(), position);
        return convertView;
    }
}
