/*
 * On the category search screen, picking interests or quick searches finishes the screen through
 * finishWithResult. The picked arrays themselves are not read here.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;

class InterestSelectListener implements OnInterestSelectedListener {
    final CategorySearchActivity activity;

    InterestSelectListener(CategorySearchActivity categorySearchActivity) {
        this.activity = categorySearchActivity;
    }

    @Override
    public void onInterestSelected(Interest[] selectedInterests) {
        this.activity.finishWithResult();
    }

    @Override
    public void onQuickSearchSelected(QuickSearch[] quickSearch) {
        this.activity.finishWithResult();
    }
}
