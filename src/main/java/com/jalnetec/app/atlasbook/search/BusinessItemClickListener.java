package com.jalnetec.app.atlasbook.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tap on a place opens its detail: the cache keeps the place as its selected result. */
class BusinessItemClickListener implements AdapterView.OnItemClickListener {
    /** The detail screen, started by name: it needs the whole detail pager, which this list does not. */
    private static final String DETAIL = "com.jalnetec.app.atlasbook.search.DetailViewActivity";

    private final BusinessResultList list;

    BusinessItemClickListener(BusinessResultList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list.selectedIndex = list.pageStart - 1 + position;
        list.saveHighlight(list.cacheKey, list.selectedIndex);
        Intent intent = new Intent();
        intent.setClassName(list, DETAIL);
        intent.putExtra("SEARCH_DETAIL_TYPE", 0);
        intent.putExtra("KEY_OF_CACHE", list.cacheKey);
        intent.putExtra("ENABLE_BY_BING", list.enableBingLogo);
        list.startActivity(intent);
    }
}
