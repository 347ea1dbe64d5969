/*
 * Starts every search the UI offers and pages through earlier results: keyword, suggestion,
 * interest, card, place, movie, theater, static POI and suggestion-list sync. Most entry points
 * first tell the callback in their params that a search has started. They then either run at once
 * on the params' region or ask requestLocation for a one-shot fix, which a LocationResolver turns
 * into a {search center, fix} pair. The run methods turn those locations into SearchRegion values,
 * put the first location into the invocation context and fill a SingleSearchConfiguration. Each
 * run method also wraps the callback in the matching adapter and reports the request through
 * onSearchRequestCreated before starting it. Results, errors, cancels and timeouts come back
 * through that adapter.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.singlesearch.SuggestionListRequest;
import com.evridor.search.singlesearch.SuggestionSearchRequest;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.evridor.search.ui.internal.search.params.InterestSearchParams;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.internal.search.params.MovieTheaterSearchParams;
import com.evridor.search.ui.internal.search.params.QuickSearchParams;
import com.evridor.search.ui.internal.search.params.SearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.search.params.StaticPOISearchParams;
import com.evridor.search.ui.internal.search.params.SuggestionListParams;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.Suggestion;

/**
 * Helper class to perform search.
 */
public class SearchHelper {

	private static String TAG = "SearchHelper";

	private SearchHelper() {
		// Do not instantiate
	}

	/**
	 * Searches for the static POI at one point taken from the resolved location (the search center
	 * when one exists, otherwise the fix), with no region list and no slice size. The invocation
	 * context is built here from fixed labels instead of coming from params. Unlike the run
	 * methods, this request is not reported through onSearchRequestCreated.
	 */
	private static void startStaticPOISearch(LTKContext context, Location location, StaticPOISearchParams params) {
		Coordinates point = new Coordinates();
		point.setLatitude(location.getLatitude());
		point.setLongitude(location.getLongitude());

		InvocationContext invocationContext = new InvocationContext("search", "map", "static-poi", "map-pin");
		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setWantSearchResultId(true);
		config.setInvocationContext(invocationContext);

		SingleSearchRequest request = new SingleSearchRequest(context, params.getStaticPOI(), point, new SingleSearchAdapter(
				params.getSearchCallback()), config);
		request.startRequest();
	}

