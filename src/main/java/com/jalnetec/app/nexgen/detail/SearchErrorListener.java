/*
 * Receives search callbacks for the category search view, and only onSearchError acts: it hands
 * the exception to the navigation controller. isRequestInProgress always reports false. Every
 * result, start, cancel, timeout and suggestion callback is empty, so results delivered here are
 * dropped.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.jalnetec.app.nexgen.search.AppNavigator;

class SearchErrorListener
  implements SearchListener
{
  final CategorySearchFragment fragment;
  
  SearchErrorListener(CategorySearchFragment frag)
  {
    fragment = frag;
  }
  
  public boolean isRequestInProgress()
  {
    return false;
  }
  
  public void onMovieDetailResult(LTKRequest request, SingleSearchInformation information, ProxMatchContent content, Card[] cards) {}
  
  public void onMoviesResult(LTKRequest request, SingleSearchInformation information, ResultDescription description, EventSummary[] summaries, ProxMatchContent[] contents, Card[] cards) {}
  
  public void onRequestTimeout() {}
  
  public void onSearchCanceled() {}
  
  /**
   * Suggestion search errors arrive at onSuggestionSearchError, which is empty, so only main
   * search errors reach the controller.
   */
  public void onSearchError(SearchException searchException)
  {
    AppNavigator.getInstance().getNavigationController().onSearchError(searchException);
  }
  
  public void onSearchRequestCreated(LTKRequest request) {}
  
  /**
   * Results are ignored here; this listener exists only for error reporting.
   */
  public void onSearchResult(LTKRequest request, SingleSearchInformation information, Card[] cards) {}
  
  public void onSearchStart() {}
  
  public void onSuggestionSearchError(SearchException searchException) {}
  
  public void onSuggestionSearchStart() {}
  
  public void onSuggestionsResult(Suggestion[] suggestions) {}
  
  public void onTheaterDetailResult(LTKRequest request, SingleSearchInformation information, Card card) {}
  
  public void onTheatersResult(LTKRequest request, SingleSearchInformation information, EventSummary[] summaries, Card[] cards) {}
}
