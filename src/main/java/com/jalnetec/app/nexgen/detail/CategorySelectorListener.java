/*
 * Passes category selector events to the navigation controller from AppNavigator: a browse event
 * calls browseCategories and a filter event calls filterCategories.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.explore.CategorySelectorControl;
import com.jalnetec.app.nexgen.search.AppNavigator;

class CategorySelectorListener
  implements CategorySelectorControl.OnCategorySelectorViewEventListener
{
  final CategoryFragment host;
  
  CategorySelectorListener(CategoryFragment hostFn)
  {
    host = hostFn;
  }
  
  /**
   * Add, cleared, left-arrow and quick-search events are accepted but do nothing.
   */
  public void onAddButtonClick() {}
  
  public void onCategoryBrowse()
  {
    AppNavigator.getInstance().getNavigationController().browseCategories();
  }
  
  public void onCategoryCleared() {}
  
  public void onCategoryFilter()
  {
    AppNavigator.getInstance().getNavigationController().filterCategories();
  }
  
  public void onLeftArrowClick() {}
  
  public void onQuickSearchClick(QuickSearch quickSearch) {}
}
