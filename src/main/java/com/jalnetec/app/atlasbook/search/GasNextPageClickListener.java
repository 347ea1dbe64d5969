package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The next arrow of the fuel list: the next page, fetched from the server when the cache ends. */
class GasNextPageClickListener implements View.OnClickListener {
    private final GasResultList list;

    GasNextPageClickListener(GasResultList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.showNext();
    }
}
