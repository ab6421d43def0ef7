package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;

/** A tag, or a group of tags with its children. */
public class ClipTagFilterMeta {

    private String tagId;

    private String name;

    private List<ClipTagFilterMeta> children;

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
