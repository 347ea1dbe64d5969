package com.evridor.search.ui.widget.suggestionbox;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.SearchFilter;
import com.evridor.billing.util.Nimlog;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.SQLiteHelper;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.SearchHistory;
import com.evridor.search.ui.model.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

/**
 * Drives the suggestion box. It merges local matches (contacts, favorites, recents, history) with
 * server suggestions and runs the search for a chosen item or typed text. The progress wheel
 * appears only if a search takes longer than debounceDelayMs.
 */
public class SuggestionBoxControl {
	SuggestionBoxControl.OnSuggestionsUpdatedListener suggestionsUpdatedListener;
	SuggestionBoxWidget suggestionBoxWidget;

	private Context mContext;
	private LTKContext ltkContext;

	private SearchListener searchListener;
	
	protected LTKRequest mLastSearchRequest;

	private SQLiteHelper historyDatabase;
	private PlaceList recentsList;
	private FavoriteList favoriteList;
	private Timer timer;
	/**
	 * Milliseconds to wait before the progress wheel appears. Searches that finish sooner never
	 * show it.
	 */
	private final int debounceDelayMs = 1000;
	// default for suggestion box search is 10.
	protected static final int SUGGESTION_RESULT_COUNT = 10;
	// At least 2 local suggestion should be inserted
	protected static final int LOCAL_SUGGESTION_MIN_COUNT = 2;

	/**
	 * Shared callback for keyword and server-suggestion searches. setSearchListener swaps the
	 * listener inside it and never replaces this object.
	 */
	private SearchCallback searchCallback = new SuggestionBoxSearchCallback(this);
	private LocationProvider locationProvider;

	private boolean searchHistoryEnabled = false;

	private boolean wantAdvertisement = true;
	
	/**
	 * Comparator used to sort the local suggestions
	 */
	private Comparator suggestionComparator = new SuggestionComparator(this);
	private SuggestionBoxControl.OnMovieTipClickListener movieTipClickListener;
	private SuggestionBoxControl.SearchQueryListener searchQueryListener;

	/**
	 * Applies to the next search only. performSearch clears it at the end, unless it returns early
	 * because no listener is set.
	 */
	private boolean voiceInput;

	/**
	 * The last query which was used to load suggestions
	 */
	String currentQuery = "";

	SuggestionBoxControl(Context context, LTKContext ltkContext,
			LocationProvider locationProvider,
			SuggestionBoxWidget suggestionBoxWidget) {
		this.suggestionBoxWidget = suggestionBoxWidget;
		mContext = context;
		this.ltkContext = ltkContext;
		this.locationProvider = locationProvider;
		historyDatabase = SQLiteHelper.getInstance(context);

		// DataFactory is initialised with ltkContext before the favorite and recent lists are
		// read.
		DataFactory.instance().init(ltkContext);
		favoriteList = PlaceUtil.getFavoriteList(ltkContext);
		recentsList = PlaceUtil.getRecentsList(ltkContext);

		// Installs the wrapping adapter from the start, even with no listener yet.
		setSearchListener(null);
	}

	/**
	 * 
	 * Delayed showing the ProgressBar. If the results required less than
	 * debounceDelayMs, no need to show the ProgressBar
	 */
	final void scheduleProgressWheel() {
		// Cancelling drops any pending task, so only the latest schedule can show the wheel. A
		// cancelled Timer accepts no new tasks, so a new one is created each time.
		if( timer != null ) {
			timer.cancel();
		}
		
		timer = new Timer();
		timer.schedule(new SuggestionBoxControl$1(this), debounceDelayMs);
	}

