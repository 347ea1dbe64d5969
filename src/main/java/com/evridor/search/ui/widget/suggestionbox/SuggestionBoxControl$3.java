/*
 * Callback for the live suggestion search that updateSuggestions starts for typed text. Search
 * start schedules the delayed progress wheel, and a result, timeout, cancel or error cancels it.
 * On a result, it merges local contact, favorite and recent matches for the same query with the
 * server suggestions. The merged list holds at most SUGGESTION_RESULT_COUNT entries, is shown in
 * the widget and is passed to the suggestions-updated listener.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.Suggestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SuggestionBoxControl$3 extends SearchCallback {

	SuggestionBoxControl$3(SuggestionBoxControl suggestionBoxControl,
			SearchListener searchListener, String s) {
		super(searchListener);
		control = suggestionBoxControl;
		query = s;
	}

	@Override
	public void onRequestTimeOut(LTKRequest ltkRequest) {
		control.cancelProgressWheel();
		super.onRequestTimeOut(ltkRequest);
	}

	@Override
	public void onSearchCanceled() {
		control.cancelProgressWheel();
		super.onSearchCanceled();
	}

	/**
	 * Get suggestions from result, merge them with local suggestions and show
	 * them in the SuggestionBoxWidget.
	 */
	@Override
	public void onSearchResult(SearchResult searchResult) {
		control.cancelProgressWheel();
		super.onSearchResult(searchResult);
		// currentQuery holds the latest text; if it was emptied after this request began, the late
		// result is not shown.
		if (StringUtils.isEmpty(control.currentQuery)) {
			// the query has been cleared
			return;
		}
		List endList = new ArrayList();
		List contactAndFavAndRecentList = control.getSuggestions(query);

		Suggestion suggestions[] = searchResult.getSuggestions();
		List sortedVpuList = new ArrayList(Arrays.asList(suggestions));

		// Local slots are what the server list leaves free, but never fewer than
		// LOCAL_SUGGESTION_MIN_COUNT. With 9 server suggestions, 10-9=1 is raised to 2; with 3
		// server suggestions, up to 7 local ones are kept.
		int suggestionCount = SuggestionBoxControl.SUGGESTION_RESULT_COUNT
				- sortedVpuList.size();
		suggestionCount = suggestionCount > SuggestionBoxControl.LOCAL_SUGGESTION_MIN_COUNT ? suggestionCount
				: SuggestionBoxControl.LOCAL_SUGGESTION_MIN_COUNT;

		// The local list is cut before duplicates are removed. removeDuplicates drops equal
		// entries from the server list only, so local entries take precedence.
		if (contactAndFavAndRecentList.size() > suggestionCount) {
			contactAndFavAndRecentList = contactAndFavAndRecentList.subList(0,
					suggestionCount);
		}

		// 1.Remove duplicates from two lists
		control.removeDuplicates(contactAndFavAndRecentList, sortedVpuList);

		// 2.Add local suggestions firstly to the final list, it can ensure to
		// get at least LOCAL_SUGGESTION_MIN_COUNT local suggestions in the
		// suggestion box
		int localSuggestionSize = SuggestionBoxControl.SUGGESTION_RESULT_COUNT
				- contactAndFavAndRecentList.size();
		// Server suggestions fill whatever room the kept local ones leave. For example, 2 local
		// and 9 server suggestions give 10-2=8, so the server list is cut to 8 and the total stays
		// at 10.
		List vpuList = sortedVpuList.size() > localSuggestionSize ? sortedVpuList
				.subList(0, localSuggestionSize)
				: sortedVpuList;
		endList.addAll(contactAndFavAndRecentList);

		// 3.Add vpu suggestions to the final list
		endList.addAll(vpuList);

		SUKDebugUtils.logP("[SSB]", endList.size()
				+ " suggestions start to show.");
		control.suggestionBoxWidget.updateSuggestionList(
				(Suggestion[]) endList.toArray(new Suggestion[0]), query);

		// Notify the listener that suggestions have been updated
		if (control.suggestionsUpdatedListener != null) {
			control.suggestionsUpdatedListener
					.onSuggestionsUpdated((Suggestion[]) endList
							.toArray(new Suggestion[0]));
		}
	}

	@Override
	public void onSuggestionSearchError(SearchException e,
			LTKRequest ltkRequest) {
		control.cancelProgressWheel();
		super.onSearchError(e, ltkRequest);
	}

	@Override
	public void onSuggestionSearchStart(LTKRequest ltkRequest) {
		control.scheduleProgressWheel();
		super.onSuggestionSearchStart(ltkRequest);
	}

	final SuggestionBoxControl control;

	final String query;

}
