package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** The header's left arrow: the view holding the header moves back to the view before. */
class DynamicLeftArrowListener implements View.OnClickListener {

    private final NavigatorHeaderView header;

    DynamicLeftArrowListener(NavigatorHeaderView header) {
        this.header = header;
    }

    public void onClick(View v) {
        if (header.callback != null) {
            header.callback.onHeaderPrev();
        }
    }
}
