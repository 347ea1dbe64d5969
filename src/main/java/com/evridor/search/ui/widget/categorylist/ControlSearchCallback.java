/*
 * Keeps the control's mLastSearchRequest in step with the search lifecycle and hands results to
 * the result list. The request is stored when it is created and cleared on timeout, cancel, error
 * or result. That way the control cancels only a request that is still open. Each override calls
 * the superclass as well.
 */
package com.evridor.search.ui.widget.categorylist;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;

/**
 * 
 * SearchCallback for implement most callback method .
 * 
 */
class ControlSearchCallback extends SearchCallback {
  /**
   * The control whose mLastSearchRequest field is updated and whose view receives the results.
   */
  final CategoryListControl control;

  ControlSearchCallback(CategoryListControl control) {
    this.control = control;
  }

  @Override
  public void onRequestTimeOut(LTKRequest singleSearchRequest) {
    super.onRequestTimeOut(singleSearchRequest);
    control.mLastSearchRequest = null;
  }

  @Override
  public void onSearchCanceled() {
    super.onSearchCanceled();
    control.mLastSearchRequest = null;
  }

  @Override
  public void onSearchError(SearchException error, LTKRequest singleSearchRequest) {
    super.onSearchError(error, singleSearchRequest);
    control.mLastSearchRequest = null;
  }

  @Override
  public void onSearchRequestCreated(LTKRequest request) {
    super.onSearchRequestCreated(request);
    control.mLastSearchRequest = request;
  }

  @Override
  public void onSearchResult(SearchResult searchResult) {
    // Cleared first, because a request that has returned no longer needs cancelling.
    control.mLastSearchRequest = null;
    // A null cards array is logged as 0 results.
    SUKDebugUtils.logP("[Local Deals]", (searchResult.getCards() != null ? searchResult.getCards().length
        : 0)
        + " Results returned.");
    // Passes the request, search information and cards to the list's control. super runs only
    // after the list has the data.
    control.view
        .getSearchListView()
        .getControl()
        .setData(searchResult.getSingleSearchRequest(),
            searchResult.getSingleSearchInformation(), searchResult.getCards());
    super.onSearchResult(searchResult);
  }
}
