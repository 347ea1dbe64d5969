package com.jalnetec.app.atlasbook.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tap on a station opens its detail: the cache keeps the station as its selected result. */
class GasItemClickListener implements AdapterView.OnItemClickListener {
    private final GasResultList list;

    GasItemClickListener(GasResultList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list.selectedIndex = list.pageStart + position - 1;
        list.saveHighlight(list.cacheKey, list.selectedIndex);
        Intent intent = new Intent(list, DetailViewActivity.class);
        intent.putExtra("SEARCH_DETAIL_TYPE", 1);
        intent.putExtra("KEY_OF_CACHE", list.cacheKey);
        list.startActivity(intent);
    }
}
