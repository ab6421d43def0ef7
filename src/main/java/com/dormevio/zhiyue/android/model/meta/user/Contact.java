package com.dormevio.zhiyue.android.model.meta.user;

/** How the poster can be reached. */
public class Contact {
    /**
     * Filled as typed from the contact field of the help post screen.
     */
    public String phone;
}
