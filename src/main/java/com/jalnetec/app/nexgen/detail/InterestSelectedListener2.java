/*
 * Relays both interest picks and quick-search picks from a category search view to the shared
 * search controller as the same onInterestSelected call; the selected items themselves are not
 * passed on.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;
import com.jalnetec.app.nexgen.search.control.SearchController;

class InterestSelectedListener2
  implements OnInterestSelectedListener
{
  final CategorySearchFragment fragment;
  final SearchController searchController;
  
  InterestSelectedListener2(CategorySearchFragment outer, SearchController controller)
  {
    fragment = outer;
    searchController = controller;
  }
  
  public void onInterestSelected(Interest[] interests)
  {
    searchController.onInterestSelected();
  }
  
  public void onQuickSearchSelected(QuickSearch[] searches)
  {
    searchController.onInterestSelected();
  }
}
