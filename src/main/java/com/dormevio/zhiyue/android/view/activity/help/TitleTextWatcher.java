/*
 * Keeps the tougao title within 50 characters and shows a length counter. The send button becomes
 * clickable only when the trimmed title has at least 5 characters. Every change is also saved as
 * the title of the activity's draft, and a draft is created if none exists yet.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

class TitleTextWatcher implements TextWatcher {

    private final HelpTougaoActivity activity;

    private final Button button;

    TitleTextWatcher(HelpTougaoActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before it is measured, so leading and trailing spaces do not count
        // toward the 5-character minimum and are not stored in the draft.
        String text = s.toString().trim();
        if (text != null) {

            int length = text.length();
            if(length > 50) {
                // setText triggers this watcher again, and that second pass sees exactly 50
                // characters. For example, 53 characters become 50 and the counter shows "50/50".
                // The cursor stays where it was, at most at the end.
                int cursor = activity.titleEdit.getSelectionStart();
                text = text.substring(0, 50);
                // Because the trimmed text is written back, this path also removes any leading or
                // trailing spaces from the field.
                activity.titleEdit.setText(text);
                activity.titleEdit.setSelection(Math.min(cursor, 50));
                activity.titleCountText.setText("50/50");
            } else {
                activity.titleCountText.setText(String.valueOf(length) + "/50");
            }
            // This length is measured before any cut to 50, so over-long input still counts as
            // long enough. For example, 3 characters give "3/50", grey text and an unclickable
            // button.
            if(length < 5) {
                button.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
                button.setClickable(false);
            } else {
                button.setTextColor(activity.getResources().getColor(R.color.iOS7_h0__district));
                button.setClickable(true);
            }

            if (activity.tougaoDraft == null) {
                activity.tougaoDraft = new TougaoDraft();
            }
            // The draft always receives the trimmed text, cut to 50 characters when the input was
            // longer.
            activity.tougaoDraft.setTitle(text);
        }
    }
}
