package com.dormevio.zhiyue.android.view.activity.help;

import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.view.task.SaveContactTask;

/** The help post screen's header actions: submit, and choose tags. */
class TougaoActionHelper {
    private final HelpTougaoActivity activity;

    TougaoActionHelper(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    /** Saves the contact typed on the screen; SaveContactCallback goes on to send the post. */
    void performAction() {
        Contact contact = new Contact();
        contact.setPhone(((EditText) activity.findViewById(R.id.et_lhut_contact)).getText().toString());
        new SaveContactTask(activity, contact, new SaveContactCallback(activity)).execute();
    }

    void performSecondaryAction() {
        activity.startActivityForResult(new Intent(activity, HelpTagSelectorActivity.class), 0);
    }
}
