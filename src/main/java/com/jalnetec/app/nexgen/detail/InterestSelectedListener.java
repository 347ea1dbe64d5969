/*
 * Turns a selection of interests or quick searches into a refresh of the current search through
 * the navigation controller. The selected arrays are ignored, and the category fragment passed to
 * the constructor is not kept.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;
import com.jalnetec.app.nexgen.search.AppNavigator;

class InterestSelectedListener
        implements OnInterestSelectedListener
{
    public void onInterestSelected(Interest[] interests)
    {
        AppNavigator.getInstance().getNavigationController().refreshSearch();
    }

    public void onQuickSearchSelected(QuickSearch[] quickSearches)
    {
        AppNavigator.getInstance().getNavigationController().refreshSearch();
    }

    InterestSelectedListener(CategoryFragment categoryFragment)
    {
    }
}
