package com.dormevio.zhiyue.android.model.meta.draft;

/** What the user has written of a post so far. */
public class TougaoDraft {

    /**
     * Sent as the title field of the help post.
     */
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
