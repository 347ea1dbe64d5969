package com.jalnetec.app.atlasbook.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

/** The keyboard's search/done action in the events text starts the search, as the button does. */
class EventTextEditorActionListener implements TextView.OnEditorActionListener {
    private final FindEventsView screen;

    EventTextEditorActionListener(FindEventsView screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        screen.findViewById(R.id.fb_text_more).performClick();
        return true;
    }
}
