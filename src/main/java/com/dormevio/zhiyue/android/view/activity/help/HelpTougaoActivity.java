/*
 * Collects a help post: the title, description and contact typed on screen, the chosen tag ids
 * and, when known, the location. performAction saves the contact first; onContactSaved then posts
 * the form to help/post on a worker thread and shows the returned url in a ResultDialog. Tags come
 * back from HelpTagSelectorActivity through onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.*;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.*;
import com.dormevio.zhiyue.android.view.task.SaveContactTask;
import com.dormevio.zhiyue.android.view.widget.ResultDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.*;

/** The help post screen: a title, a description, the poster's contact, the location and tags. */
public class HelpTougaoActivity extends Activity {
    EditText titleEdit;
    TextView titleCountText;
    TougaoDraft tougaoDraft;
    LocationHelper locationHelper;
    String latLng, address;
    /**
     * Starts at -1; only the value 0 makes the post carry latLng and address.
     */
    int locationState = -1;
    TougaoActionHelper actionHelper;
    /**
     * Starts empty, so a post made without choosing tags sends an empty tagIds field.
     */
    List<String> tagIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tougao);
        titleEdit = findViewById(R.id.et_lhut_title);
        titleCountText = findViewById(R.id.tv_lhut_title_count);
        actionHelper = new TougaoActionHelper();
        Button actionButton = findViewById(R.id.btn_lhut_action);
        actionButton.setOnClickListener(new TougaoActionClickListener(this));
        // Clickable from 5 title characters on, as TitleTextWatcher decides.
        actionButton.setClickable(false);
        titleEdit.addTextChangedListener(new TitleTextWatcher(this, actionButton));
        findViewById(R.id.btn_lhut_tag).setOnClickListener(new TougaoSecondClickListener(this));
        findViewById(R.id.tv_lhut_desc_hint).setOnClickListener(new DescHintClickListener(this));
        locationHelper = new LocationHelper(this, new LocationListener(this));
        // Location updates start as soon as the screen is created, before anything is typed.
        locationHelper.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Any OK result replaces the list, whatever the request code; the selector is started
            // without singleSelect, so it answers with tagIds.
            tagIds = data.getStringArrayListExtra("tagIds");
        }
    }

    Activity getActivity() {
        return this;
    }

    void showMessage(String message) {
        ToastHelper.showText(this, message);
    }

    /** Sends the post, then shows its url in the result dialog. */
    void onContactSaved() {
        // LinkedHashMap keeps the fields in the order they are put, so the body goes title,
        // description, latLng, address, tagIds.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("title", tougaoDraft.getTitle());
        form.put("description", ((EditText) findViewById(R.id.et_lhut_desc)).getText().toString());
        if (locationState == 0) {
            form.put("latLng", latLng);
            form.put("address", address);
        }
        // Ids are joined with commas: [3, 8] gives "3,8", and an empty list gives an empty string.
        form.put("tagIds", String.join(",", tagIds));
        // The request runs off the main thread, as HttpHelper needs; results go back through
        // runOnUiThread.
        new Thread(() -> {
            try {
                // A response that is not JSON, or has no url member, throws here and ends in the
                // error toast.
                String url = new Gson().fromJson(HttpHelper.post(this, "help/post", form), JsonObject.class).get("url").getAsString();
                runOnUiThread(() -> new ResultDialog(this, url, new ResultCallback(this),
                        new ResultCancelListener(this), new ResultDismissListener(this)).show());
            } catch (Exception e) {
                runOnUiThread(() -> ToastHelper.showError(this, e));
            }
        }).start();
    }

    /** The header actions: submit, and choose tags. */
    class TougaoActionHelper {

        /** Saves the contact typed on the screen; SaveContactCallback goes on to send the post. */
        void performAction() {
            Contact contact = new Contact();
            contact.phone = ((EditText) findViewById(R.id.et_lhut_contact)).getText().toString();
            new SaveContactTask(getActivity(), contact, new SaveContactCallback(HelpTougaoActivity.this)).execute();
        }

        void performSecondaryAction() {
            startActivityForResult(new Intent(getActivity(), HelpTagSelectorActivity.class), 0);
        }
    }
}
