package com.jalnetec.app.atlasbook.commonui;

import android.view.View;
import android.widget.SimpleAdapter;

/** The places left by the typed text are the rows shown; taps are mapped back through their indexes. */
class FilterResultListener implements FilterAdapter.FilterListener {

    private final LocWizardChooseListActivity activity;

    FilterResultListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onFiltered(SimpleAdapter adapter, Integer[] indexes) {
        activity.cachedIndexes = indexes;
        activity.listView.setAdapter(adapter);
        activity.emptyView.setVisibility(indexes.length == 0 ? View.VISIBLE : View.GONE);
    }
}
