/*
 * Shows the header progress view while a contact save runs. When the save finishes, it hides that
 * view and sends the outcome to the tougao activity in one of three ways: an error toast, a
 * failure message, or onContactSaved.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.task.SaveContactTask;

class SaveContactCallback implements SaveContactTask.Callback {

    private final HelpTougaoActivity activity;

    SaveContactCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(Exception exception, Contact contact) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An exception takes priority over the contact value; a null contact with no exception is
        // treated as a failure.
        if (exception != null) {
            ToastHelper.showError(activity.getActivity(), exception);
        } else if (contact == null) {
            activity.showMessage(activity.getString(R.string.save_contact_failed));
        } else {
            activity.onContactSaved();
        }
    }
}
