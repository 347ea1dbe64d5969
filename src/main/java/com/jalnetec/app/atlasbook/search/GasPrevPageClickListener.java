package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The previous arrow of the fuel list: the page before. */
class GasPrevPageClickListener implements View.OnClickListener {
    private final GasResultList list;

    GasPrevPageClickListener(GasResultList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.showPrev();
    }
}