	/**
	 * Request a search for a Suggestion or a Keyword(Address at this moment)
	 * 
	 * @param object
	 *            Suggestion or String
	 * @param isFromHistoryKeywords
	 *            true if the object is a string from search history keywords
	 */
	private void performSearch(Object object, boolean isFromHistoryKeywords) {
		// With no listener there is nobody to receive results, so nothing is searched and
		// voiceInput stays set.
		if (searchListener == null) {
			return;
		}
		
		// At most one tracked request is live; the previous one is cancelled before a new search
		// starts.
		if (mLastSearchRequest != null) {
			mLastSearchRequest.cancelRequest();
			mLastSearchRequest = null;
		}

		// Typed text. The invocation context tells the server how the keyword arrived: "asr-input"
		// when spoken, "list-item" from history, otherwise "button".
		if (object instanceof String) {
			SingleSearchParams params = new SingleSearchParams(searchCallback);
			params.setWantAdvertisement(isWantAdvertisement());
			params.setKeyword((String) object);
			String action = isFromHistoryKeywords ? "keywords-history"
					: "user-search-input";
			String visualization = voiceInput ? "asr-input"
					: (isFromHistoryKeywords ? "list-item" : "button");
			params.setInvocationContext(new InvocationContext("search", "map",
					action, visualization));
			SearchHelper.searchCards(ltkContext, locationProvider, params);
		} else if (object instanceof Suggestion) {
			Suggestion suggestion = (Suggestion) object;
			// Type 8 is a contact suggestion, built by findContactsByName and
			// findContactsByAddress. It is searched by its address (line2) only, and
			// ContactsSearchCallback puts the contact name back on the first card. Branch order
			// matters: an item with neither a SuggestMatch nor an internal object falls to the
			// keyword branch below before the favorites/recents check.
			if (suggestion.getType() == 8) {
				ContactsSearchCallback cb2 = new ContactsSearchCallback(this,
						suggestion.getLine1());
				if (searchCallback != null) {
					// The contacts callback reports to the listener held by the shared callback,
					// so it gets the same progress-wheel handling.
					cb2.setSearchListener(searchCallback.getSearchListener());
				}

				SingleSearchParams params = new SingleSearchParams(cb2);
				params.setWantAdvertisement(isWantAdvertisement());
				params.setSearchAddressOnly(true);
				params.setKeyword(suggestion.getLine2());
				params.setInvocationContext(suggestion.getInvocationContext());
				SearchHelper.searchCards(ltkContext, locationProvider, params);
				voiceInput = false;
				return;
			} else if (suggestion.getSuggestMatch() == null
					&& suggestion.getInternalObject() == null) {
				// this suggestion is lack of enough information, search with
				// the suggestion line one as a keyword
				performSearch(suggestion.getLine1(),
						suggestion.isHistory());
			} else if (suggestion.getType() == 9
					|| suggestion.getType() == 10) {
				// Type 9 is favorites and type 10 is recents. Without filters the card is built
				// locally and delivered at once, with no request.
				SearchFilter filter = suggestion.getSearchFilter();
				if( filter == null || filter.getFilterCount() == 0 ) {
					Card[] cards = new Card[1];
					Card card = new Card();
					// The stored Place is reused when present. Otherwise a minimal Place is built
					// from the two display lines.
					if (suggestion.getInternalObject() instanceof Place) {
						card.setPlace((Place) suggestion.getInternalObject());
					} else {
						Place place = new Place();
						place.setName(suggestion.getLine1());
						card.setPlace(place);
						place.setSearchFilter(filter);
						card.setAddress(suggestion.getLine2());
					}
					
					if( suggestion.getType() == 9) {
						card.setInputSource("favorites");
					} else {
						card.setInputSource("recents");
					}
					
					cards[0] = card;
                    // These calls go to the raw listener, not the wrapping adapter, so no progress
                    // wheel is scheduled for this immediate result.
                    searchListener.onSearchStart();
					searchListener.onSearchResult(null, null, cards);
					voiceInput = false;
					return;			
				}
				
				// With filters, place details are fetched. SuggestionBoxControl$2 keeps the saved
				// name and marks the cards as favorites or recents.
				SearchCallback searchCallback = new SuggestionBoxControl$2(
						this, this.searchListener, suggestion);
				SingleSearchParams params = new SingleSearchParams(
						searchCallback);
				params.setWantAdvertisement(isWantAdvertisement());
				params.setPlace((Place) suggestion.getInternalObject());
				params.setInvocationContext(suggestion.getInvocationContext());
				SearchHelper.searchDetails(ltkContext, locationProvider, params);
			} else {
				// Any other suggestion is treated as a server suggestion. It is searched through
				// its SuggestMatch at index 0, and SuggestionSearchInfo reports it as a single
				// result.
				SingleSearchParams params = new SingleSearchParams(
						searchCallback);
				params.setWantAdvertisement(isWantAdvertisement());

				params
						.setSuggestionSearchInformation(new SuggestionSearchInfo(
								this, suggestion));
				params.setSuggestion(suggestion);
				params.setSuggestIndex(0);
				params.setInvocationContext(suggestion.getInvocationContext());

				SearchHelper.searchCards(ltkContext, locationProvider, params);
			}
		} else if (object instanceof ProxMatchContent[]
				&& movieTipClickListener != null) {
			// Movie tips are only handed to the listener; they are ignored when no listener is
			// set.
			movieTipClickListener
					.onMovieTipClicked((ProxMatchContent[]) object);
		}

		voiceInput = false;
	}

