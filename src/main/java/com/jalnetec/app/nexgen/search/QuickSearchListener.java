/*
 * Stores on the explore screen the name of a picked recent quick search; interest picks are
 * ignored.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;

class QuickSearchListener implements OnInterestSelectedListener {
    final ExploreActivity activity;

    QuickSearchListener(ExploreActivity exploreActivity) {
        this.activity = exploreActivity;
    }

    @Override
    public void onInterestSelected(Interest[] recentInterest) {
    }

    @Override
    public void onQuickSearchSelected(QuickSearch[] recentQuickSearch) {
        // Expects a non-empty array. Only element 0 is read, so any further picks are ignored.
        this.activity.savedText = recentQuickSearch[0].getName();
    }
}
