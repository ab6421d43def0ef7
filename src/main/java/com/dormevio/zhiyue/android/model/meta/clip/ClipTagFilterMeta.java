package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;

/** A tag, or a group of tags with its children. */
public class ClipTagFilterMeta {

    String tagId;

    String name;

    /**
     * The tags of a group, shown as that group's grid in HelpTagSelectorActivity.
     */
    List<ClipTagFilterMeta> children;

    public String getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public List<ClipTagFilterMeta> getChildren() {
        return children;
    }
}