	/**
	 * A stored Suggestion is reused with distance 0 and the history flag set. A history entry that
	 * is only a query string becomes a type 10 item with that text as line1. Duplicates are
	 * detected with Suggestion.equals.
	 */
	private void addHistorySuggestion(List list, SearchHistory searchHistory) {
		Suggestion suggestion = null;
		suggestion = searchHistory.getSuggestion();
		if (!list.contains(suggestion)) {
			if (suggestion != null) {
				suggestion.setDistance(0);
				list.add(suggestion);
				suggestion.setHistory(true);
			} else {
				suggestion = new Suggestion();
				suggestion.setHistory(true);
				suggestion.setLine1(searchHistory.getQuery());
				suggestion.setType(10);
				if (!list.contains(suggestion)) {
					list.add(suggestion);
				}
			}
		}
	}

	/**
	 * Looks up at most resultNum entries for the trimmed query. An entry that throws is logged and
	 * skipped, so the remaining entries are still added.
	 */
	private void addHistorySuggestions(List list, String query, int resultNum) {
		List result = new ArrayList();
		result.addAll(historyDatabase.findSearchHistoryByKeyword(query.trim(), resultNum));
		Iterator iterator = result.iterator();
		while (iterator.hasNext()) {
			SearchHistory searchHistory = (SearchHistory) iterator.next();
			try {
				addHistorySuggestion(list, searchHistory);
			} catch (Exception e) {
				Nimlog.e(this.getClass().getSimpleName(), e.toString());
			}
		}
	}

	/**
	 * Removes from vpuSuggestion every item equal to some local item, and localSuggestion is left
	 * untouched. vpuSuggestion must be modifiable. If either list is null, nothing happens.
	 */
	void removeDuplicates(List localSuggestion, List vpuSuggestion) {
		if (localSuggestion == null || vpuSuggestion == null) {
			return;
		}
		List duplicated = new ArrayList();
		for (Object vpu : vpuSuggestion) {
			for (Object local : localSuggestion) {
				if (local.equals(vpu)) {
					duplicated.add(vpu);
				}
			}
		}
		vpuSuggestion.removeAll(duplicated);
	}

	/**
	 * Cancel the Progress Wheel if the search completed before
	 * debounceDelayMs
	 */
	final void cancelProgressWheel() {
		if( timer != null ) {
			timer.cancel();
		}
		// The wheel is dismissed even when no timer was ever scheduled.
		suggestionBoxWidget.dismissProgressWheel();
	}

	/**
	 * Search matched contact and local suggestions by the query string.
	 * 
	 * @param query
	 *            The query to match. Empty string will return no suggestions.
	 */
	final List getSuggestions(String query) {
		// Group order is the display priority: contact, favorite and recent names first, then
		// contact, favorite and recent addresses. Each group is sorted by suggestionComparator.
		// LinkedHashSet keeps the first equal item, so something that matches by both name and
		// address stays in its name position.
		List localSuggestion;
		if (StringUtils.isEmpty(query)) {
			localSuggestion = new ArrayList(0);
		} else {
			Set sortedSet = new LinkedHashSet();
			// 1.search each matched suggestion from local source respectively,
			// sort them and add to result set in order

			// 1a.contact name match
			List list = findContactsByName(query);
			Collections.sort(list, suggestionComparator);
			sortedSet.addAll(list);
			// 1b.favorite name match
			list = findFavoritesByName(query);
			Collections.sort(list, suggestionComparator);
			sortedSet.addAll(list);
			// 1c.recent name match
			list = findRecentsByName(query);
			Collections.sort(list, suggestionComparator);
			sortedSet.addAll(list);
			// 1d.contact address match
			list = findContactsByAddress(query);
			Collections.sort(list, suggestionComparator);
			sortedSet.addAll(list);
			// 1e.favorite address match
			list = findFavoritesByAddress(query);
			Collections.sort(list, suggestionComparator);
			sortedSet.addAll(list);
			// 1f.recent address match
			list = findRecentsByAddress(query);
			Collections.sort(list, suggestionComparator);
			sortedSet.addAll(list);

			// 2.remove dumplicates leaving one, then return the ArrayList as
			// final result
			localSuggestion = new ArrayList(sortedSet);
		}
		return localSuggestion;
	}

