package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The next arrow of a result list: its next page, fetched from the server when the cache ends. */
class NextPageClickListener implements View.OnClickListener {
    private final AbsCacheReaderActivity list;

    NextPageClickListener(AbsCacheReaderActivity list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.showNext();
    }
}
