package com.jalnetec.app.atlasbook.rac;

import android.text.Editable;
import android.text.TextWatcher;

/** Typing in the report updates its length counter and marks the report changed. */
class MessageTextWatcher implements TextWatcher {

    private final RACActivity activity;

    MessageTextWatcher(RACActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateCounter(s, start, before, count);
        activity.dirty = true;
    }

    public void afterTextChanged(Editable s) {
    }
}
