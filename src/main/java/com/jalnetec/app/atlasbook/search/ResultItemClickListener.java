package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row of the address or event list picks that result; the row's position on the page is
 * turned into the result's index in the cache (pageStart 11, row 2 is result 12).
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
    private final AbsCacheReaderActivity list;

    ResultItemClickListener(AbsCacheReaderActivity list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = list.pageStart - 1 + position;
        if (list instanceof AddressResultList) {
            ((AddressResultList) list).onItemSelected(index);
        } else if (list instanceof EventPOIResultList) {
            ((EventPOIResultList) list).selectResult(index);
        }
    }
}
