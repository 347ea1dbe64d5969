package com.jalnetec.app.atlasbook.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tap on a station opens its detail: the cache keeps the station as its selected result. */
class GasItemClickListener implements AdapterView.OnItemClickListener {
    /** The detail screen, started by name: it needs the whole detail pager, which this list does not. */
    private static final String DETAIL = "com.jalnetec.app.atlasbook.search.DetailViewActivity";

    private final GasResultList list;

    GasItemClickListener(GasResultList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list.selectedIndex = list.pageStart + position - 1;
        list.saveHighlight(list.cacheKey, list.selectedIndex);
        Intent intent = new Intent();
        intent.setClassName(list, DETAIL);
        intent.putExtra("SEARCH_DETAIL_TYPE", 1);
        intent.putExtra("KEY_OF_CACHE", list.cacheKey);
        list.startActivity(intent);
    }
}
