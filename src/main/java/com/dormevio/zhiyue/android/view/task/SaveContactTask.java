/*
 * Posts a contact's phone number as a form to user/contact off the main thread and parses the JSON
 * reply into a Contact with Gson; the callback gets onBegin first, then onFinish with the error or
 * the saved contact.
 */
package com.dormevio.zhiyue.android.view.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.HttpHelper;
import com.google.gson.Gson;

import java.util.Collections;

/** Posts the contact to the API server and reports the saved contact, or the error. */
public class SaveContactTask extends AsyncTask<Void, Void, Contact> {

    public interface Callback {
        void onBegin();

        void onFinish(Exception exception, Contact contact);
    }

    final Context context;
    final Contact contact;
    final Callback callback;
    /**
     * Set only in doInBackground and read in onPostExecute; it stays null on success.
     */
    Exception exception;

    public SaveContactTask(Context context, Contact contact, Callback callback) {
        this.context = context.getApplicationContext();
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onBegin();
    }

    @Override
    protected Contact doInBackground(Void... params) {
        try {
            // Only the phone field is sent; any exception, in the request or in parsing, lands in
            // the catch and leaves a null contact.
            return new Gson().fromJson(HttpHelper.post(context, "user/contact", Collections.singletonMap("phone", contact.phone)), Contact.class);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Contact saved) {
        callback.onFinish(exception, saved);
    }
}
