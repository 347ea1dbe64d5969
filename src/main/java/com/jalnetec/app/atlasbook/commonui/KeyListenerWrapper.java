package com.jalnetec.app.atlasbook.commonui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/** Back first closes the suggestions of the text box; other keys go to the screen's own listener. */
class KeyListenerWrapper implements View.OnKeyListener {

    private final SearchAutoCompleteTextView view;
    private final Activity activity;
    private final View.OnKeyListener listener;

    KeyListenerWrapper(SearchAutoCompleteTextView view, Activity activity, View.OnKeyListener listener) {
        this.view = view;
        this.activity = activity;
        this.listener = listener;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && view.isPopupShowing()) {
            view.dismissDropDown();
            return true;
        }
        return listener != null && listener.onKey(v, keyCode, event);
    }
}