	private static void requestSuggestions(LTKContext context, LocationProvider locationProvider, KeywordSearchParams params,
			int suggestionType) {
		// onSuggestionSearchStart fires before any location work, so the UI sees the start even
		// while a fix is still pending.
		params.getSearchCallback().onSuggestionSearchStart(null);

		// With a region in params, the suggestion search runs at once on that region; otherwise it
		// waits for the resolved locations. suggestionType is passed through unchanged:
		// searchSuggestions passes 1 and searchInterestSuggestions passes 2.
		if (params.getRegion() != null) {
			runSuggestionSearch(context, null, params, suggestionType);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runSuggestionSearch(context, locations, params, suggestionType);
				}

			});
		}
	}

	/**
	 * Sends an empty keyword together with the category codes, categories and brands from params.
	 * With resolved locations {C, F}, two regions are sent, center first; with null locations the
	 * params' region is used instead.
	 */
	private static void runInterestSearch(LTKContext context, final Location[] locations, InterestSearchParams params) {
		SearchRegion[] searchRegions = buildSearchRegions(locations, params);

		// The point comes from the first location, which LocationResolver fills with the search
		// center when there is one. The null checks skip this step on the region-only path, where
		// locations is null, and for params without an invocation context.
		if ((locations != null) && (locations[0] != null) && (params.getInvocationContext() != null)) {
			params.getInvocationContext().setPoint(new Coordinates(locations[0].getLatitude(), locations[0].getLongitude()));
		}

		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSearchResultId(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantPremium(params.isWantAdvertisement());
		config.setInvocationContext(params.getInvocationContext());

		SingleSearchRequest request = new SingleSearchRequest(context, "", searchRegions, params.getCategoryCodes(),
				params.getCategories(), params.getBrands(), params.getBrands(), new SingleSearchAdapter(
						params.getSearchCallback()), config);
		// Reporting the request before startRequest means the callback already holds it when any
		// adapter event that startRequest may trigger arrives.
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Sends only the keyword and regions, with no SingleSearchConfiguration. As a result, the
	 * result count, premium flag and invocation context in params do not reach this request;
	 * events go through KeywordSearchAdapter.
	 */
	private static void runKeywordSearch(LTKContext context, final Location[] locations, KeywordSearchParams params) {
		SearchRegion[] searchRegions = buildSearchRegions(locations, params);

		if ((locations != null) && (locations[0] != null) && (params.getInvocationContext() != null)) {
			params.getInvocationContext().setPoint(new Coordinates(locations[0].getLatitude(), locations[0].getLongitude()));
		}

		SingleSearchRequest request = new SingleSearchRequest(context, params.getKeyword(), searchRegions, new KeywordSearchAdapter(
				params.getSearchCallback()));
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Differs from the other run methods in asking for suggest distance and icon ids and in
	 * leaving out result ids. Its SuggestionSearchAdapter sends errors to onSuggestionSearchError
	 * instead of onSearchError.
	 */
	private static void runSuggestionSearch(LTKContext context, final Location[] locations, KeywordSearchParams params,
			int suggestionType) {
		SearchRegion[] searchRegions = buildSearchRegions(locations, params);

		if ((locations != null) && (locations[0] != null) && (params.getInvocationContext() != null)) {
			params.getInvocationContext().setPoint(new Coordinates(locations[0].getLatitude(), locations[0].getLongitude()));
		}

		SearchCallback callback = params.getSearchCallback();
		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSuggestDistance(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantIconId(true);
		config.setWantPremium(params.isWantAdvertisement());
		config.setInvocationContext(params.getInvocationContext());

		SuggestionSearchRequest request = new SuggestionSearchRequest(context, suggestionType, params.getKeyword(),
				searchRegions, new SuggestionSearchAdapter(callback), config);
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Builds a MovieSingleSearchRequest keyed by the theater ID and start time from params, with
	 * an empty final string. Because the invocation context is used here without a null check,
	 * params must carry one whenever locations are given.
	 */
	private static void runMovieSearch(LTKContext context, final Location[] locations, MovieTheaterSearchParams params) {
		SearchRegion[] regions = buildSearchRegions(locations, params);

		if ((locations != null) && (locations[0] != null)) {
			params.getInvocationContext().setPoint(new Coordinates(locations[0].getLatitude(), locations[0].getLongitude()));
		}

		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSearchResultId(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantResultDescription(true);
		config.setInvocationContext(params.getInvocationContext());

		MovieSingleSearchRequest request = new MovieSingleSearchRequest(context, regions, new MovieSearchAdapter(
				params.getSearchCallback()), config, params.getMovieTheaterID(), params.getStartTime(), "");
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Follows the related search stored in params instead of a keyword, with the same result-id,
	 * hours and description settings as the other movie and theater runs.
	 */
	private static void runMovieDetailSearch(LTKContext context, final Location[] locations, SingleSearchParams params) {
		SearchRegion[] regions = buildSearchRegions(locations, params);

		applyLocation(params, locations);

		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSearchResultId(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantResultDescription(true);
		config.setInvocationContext(params.getInvocationContext());

		MovieSingleSearchRequest request = new MovieSingleSearchRequest(context, params.getRelatedSearch(), regions,
				new MovieSearchAdapter(params.getSearchCallback()), config);
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Requests a single fix. If both the fix and the search center are missing, the error is
	 * passed on to locationListener.onLocationError.
	 */
	private static void requestLocation(LocationProvider locationProvider, final SearchParams params, LocationListener locationListener) {
		// The wrapper passes a fix through unchanged. On error, a present search center is handed
		// to the caller's listener as an ordinary update, so LocationResolver pairs it with itself
		// as {C, C}. Without a center, the error goes on and LocationResolver tries the last
		// location L, giving {L, L}. If L is also null, nothing further happens.
		LocationListener listener = locationListener;
		// Falls back to the search center when no location fix is available
		locationProvider.requestOneShotLocation(new LocationListener() {

			@Override
			public void onLocationError(int errorCode) {
				Location location = locationProvider.requestSearchCenter();
				if (location != null) {
					listener.onLocationUpdated(location);
				}
				else {
					listener.onLocationError(errorCode);
				}
			}

			@Override
			public void onLocationUpdated(Location location) {
				listener.onLocationUpdated(location);
			}

		}, 0, true);
	}

	/**
	 * Shared form of the point update: the array, its first element and the invocation context are
	 * each checked for null before the first location becomes the point.
	 */
	private static void applyLocation(SingleSearchParams params, Location[] locations) {
		if ((locations != null) && (locations[0] != null) && (params.getInvocationContext() != null)) {
			params.getInvocationContext().setPoint(new Coordinates(locations[0].getLatitude(), locations[0].getLongitude()));
		}
	}

	/**
	 * Resolved locations take precedence over the region. For example, {C, F} gives two point
	 * regions in that order and the params' region is ignored. Null or empty locations give
	 * {region}, or null when params have no region either. Every element of a non-empty array is
	 * dereferenced, which holds for LocationResolver output because both its entries are non-null.
	 */
	private static SearchRegion[] buildSearchRegions(Location[] locations, SearchParams params) {
		SearchRegion[] searchRegions = null;

		if ((locations == null) || (locations.length == 0)) {
			if (params.getRegion() != null) {
				searchRegions = new SearchRegion[] { params.getRegion() };
			}
		}
		else {
			searchRegions = new SearchRegion[locations.length];
			for (int i = 0; i < searchRegions.length; i++) {
				searchRegions[i] = new SearchRegion(locations[i].getLatitude(), locations[i].getLongitude());
			}
		}
		return searchRegions;
	}

	/**
	 * Uses the same configuration and inputs as runMovieSearch but builds a
	 * TheaterSingleSearchRequest with a TheaterSearchAdapter. It has the same need for an
	 * invocation context when locations are given.
	 */
	private static void runTheaterDateSearch(LTKContext context, final Location[] locations, MovieTheaterSearchParams params) {
		SearchRegion[] searchRegions = buildSearchRegions(locations, params);

		if ((locations != null) && (locations[0] != null)) {
			params.getInvocationContext().setPoint(new Coordinates(locations[0].getLatitude(), locations[0].getLongitude()));
		}

		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSearchResultId(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantResultDescription(true);
		config.setInvocationContext(params.getInvocationContext());

		TheaterSingleSearchRequest request = new TheaterSingleSearchRequest(context, searchRegions, new TheaterSearchAdapter(
				params.getSearchCallback()), config, params.getMovieTheaterID(), params.getStartTime(), "");
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Follows the related search in params as a theater request, so results come back through
	 * TheaterSearchAdapter.
	 */
	private static void runTheaterDetailSearch(LTKContext context, Location[] locations, SingleSearchParams params) {
		SearchRegion[] searchRegions = buildSearchRegions(locations, params);
		applyLocation(params, locations);

		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSearchResultId(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantResultDescription(true);
		config.setInvocationContext(params.getInvocationContext());

		TheaterSingleSearchRequest request = new TheaterSingleSearchRequest(context, params.getRelatedSearch(), searchRegions,
				new TheaterSearchAdapter(params.getSearchCallback()), config);
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Searches by the movie type in params and, unlike the date-keyed movie run, also asks for
	 * related searches.
	 */
	private static void runMovieTypeSearch(LTKContext context, final Location[] locations, MovieTheaterSearchParams params) {
		SearchRegion[] searchRegions = buildSearchRegions(locations, params);
		applyLocation(params, locations);

		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSearchResultId(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantResultDescription(true);
		config.setWantRelatedSearch(true);
		config.setInvocationContext(params.getInvocationContext());

		MovieSingleSearchRequest request = new MovieSingleSearchRequest(context, searchRegions, new MovieSearchAdapter(
				params.getSearchCallback()), config, params.getMovieType());
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Sends only regions and configuration, with no keyword, ID or time, and asks for related
	 * searches.
	 */
	private static void runTheaterSearch(LTKContext context, Location[] locations, SingleSearchParams params) {
		SearchRegion[] searchRegions = buildSearchRegions(locations, params);
		applyLocation(params, locations);

		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSearchResultId(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantResultDescription(true);
		config.setWantRelatedSearch(true);
		config.setInvocationContext(params.getInvocationContext());

		TheaterSingleSearchRequest request = new TheaterSingleSearchRequest(context, searchRegions, new TheaterSearchAdapter(
				params.getSearchCallback()), config);
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Searches for the place string in params with related searches and the premium flag set. It
	 * is package-visible, so code in this package can run it directly with locations it already
	 * holds.
	 */
	static void runPlaceSearch(LTKContext context, Location[] locations, SingleSearchParams params) {
		SearchRegion[] searchRegions = buildSearchRegions(locations, params);
		applyLocation(params, locations);

		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSearchResultId(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantRelatedSearch(true);
		config.setWantPremium(params.isWantAdvertisement());
		config.setInvocationContext(params.getInvocationContext());

		SingleSearchRequest request = new SingleSearchRequest(context, params.getPlace(), searchRegions,
				new SingleSearchAdapter(params.getSearchCallback()), config);
		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * Runs either a keyword search or a search from a stored suggestion. Both forms share the
	 * configuration below, including the address-only and premium flags from params.
	 */
	static void runCardSearch(LTKContext context, Location[] locations, SingleSearchParams params) {
		SearchRegion[] searchRegions = buildSearchRegions(locations, params);

		applyLocation(params, locations);

		Suggestion suggestion = params.getSuggestion();

		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setSliceSize(params.getResultCount());
		config.setExtendedConfiguration(2);
		config.setWantSearchResultId(true);
		config.setWantStructuredHoursOfOperation(true);
		config.setWantResultDescription(true);
		config.setSearchAddressOnly(params.isSearchAddressOnly());
		config.setWantPremium(params.isWantAdvertisement());
		config.setInvocationContext(params.getInvocationContext());

		SingleSearchRequest request = null;
		// Without a suggestion, the plain keyword is searched with null for the four category and
		// brand arguments, and related searches are always requested.
		if (suggestion == null) {
			config.setWantRelatedSearch(true);
			request = new SingleSearchRequest(context, params.getKeyword(), searchRegions, null, null, null, null,
					new SingleSearchAdapter(params.getSearchCallback()), config);
		}
		else {

			// With a suggestion, related searches are requested only when the suggest match type
			// is 5, 9 or 10; any other type, or a suggestion with no match, leaves them off.
			if (suggestion.getSuggestMatch() != null) {
				int matchType = suggestion.getSuggestMatch().getMatchType();
				if ((5 == matchType) || (9 == matchType) || (10 == matchType)) {
					config.setWantRelatedSearch(true);
				}
			}

			// Uses the suggestion search information that searchCards fills in when params lack
			// it, together with the suggest index from params.
			request = new SingleSearchRequest(context, params.getSuggestionSearchInformation(), params.getSuggestIndex(),
					searchRegions, new SingleSearchAdapter(params.getSearchCallback()), config);
		}

		params.getSearchCallback().onSearchRequestCreated(request);
		request.startRequest();
	}

	/**
	 * A region in params lets the sync run at once without a location; otherwise it waits for the
	 * resolved locations. syncInterest fires onSearchStart itself in both cases.
	 */
	public static void requestSyncInterest(LTKContext context, final SuggestionListParams params, LocationProvider locationProvider) {
		if (params.getRegion() != null) {
			syncInterest(context, params, null);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					syncInterest(context, params, locations);
				}
			});
		}
	}

	public static void searchByStaticPOI(final LTKContext context, LocationProvider locationProvider, final StaticPOISearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		// The static POI search needs a point, so a location is resolved even when a region is set.
		requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

			@Override
			public void onLocationsResolved(Location[] locations) {
				// locations[0] is the search center when one exists, otherwise the fix, so the POI
				// is looked up at that point.
				startStaticPOISearch(context, locations[0], params);
			}
		});
	}

	public static void searchCards(LTKContext context, LocationProvider locationProvider, final InterestSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		Interest[] interests = params.getInterests();
		// A single interest that carries a suggestion is turned into a card search, using new
		// SingleSearchParams that share the callback and region. That inner call fires
		// onSearchStart a second time. interests must be non-null because its length is read
		// first.
		if ((interests.length == 1) && (interests[0] != null) && (interests[0].getSuggestion() != null)) {
			SingleSearchParams searchParams = new SingleSearchParams(params.getSearchCallback(), params.getRegion());
			searchParams.setSuggestion(interests[0].getSuggestion());
			searchCards(context, locationProvider, searchParams);
		}
		else if (params.getRegion() != null) {
			runInterestSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runInterestSearch(context, locations, params);
				}

			});
		}
	}

	public static void searchCards(LTKContext context, LocationProvider locationProvider, final SingleSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		Suggestion suggestion = params.getSuggestion();
		// Suggestion search information is built from the suggestion's match only when params lack
		// it, so information set by the caller is kept.
		if ((suggestion != null) && (params.getSuggestionSearchInformation() == null)) {
			params.setSuggestionSearchInformation(new SuggestMatchInformation(suggestion.getSuggestMatch()));
		}

		if (params.getRegion() != null) {
			runCardSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runCardSearch(context, locations, params);
				}
			});
		}
	}

	public static void searchCardsByQuickSearch(LTKContext context, LocationProvider locationProvider, final QuickSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		QuickSearch[] quickSearchs = params.getQuickSearchs();
		// Only exactly one quick search carrying a suggestion leads to a search; in any other case
		// only onSearchStart fires. On the search path the suggestion is copied into params, and
		// the card search fires onSearchStart again.
		if ((quickSearchs.length == 1) && (quickSearchs[0] != null) && (quickSearchs[0].getSuggestion() != null)) {
			params.setSuggestion(quickSearchs[0].getSuggestion());
			searchCards(context, locationProvider, params);
		}
	}

	public static void searchDetails(LTKContext context, LocationProvider locationProvider, final SingleSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		if (params.getRegion() != null) {
			// Runs a place search on the region, or on the resolved locations when no region is
			// set.
			runPlaceSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runPlaceSearch(context, locations, params);
				}
			});
		}
	}

	public static void searchInterestSuggestions(LTKContext context, LocationProvider locationProvider, KeywordSearchParams params) {
		// Suggestion type 2, against type 1 in searchSuggestions; both share requestSuggestions.
		requestSuggestions(context, locationProvider, params, 2);
	}

	public static void searchLocation(LTKContext context, LocationProvider locationProvider,final KeywordSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		if (params.getRegion() != null) {
			// Runs a keyword search, which takes its settings only from the keyword and regions.
			runKeywordSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runKeywordSearch(context, locations, params);
				}

			});
		}
	}

	public static void searchMovieDetail(LTKContext context, LocationProvider locationProvider, final SingleSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		if (params.getRegion() != null) {
			// Follows the related search in params as a movie request.
			runMovieDetailSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runMovieDetailSearch(context, locations, params);
				}
			});
		}
	}

	public static void searchMovies(LTKContext context, LocationProvider locationProvider, final MovieTheaterSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		if (params.getRegion() != null) {
			// Runs the movie-type search, on the region or on the resolved locations.
			runMovieTypeSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runMovieTypeSearch(context, locations, params);
				}
			});
		}
	}

	public static void searchMoviesByDate(LTKContext context, LocationProvider locationProvider, final MovieTheaterSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		if (params.getRegion() != null) {
			// Runs runTheaterDateSearch, a theater request keyed by theater ID and start time.
			runTheaterDateSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runTheaterDateSearch(context, locations, params);
				}
			});
		}
	}

	public static void searchNext(LTKContext context, LocationProvider locationProvider, final SingleSearchParams params) {
		SearchCallback callback = params.getSearchCallback();
		SingleSearchRequest request = params.getSearchRequest();
		SingleSearchInformation searchInfo = params.getSearchInfo();
		// Builds the new request from the earlier request and its search information in params
		// with step value 2, so params must hold both. Unlike the other paging methods, it copies
		// the current invocation context onto the new request before starting it.
		SingleSearchRequest nextRequest = new SingleSearchRequest(context, request, searchInfo, (byte) 2,
				new SingleSearchAdapter(callback));
		params.getSearchCallback().onSearchRequestCreated(nextRequest);
		nextRequest.updateInvocationContext(params.getInvocationContext());
		nextRequest.startRequest();
	}

	public static void searchNextMovies(LTKContext context, LocationProvider locationProvider, final SingleSearchParams params) {
		SearchCallback callback = params.getSearchCallback();
		LTKRequest request = params.getMovieSingleSearchRequest();
		SingleSearchInformation searchInfo = params.getSearchInfo();
		// Pages from the stored movie request with step value 2; the invocation context is not
		// updated.
		MovieSingleSearchRequest nextRequest = new MovieSingleSearchRequest(context, request, searchInfo, (byte) 2, new MovieSearchAdapter(
				callback));
		params.getSearchCallback().onSearchRequestCreated(nextRequest);
		nextRequest.startRequest();
	}

	public static void searchNextTheaters(LTKContext context, LocationProvider locationProvider, final SingleSearchParams params) {
		SearchCallback callback = params.getSearchCallback();
		LTKRequest request = params.getTheaterSingleSearchRequest();
		SingleSearchInformation searchInfo = params.getSearchInfo();

		// Pages from the stored theater request with step value 2 through a fresh
		// TheaterSearchAdapter.
		TheaterSingleSearchRequest nextRequest = new TheaterSingleSearchRequest(context, request, searchInfo, (byte) 2,
				new TheaterSearchAdapter(callback));
		params.getSearchCallback().onSearchRequestCreated(nextRequest);
		nextRequest.startRequest();
	}

	public static SingleSearchRequest searchPrev(LTKContext context, LocationProvider locationProvider, final SingleSearchParams params) {
		SearchCallback callback = params.getSearchCallback();
		SingleSearchRequest request = params.getSearchRequest();
		SingleSearchInformation searchInfo = params.getSearchInfo();
		// Uses step value 3 and leaves the invocation context unchanged. The new request is both
		// reported to the callback and returned to the caller.
		SingleSearchRequest prevRequest = new SingleSearchRequest(context, request, searchInfo, (byte) 3, new SingleSearchAdapter(
				callback));
		params.getSearchCallback().onSearchRequestCreated(prevRequest);
		prevRequest.startRequest();
		return prevRequest;
	}

	public static void searchSuggestions(LTKContext context, LocationProvider locationProvider, KeywordSearchParams params) {
		// Suggestion type 1, against type 2 in searchInterestSuggestions.
		requestSuggestions(context, locationProvider, params, 1);
	}

	public static void searchTheaterDetail(LTKContext context, LocationProvider locationProvider, final SingleSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		if (params.getRegion() != null) {
			// Follows the related search in params as a theater request.
			runTheaterDetailSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runTheaterDetailSearch(context, locations, params);
				}
			});
		}
	}

	public static void searchTheaters(LTKContext context, LocationProvider locationProvider, final SingleSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		if (params.getRegion() != null) {
			// Runs the theater search, on the region or on the resolved locations.
			runTheaterSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runTheaterSearch(context, locations, params);
				}

			});
		}
	}

	public static void searchTheatersByDate(LTKContext context, LocationProvider locationProvider, final MovieTheaterSearchParams params) {
		params.getSearchCallback().onSearchStart(null);

		if (params.getRegion() != null) {
			// Runs runMovieSearch, a movie request keyed by theater ID and start time.
			runMovieSearch(context, null, params);
		}
		else {
			requestLocation(locationProvider, params, new LocationResolver(locationProvider) {

				@Override
				public void onLocationsResolved(Location[] locations) {
					runMovieSearch(context, locations, params);
				}

			});
		}
	}

	/**
	 * Can be called directly with null locations to use the params' region. It reports
	 * onSearchStart itself.
	 */
	public static void syncInterest(LTKContext context, SuggestionListParams params, Location[] locations) {
		params.getSearchCallback().onSearchStart(null);

		SingleSearchConfiguration config = new SingleSearchConfiguration();

		SearchRegion[] searchRegions = buildSearchRegions(locations, params);

		// Only the slice size and the icon-id flag are set. The request goes to
		// SuggestionListAdapter and is not reported through onSearchRequestCreated.
		config.setSliceSize(params.getResultCount());
		config.setWantIconId(params.isWantIconId());
		SuggestionListAdapter adapter = new SuggestionListAdapter(params.getSearchCallback());

		SuggestionListRequest request = new SuggestionListRequest(context, searchRegions, adapter, config);
		request.startRequest();
	}
}
