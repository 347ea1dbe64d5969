package com.jalnetec.app.atlasbook.commonui;

import android.view.View;
import android.widget.SimpleAdapter;

/** The favorites left by the typed text are the rows shown; taps are mapped back through their indexes. */
class FavoriteFilterCallback implements FilterAdapter.FilterListener {

    private final LocWizardChooseListActivity activity;

    FavoriteFilterCallback(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onFiltered(SimpleAdapter adapter, Integer[] indexes) {
        activity.cachedIndexes = indexes;
        activity.listView.setAdapter(adapter);
        activity.emptyView.setVisibility(indexes.length == 0 ? View.VISIBLE : View.GONE);
    }
}
