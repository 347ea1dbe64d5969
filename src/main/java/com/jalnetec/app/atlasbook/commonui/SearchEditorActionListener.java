/*
 * Starts the airport search from the keyboard: a hardware Enter or the soft keyboard's Search
 * action runs a newly built AirportSearchClickListener on the text view.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Search on the keyboard runs the airport search of the typed text. */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final LocWizardChooseListActivity activity;

    SearchEditorActionListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
        // A hardware Enter arrives as a down and an up event; searching only on the down event
        // runs one search per press, while returning true for both consumes the pair.
        if (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                new AirportSearchClickListener(activity).onClick(v);
            }
            return true;
        }
        // Any other soft-keyboard action is left unconsumed, so the default handling still
        // applies.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        new AirportSearchClickListener(activity).onClick(v);
        return true;
    }
}
