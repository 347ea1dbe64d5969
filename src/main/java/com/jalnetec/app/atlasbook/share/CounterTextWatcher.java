/*
 * Passes each edit of the status text to the status screen so its character counter is recomputed;
 * only the during-change callback does any work, while the before and after callbacks are left
 * empty.
 */
package com.jalnetec.app.atlasbook.share;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the status screen's character counter in step with the text. */
class CounterTextWatcher implements TextWatcher {
    private final FacebookUpdateActivity screen;

    CounterTextWatcher(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        screen.updateCounter(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
