package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.ImageButton;

/** Passes a ButtonBar button's press, with its 0-based index from the tag, to the bar's listener. */
class ButtonClickListener implements View.OnClickListener {
    private final ButtonBar bar;
    private final ImageButton button;

    ButtonClickListener(ButtonBar bar, ImageButton button) {
        this.bar = bar;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (bar.eventListener != null) {
            bar.eventListener.onButtonClick(button, ((Integer) button.getTag()).intValue());
        }
    }
}
