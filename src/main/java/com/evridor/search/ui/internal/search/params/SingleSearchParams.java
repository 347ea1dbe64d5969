/*
 * Carries every input a single search may need as plain mutable fields with no checks between
 * them. It adds these to the keyword, region, result count and other settings inherited through
 * KeywordSearchParams and SearchParams. Setters store the reference given, and nothing here
 * decides which of the inputs a search uses.
 */
package com.evridor.search.ui.internal.search.params;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.Place;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.model.Suggestion;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * A single search: by keyword, by a picked suggestion (its search information and index), by a
 * kept place (details), by a related search, or the next/previous page of an earlier request and
 * its result information.
 */
public class SingleSearchParams extends KeywordSearchParams {

	/**
	 * The picked suggestion is carried with the SuggestionSearchInformation it came from and its
	 * index there; the three are set separately, so nothing keeps them consistent.
	 */
	private Suggestion suggestion;
	private SuggestionSearchInformation suggestionSearchInformation;
	/**
	 * Defaults to 0, which is also the first index, so an index never set can't be told apart from
	 * a choice of the first entry.
	 */
	private int suggestIndex;
	private boolean searchAddressOnly;
	private Place place;
	private RelatedSearch relatedSearch;
	/**
	 * The earlier request is kept in three fields: a SingleSearchRequest for plain searches, and
	 * movie and theater requests typed only as LTKRequest.
	 */
	private SingleSearchRequest searchRequest;
	private LTKRequest movieSingleSearchRequest;
	private LTKRequest theaterSingleSearchRequest;
	/**
	 * Null until setSearchInfo is called, like every reference field here.
	 */
	private SingleSearchInformation searchInfo;

	public SingleSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	public SingleSearchParams(SearchCallback searchCallback, SearchRegion region) {
		super(searchCallback, region);
	}

	public Suggestion getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(Suggestion suggestion) {
		this.suggestion = suggestion;
	}

	public SuggestionSearchInformation getSuggestionSearchInformation() {
		return suggestionSearchInformation;
	}

	public void setSuggestionSearchInformation(SuggestionSearchInformation suggestionSearchInformation) {
		this.suggestionSearchInformation = suggestionSearchInformation;
	}

	public int getSuggestIndex() {
		return suggestIndex;
	}

	public void setSuggestIndex(int suggestIndex) {
		this.suggestIndex = suggestIndex;
	}

	public boolean isSearchAddressOnly() {
		return searchAddressOnly;
	}

	public void setSearchAddressOnly(boolean searchAddressOnly) {
		this.searchAddressOnly = searchAddressOnly;
	}

	public Place getPlace() {
		return place;
	}

	public void setPlace(Place place) {
		this.place = place;
	}

	public RelatedSearch getRelatedSearch() {
		return relatedSearch;
	}

	public void setRelatedSearch(RelatedSearch relatedSearch) {
		this.relatedSearch = relatedSearch;
	}

	public SingleSearchRequest getSearchRequest() {
		return searchRequest;
	}

	public void setSearchRequest(SingleSearchRequest searchRequest) {
		this.searchRequest = searchRequest;
	}

	public LTKRequest getMovieSingleSearchRequest() {
		return movieSingleSearchRequest;
	}

	public void setMovieSingleSearchRequest(LTKRequest movieSingleSearchRequest) {
		this.movieSingleSearchRequest = movieSingleSearchRequest;
	}

	public LTKRequest getTheaterSingleSearchRequest() {
		return theaterSingleSearchRequest;
	}

	public void setTheaterSingleSearchRequest(LTKRequest theaterSingleSearchRequest) {
		this.theaterSingleSearchRequest = theaterSingleSearchRequest;
	}

	public SingleSearchInformation getSearchInfo() {
		return searchInfo;
	}

	public void setSearchInfo(SingleSearchInformation searchInfo) {
		this.searchInfo = searchInfo;
	}
}
