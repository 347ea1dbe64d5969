package com.jalnetec.app.atlasbook.share;

import android.view.View;

/** A long press on the status text selects it all; the usual copy and paste menu follows. */
class MessageLongClickListener implements View.OnLongClickListener {
    private final FacebookUpdateActivity screen;

    MessageLongClickListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public boolean onLongClick(View v) {
        screen.messageField.selectAll();
        return false;
    }
}