	/**
	 * Find contacts that name match the query.
	 * 
	 * @param query
	 *            String to match
	 * @return Suggestions found
	 */
	private List findContactsByName(String query) {
		// The two LIKE patterns match a name that starts with the query, or contains a word that
		// starts with it. For example "jo" matches "John Smith" and, through "% jo%", "Mary
		// Jones". Rows come from postal addresses, so a contact with two addresses yields two
		// items. Any exception is logged and whatever was collected so far is returned. The cursor
		// is always closed.
		List contact = new ArrayList();
		Cursor cursor = null;
		String spec = query.trim();
		try {
			Uri uri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
			String[] projection = new String[] {
					ContactsContract.PhoneLookup.DISPLAY_NAME,
					StructuredPostal.FORMATTED_ADDRESS };
			String selection = ContactsContract.PhoneLookup.DISPLAY_NAME
					+ " LIKE ? " + " or "
					+ ContactsContract.PhoneLookup.DISPLAY_NAME + " LIKE ? ";
			String selectionArgs[] = new String[] { spec + "%",
					"% " + spec + "%" };
			cursor = mContext.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// skip empty postal address
					if (StringUtils.isEmpty(cursor.getString(1))) {
						continue;
					}

					Suggestion suggestion = new Suggestion();
					suggestion.setType(8);
					suggestion.setLine1(cursor.getString(0));

					// replace the original address's '\n' by a space character
					// to get a one line address
					@SuppressWarnings("unused")
					String suggestMatchAddress = cursor.getString(1);
					// Folds a multi-line address onto one line. For example "1 Main
					// St\nSpringfield" becomes "1 Main St Springfield".
					suggestMatchAddress = cursor.getString(1).replace("\n", " ");
					suggestion.setLine2(suggestMatchAddress);

					contact.add(suggestion);
				}
			}
		} catch (Exception e) {
			Nimlog.e("", e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contact;
	}

	/**
	 * Find contacts that address match the query.
	 * 
	 * @param query
	 *            String to match
	 * @return Suggestions found
	 */
	private List findContactsByAddress(String query) {
		List contact = new ArrayList();
		Cursor cursor = null;
		String spec = query.trim();
		try {
			Uri uri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
			String[] projection = new String[] {
					ContactsContract.PhoneLookup.DISPLAY_NAME,
					StructuredPostal.FORMATTED_ADDRESS };
			// Same prefix and word-prefix filter, applied to the formatted address.
			// PlaceUtil.isFirstAddressStringMatch then narrows the rows further.
			String selection = StructuredPostal.FORMATTED_ADDRESS + " LIKE ? "
					+ " or " + StructuredPostal.FORMATTED_ADDRESS + " LIKE ? ";
			String selectionArgs[] = new String[] { spec + "%",
					"% " + spec + "%" };
			cursor = mContext.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// skip empty postal address
					if (StringUtils.isEmpty(cursor.getString(1))) {
						continue;
					}

					@SuppressWarnings("unused")
					String suggestMatchAddress = cursor.getString(1);
					// The contact address may have more than one line, so
					// replace the '\n' char with a space char.
					suggestMatchAddress = cursor.getString(1).replace("\n", " ");

					// check whether the query matches the contact address
					if (!PlaceUtil.isFirstAddressStringMatch(suggestMatchAddress,
							spec)) {
						continue;
					}
					Suggestion suggestion = new Suggestion();
					suggestion.setType(8);
					String contactName = cursor.getString(0);
					// A row without a name leaves line1 at the Suggestion default.
					if (contactName != null) {
						suggestion.setLine1(contactName);
					}
					// The address is displayed in the second row of
					// suggestionbox, so just use the whole address.
					suggestion.setLine2(suggestMatchAddress);
					contact.add(suggestion);
				}
			}
		} catch (Exception e) {
			Nimlog.e("", e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contact;
	}

	/**
	 * Find favorite POIs that name close to the query.
	 * 
	 * @param query
	 *            String to search
	 * @return List of suggestions
	 */
	private List findFavoritesByName(String query) {
		// Address lines here are joined with ", ", unlike contacts which use a space. For example
		// "1 Main St\nSpringfield" becomes "1 Main St, Springfield". The FavoritePlace is kept as
		// the internal object so performSearch can reuse it.
		List favorite = new ArrayList();
		FavoritePlace[] places = (FavoritePlace[]) favoriteList.toArray();

		for (FavoritePlace place : places) {
			Card card = new Card(place);
			if (PlaceUtil.isNameMatch(card, query)) {
				Suggestion suggestion = new Suggestion();
				suggestion.setType(9);
				suggestion.setLine1(place.getName());
				if (card.getAddress().contains("\n")) {
					suggestion.setLine2(card.getAddress().replaceAll("\n", ", "));
				} else {
					suggestion.setLine2(card.getAddress());
				}
				suggestion.setInternalObject(place);
				favorite.add(suggestion);
			}
		}
		return favorite;
	}

	/**
	 * Find favorite POIs that address match the query.
	 * 
	 * @param query
	 *            String to search
	 * @return List of suggestions
	 */
	private List findFavoritesByAddress(String query) {
		// Same as findFavoritesByName, but matched on the first address string.
		List favorite = new ArrayList();
		FavoritePlace[] places = (FavoritePlace[]) favoriteList.toArray();
		for (FavoritePlace place : places) {
			Card card = new Card(place);
			if (PlaceUtil.isFirstAddressStringMatch(card, query)) {
				Suggestion suggestion = new Suggestion();
				suggestion.setType(9);
				suggestion.setLine1(place.getName());
				if (card.getAddress().contains("\n")) {
					suggestion.setLine2(card.getAddress().replaceAll("\n", ", "));
				} else {
					suggestion.setLine2(card.getAddress());
				}
				suggestion.setInternalObject(place);
				favorite.add(suggestion);
			}
		}
		return favorite;
	}

	/**
	 * Find recent POIs that name close to the query.
	 * 
	 * @param query
	 *            String to search
	 * @return List of suggestions
	 */
	private List findRecentsByName(String query) {
		// Recents use type 10, so performSearch labels their cards "recents".
		List recent = new ArrayList();
		Place[] places = (Place[]) recentsList.toArray();
		for (Place place : places) {
			Card card = new Card(place);
			if (PlaceUtil.isNameMatch(card, query)) {
				Suggestion suggestion = new Suggestion();
				suggestion.setType(10);
				suggestion.setLine1(place.getName());
				if (card.getAddress().contains("\n")) {
					suggestion.setLine2(card.getAddress().replaceAll("\n", ", "));
				} else {
					suggestion.setLine2(card.getAddress());
				}
				suggestion.setInternalObject(place);
				recent.add(suggestion);
			}
		}
		return recent;
	}

	/**
	 * Find recent POIs that address match the query.
	 * 
	 * @param query
	 *            String to search
	 * @return List of suggestions
	 */
	private List findRecentsByAddress(String query) {
		List recent = new ArrayList();
		Place[] places = (Place[]) recentsList.toArray();
		for (Place place : places) {
			Card card = new Card(place);

			if (PlaceUtil.isFirstAddressStringMatch(card, query)) {
				Suggestion suggestion = new Suggestion();
				suggestion.setType(10);
				suggestion.setLine1(place.getName());
				if (card.getAddress().contains("\n")) {
					suggestion.setLine2(card.getAddress().replaceAll("\n", ", "));
				} else {
					suggestion.setLine2(card.getAddress());
				}
				suggestion.setInternalObject(place);
				recent.add(suggestion);
			}
		}

		return recent;
	}

	/**
	 * Issue a new suggestion search request for the keyword with a callback.
	 * 
	 * @param keyword
	 *            keyword to search
	 * @param listener
	 *            a callback for search events
	 */
	void fetchSuggestions(String keyword,
			SearchCallback listener) {
		// Asks the server for at most SUGGESTION_RESULT_COUNT (10) suggestions. Results go to the
		// given listener only.
		KeywordSearchParams params = new KeywordSearchParams(listener);
		params.setInvocationContext(new InvocationContext("search", "map",
				"user-search-input", "text-entry"));
		params.setKeyword(keyword);
		
		
		params.setResultCount(SUGGESTION_RESULT_COUNT);
		SearchHelper.searchSuggestions(ltkContext, locationProvider, params);
	}

	/**
	 * The query listener is told and history is saved (when enabled) before the search starts.
	 * Other objects, such as ProxMatchContent[], go straight to performSearch with neither step.
	 */
	void submitQuery(Object selected) {
		if (selected instanceof Suggestion) {
			Suggestion suggestion = (Suggestion) selected;
			SUKDebugUtils.logP("[SSB]", "Start search for: "
					+ suggestion.getLine1());
			if (searchQueryListener != null) {
				searchQueryListener.onQuerySubmit(suggestion);
			}

			if (searchHistoryEnabled) {
				historyDatabase.saveUserSearchHistory(suggestion);
			}
		} else if (selected instanceof String) {
			if (searchQueryListener != null) {
				searchQueryListener.onQuerySubmit((String) selected);
			}

			if (searchHistoryEnabled) {
				historyDatabase.saveUserSearchHistory((String) selected);
			}
			SUKDebugUtils.logP("[SSB]", "Start search for: "
					+ (String) selected);
		}
		performSearch(selected, false);
	}

	public void clearAllSearchHistory() {
		historyDatabase.deleteAllSearchHostory();
	}

	/**
	 * Get Card for a Suggestion. Use {@link SearchListener} to handle the
	 * results
	 * 
	 * @param suggestion
	 *            the suggestion to search
	 */
	public void getCardBySuggestion(Suggestion suggestion) {
		submitQuery(suggestion);
	}

	/**
	 * Get Card for a Suggestion. Use {@link SearchListener} to handle the
	 * results
	 * 
	 * @param suggestion
	 *            the suggestion to search
	 * @param listener
	 *            response to the search
	 */
	public void getCardBySuggestion(Suggestion suggestion,
			SearchListener listener) {
		// Replaces the control-wide listener, so it also receives every later search.
		setSearchListener(listener);
		submitQuery(suggestion);
	}

	public boolean isWantAdvertisement() {
		return wantAdvertisement;
	}

	void setVoiceInput(boolean voiceInput) {
		this.voiceInput = voiceInput;
	}

	/**
	 * Start search for the query and update related views while the query text
	 * is been changed.
	 */
	synchronized void updateSuggestions(String query) {
		// currentQuery is set first, so a pending SuggestionBoxControl$3 response sees the cleared
		// text and shows nothing. Only history can populate an empty box.
		if (StringUtils.isEmpty(query)) {
			currentQuery = query;
			cancelProgressWheel();
			suggestionBoxWidget.dismissProgressWheel();
			if (searchHistoryEnabled) {
				List list = new ArrayList();
				this.addHistorySuggestions(list, query,
						SUGGESTION_RESULT_COUNT);
				Suggestion[] sorted = (Suggestion[]) list
						.toArray(new Suggestion[0]);
				if (suggestionsUpdatedListener != null) {
					suggestionsUpdatedListener.onSuggestionsUpdated(sorted);
				}
				suggestionBoxWidget.updateSuggestionList(sorted, query);
			}
		} else {
			currentQuery = query;
			SUKDebugUtils.logP("[SSB]", "Start loading suggestions for: "
					+ query);
			// Each callback carries its own query, so a response shows suggestions for the text it
			// was requested with.
			fetchSuggestions(query,
					new SuggestionBoxControl$3(this, searchListener, query));
		}
	}

	void handleQueryBoxClick(String query) {
		updateSuggestions(query);
		if (searchQueryListener != null) {
			searchQueryListener.onQueryBoxClick();
		}
	}

	public void setOnMovieTipClickListener(
			SuggestionBoxControl.OnMovieTipClickListener listener) {
		movieTipClickListener = listener;
	}

	public void setOnSuggestionsUpdatedListener(
			SuggestionBoxControl.OnSuggestionsUpdatedListener listener) {
		suggestionsUpdatedListener = listener;
	}

	public void setSearchHistoryEnabled(boolean enabled) {
		searchHistoryEnabled = enabled;
	}

	/**
	 * The raw listener is kept for the immediate favorite and recent cards. The shared callback
	 * gets it wrapped in SuggestionBoxControl$4 so that every start, result, error and cancel also
	 * drives the progress wheel.
	 */
	public void setSearchListener(SearchListener listener) {
		searchListener = listener;
		searchCallback
				.setSearchListener(new SuggestionBoxControl$4(this, searchListener));
	}

	public void setSearchQueryListener(
			SuggestionBoxControl.SearchQueryListener searchQueryListener) {
		this.searchQueryListener = searchQueryListener;
	}

	public void setWantAdvertisement(boolean b) {
		wantAdvertisement = b;
	}

	/**
	 * Told when the suggestions shown for the typed text have changed.
	 */
	public interface OnSuggestionsUpdatedListener {
		void onSuggestionsUpdated(Suggestion[] suggestions);
	}

	/**
	 * Told when the user picks the movie tip row.
	 */
	public interface OnMovieTipClickListener {
		void onMovieTipClicked(ProxMatchContent[] movies);
	}

	/**
	 * Told when the user taps the query box and when a query (a suggestion or typed text) is
	 * submitted, before its search starts.
	 */
	public interface SearchQueryListener {
		void onQueryBoxClick();

		void onQuerySubmit(Suggestion suggestion);

		void onQuerySubmit(String query);
	}
}
