/*
 * Turns a tap on a category into one quick search and sends the results back through a callback.
 * The constructor loads the quick searches once, keyed by category code, and creates the
 * SearchWrapper. doSelectCategory then has the view highlight the new category, cancels any
 * request still pending, and queries the wrapper. mLastSearchRequest is shared with
 * ControlSearchCallback, which sets it when a request is created and clears it when that request
 * ends.
 */
package com.evridor.search.ui.widget.categorylist;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchWrapper;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.categorylist.CategoryListWidget.CategoryItem;

import java.util.Map;

public class CategoryListControl {

  /**
   * Maps a category code string to its QuickSearch. It is filled once in the constructor and never
   * reloaded.
   */
  private Map quickSearchMap;
  private SearchWrapper searchWrapper;
  /**
   * Starts unset, so the first tap on any category highlights it and starts a search.
   */
  private CategoryItem selectedCategory = null;
  /**
   * The callback holds a reference back to this control, so it can update mLastSearchRequest and
   * reach the view.
   */
  private SearchCallback searchCallback = new ControlSearchCallback(this);
  private LTKContext ltkContext;
  CategoryListView view;
  /**
   * Written only by ControlSearchCallback in this package, so that searchCategory can cancel a
   * request that is still running.
   */
  protected LTKRequest mLastSearchRequest;

  public CategoryListControl(LTKContext ltkContext, Context context,
      LocationProvider locationProvider, CategoryListView categoryListView) {
    this.ltkContext = ltkContext;
    this.view = categoryListView;
    quickSearchMap = loadCategoryQuickSearches();
    searchWrapper = new SearchWrapper(ltkContext, context, locationProvider);
  }

  private void searchCategory(CategoryItem currentCategory) {
    // Cancelling the earlier request keeps results for a category the user has left from arriving
    // after the new search starts.
    if (mLastSearchRequest != null) {
      mLastSearchRequest.cancelRequest();
      mLastSearchRequest = null;
    }
    if (searchCallback != null) {
      QuickSearch[] quickSearches = getQuickSearches(currentCategory);
      searchWrapper.query(quickSearches, searchCallback);
    }
  }

  private QuickSearch[] getQuickSearches(CategoryItem currentCategory) {
    // Always a one-element array; if the code has no entry in the map, that element is null.
    QuickSearch[] quickSearches = new QuickSearch[] {(QuickSearch) quickSearchMap.get(currentCategory
        .getCode())};
    return quickSearches;
  }

  private Map loadCategoryQuickSearches() {
    Map categoryQuickSearchs = DataSourceManager.Interests.getCategoryQuickSearchs(ltkContext);
    return categoryQuickSearchs;
  }

  public void doSelectCategory(CategoryItem categorySelected) {
    // Enum identity check, so tapping the category that is already selected does nothing and
    // starts no new search.
    if (selectedCategory != categorySelected) {
      selectedCategory = categorySelected;
      view.onCategorySelected(selectedCategory);
      searchCategory(selectedCategory);
    }

  }

  public boolean isWantAdvertisement() {
    return searchWrapper.isWantAdvertisement();
  }

  public void reset() {
    // Highlights Dining without searching. Because Dining is now the selection, a later tap on
    // Dining is ignored until another category is chosen.
    selectedCategory = CategoryItem.Dining;
    view.onCategorySelected(selectedCategory);
  }

  public void setSearchListner(SearchListener searchListner) {
    searchCallback.setSearchListener(searchListner);
  }

  /**
   * Set whether want to show advertisement on search result.
   * 
   * @param wantAds
   */
  public void setWantAdvertisement(boolean wantAds) {
    searchWrapper.setWantAdvertisement(wantAds);
  }
}
