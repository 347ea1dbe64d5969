package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** The header's right arrow: the view holding the header moves on to the next view. */
class DynamicRightArrowListener implements View.OnClickListener {

    private final NavigatorHeaderView header;

    DynamicRightArrowListener(NavigatorHeaderView header) {
        this.header = header;
    }

    public void onClick(View v) {
        if (header.callback != null) {
            header.callback.onHeaderNext();
        }
    }
}
