/*
 * Re-derives whether the send button is enabled after each edit of the phone input; the other two
 * TextWatcher callbacks do nothing.
 */
package com.jalnetec.app.atlasbook.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.vznavigator.Tablet.R;

/** Send to phone is offered only once a number stands in place of the prompt. */
class PhoneTextWatcher implements TextWatcher {
    private final DetailViewActivity detail;
    private final Button sendButton;

    PhoneTextWatcher(DetailViewActivity detail, Button sendButton) {
        this.detail = detail;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // The text is trimmed, so "  " disables the button, and so does the prompt string itself
        // when the field holds it as text.
        sendButton.setEnabled(text.length() > 0 && !text.equals(detail.getString(R.string.IDS_ENTER_PHONE_NUMBER)));
    }
}
