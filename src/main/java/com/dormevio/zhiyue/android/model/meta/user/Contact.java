package com.dormevio.zhiyue.android.model.meta.user;

/** How the poster can be reached. */
public class Contact {

    String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
