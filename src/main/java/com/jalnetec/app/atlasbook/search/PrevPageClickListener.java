package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The previous arrow of a result list: the page before. */
class PrevPageClickListener implements View.OnClickListener {
    private final AbsCacheReaderActivity list;

    PrevPageClickListener(AbsCacheReaderActivity list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.showPrev();
    }
}
