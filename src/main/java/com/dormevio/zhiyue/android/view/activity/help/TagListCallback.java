/*
 * Handles the tag list response for the tag selector activity. parserResultListOrMap returns List
 * and parserResultBean returns ClipTagFilterMeta, which gives the list element type. When
 * response.avS() is true, the children of the first element are both stored and loaded as the
 * activity's tag groups.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.List;

class TagListCallback extends e<ClipTagFilterMeta> {

    private final HelpTagSelectorActivity activity;

    TagListCallback(HelpTagSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);

        // When avS() is false, this method shows nothing. Only a null or empty list produces the
        // fetch-failed toast.
        if (response.avS()) {
            List<ClipTagFilterMeta> list = (List<ClipTagFilterMeta>) response.getData();
            if (list != null && list.size() > 0) {
                // Only the first element's children are used; any other elements in the list are
                // ignored.
                activity.setTagGroups(list.get(0).getChildren());

                activity.loadTagGroups(list.get(0).getChildren());
            } else {
                ToastHelper.showText(activity.getActivity(), activity.getString(R.string.error_get_fail));
            }
        }
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class<ClipTagFilterMeta> parserResultBean() {
        return ClipTagFilterMeta.class;
    }
}
