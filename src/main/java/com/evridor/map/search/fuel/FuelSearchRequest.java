/*
 * Builds and runs a fuel station search. One public constructor turns a region, name, fuel type,
 * slice size and option value into a PlaceSearch; the other takes the PlaceSearch of an earlier
 * request and sets its search style from the earlier results. Both end in initSearch, which links
 * a FuelSearchListenerImpl for this request to a new SearchExecutor and stores both in
 * nativeRequest. startRequest, cancelRequest and isRequestInProgress all work through that stored
 * object.
 */
package com.evridor.map.search.fuel;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiLogger;
import com.evridor.common.internal.NbiConfig;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.SearchResultsPage;

import ltk.sdk.NativeRequest;
import ltk.sdk.PlaceSearch;
import ltk.sdk.SearchCallback;
import ltk.sdk.SearchConfigValidator;
import ltk.sdk.SearchExecutor;
import ltk.sdk.SearchExecutorFactory;

public class FuelSearchRequest extends SearchRequest implements LTKObject {
	/**
	 * These are the accepted values for fuelType; isFuelTypeValid compares against exactly these
	 * three strings, so any other value, including null, is rejected.
	 */
	public static final String FUEL_DIESEL = "d";
	public static final String FUEL_ETHANOL = "e";
	public static final String FUEL_GASOLINE = "r";
	/**
	 * Set only by initSearch; the no-argument constructor leaves it null, and the request methods
	 * below dereference it.
	 */
	private NativeRequest nativeRequest;

	FuelSearchRequest() {
	}

	public FuelSearchRequest(LTKContext ltkContext, SearchRegion searchRegion,
			String name, String fuelType, int sliceSize,
			int extendedConfiguration, FuelSearchListener listener) {
		// The combined test lets valid input skip every check; when one fails, the checks below
		// run in the same order and throw for the first failing argument. getCenter() is reached
		// only for a non-null region because of short-circuiting. sliceSize may be -1 or 1 to 50,
		// so 0, -2 and 51 are all rejected.
		if ((ltkContext == null)
				|| (searchRegion == null)
				|| (searchRegion.getCenter() == null)
				|| (sliceSize < -1)
				|| (sliceSize > 50)
				|| (sliceSize == 0)
				|| (listener == null)
				|| (!SearchConfigValidator.isValid(extendedConfiguration))
				|| (!isFuelTypeValid(fuelType))) {
			if (ltkContext == null) {
				throw new IllegalArgumentException("context is null");
			}
			if (searchRegion == null) {
				throw new IllegalArgumentException("region is null");
			}
			if (searchRegion.getCenter() == null) {
				throw new IllegalArgumentException("center of region is null");
			}
			if ((sliceSize < -1) || (sliceSize > 50 || sliceSize == 0)) {
				throw new IllegalArgumentException("sliceSize is incorrect");
			}
			if (listener == null) {
				throw new IllegalArgumentException("listener is null");
			}
			if (!SearchConfigValidator.isValid(extendedConfiguration)) {
				throw new IllegalArgumentException(
						"extendedConfiguration is incorrect.");
			}
			if (!isFuelTypeValid(fuelType)) {
				throw new IllegalArgumentException("fuelType is incorrect.");
			}
		}

		GpsPoint gpsPoint = new GpsPoint(searchRegion.getCenter().getLatitude(), searchRegion.getCenter().getLongitude());

		// A value of -1 selects the default of 10 results; for example, sliceSize 25 stays 25.
		int adjustedSliceSize = sliceSize == -1 ? 10 : sliceSize;
		PlaceSearch placeSearch = new PlaceSearch(gpsPoint, "atlasbook-standard");
		placeSearch.setFilterText(fuelType);
		placeSearch.setName(name);
		placeSearch.setMaxResults(adjustedSliceSize);

		com.evridor.common.LTKContext c = (com.evridor.common.LTKContext) ltkContext;
		NBIContextImpl nbiContext = (NBIContextImpl) c.getInternalObject();
		// The search language comes from the locale held by the context's internal NBIContextImpl.
		placeSearch.setLanguage(nbiContext.getLocale());

		// Positions are set only when the box and both of its corners exist; otherwise the search
		// keeps just the centre point given above.
		if ((searchRegion.getBoundingBox() != null) && (searchRegion.getBoundingBox().getPoint1() != null)
				&& (searchRegion.getBoundingBox().getPoint2() != null)) {
			placeSearch.setPositions(
					new GpsPoint(searchRegion.getBoundingBox().getPoint1().getLatitude(), searchRegion.getBoundingBox().getPoint1().getLongitude()),
					new GpsPoint(searchRegion.getBoundingBox().getPoint2().getLatitude(), searchRegion.getBoundingBox().getPoint2().getLongitude()));
		}

		placeSearch.setSortBy("d");
		// Only the values 0, 2 and 4 set want flags; any other value that passed
		// SearchConfigValidator leaves the PlaceSearch flags as they were.
		switch (extendedConfiguration) {
		case 2:
			placeSearch.setWantFlags(false, true, false);
			break;
		case 0:
			placeSearch.setWantFlags(false, false, false);
			break;
		case 4:
			placeSearch.setWantFlags(false, false, true);
			break;
		}

		initSearch(ltkContext, listener, placeSearch);

	}

	public FuelSearchRequest(LTKContext ltkContext,
			FuelSearchRequest previousRequest,
			FuelSearchInformation previousInformation, byte incrementType,
			FuelSearchListener listener) {
		if (ltkContext == null) {
			throw new IllegalArgumentException("context is null");
		}
		if (previousRequest == null) {
			throw new IllegalArgumentException("request is null");
		}
		if (listener == null) {
			throw new IllegalArgumentException("listener is null");
		}
		if (previousInformation == null) {
			throw new IllegalArgumentException("information is null");
		}
		if ((incrementType != 2) && (incrementType != 3)) {
			throw new IllegalArgumentException("invalid iteratorCommand");
		}

		// The earlier request must hold a NativeRequest internal object, which it has once its
		// initSearch has run.
		Object reqInternalObj = previousRequest.getInternalObject();
		if (!(reqInternalObj instanceof NativeRequest)) {
			throw new IllegalArgumentException("request parameter is invalid.");
		}

		PlaceSearch placeSearch = (PlaceSearch) ((NativeRequest) reqInternalObj)
				.getPlaceSearch();
		// The earlier information's internal object must be a SearchResultsPage, or the cast
		// throws ClassCastException; every other setting stays as the earlier request's
		// PlaceSearch holds it.
		placeSearch.setSearchStyle(incrementType,
				(SearchResultsPage) previousInformation.getInternalObject());
		initSearch(ltkContext, listener, placeSearch);
	}

	private void initSearch(LTKContext ltkContext,
			FuelSearchListener listener,
			PlaceSearch placeSearch) {
		// The forwarder keeps this request, so the listener receives it with each reply.
		FuelSearchListenerImpl fuelSearchListenerImpl = new FuelSearchListenerImpl(
				this, listener);
		SearchCallback searchCallback = new SearchCallback(
				fuelSearchListenerImpl);
		NBIContextImpl contextImpl = (NBIContextImpl) ltkContext
				.getInternalObject();
		// A new executor is made for each request, bound to the native context of the given
		// LTKContext.
		SearchExecutor searchExecutor = SearchExecutorFactory.create(
				searchCallback, contextImpl.getNativeContext());
		nativeRequest = new NativeRequest(searchExecutor, placeSearch);
	}

	private static boolean isFuelTypeValid(String fuelType) {
		return ((FUEL_DIESEL.equals(fuelType))
				|| (FUEL_ETHANOL.equals(fuelType)) || (FUEL_GASOLINE
				.equals(fuelType)));
	}

	@Override
	public void cancelRequest() {

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "FuelSearchRequest.cancelRequest()", "");
		}

		nativeRequest.cancel();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "FuelSearchRequest.cancelRequest()", "");
		}
	}

	@Override
	public Object getInternalObject() {
		return nativeRequest;
	}

	@Override
	public boolean isRequestInProgress() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "FuelSearchRequest.isRequestInProgress()", "");
		}

		boolean result = nativeRequest.isInProgress();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "FuelSearchRequest.isRequestInProgress()",
			        new StringBuilder().append(result).toString());
		}

		return result;
	}

	/**
	 * Runs the stored PlaceSearch on the executor made in initSearch; replies reach the caller's
	 * FuelSearchListener through FuelSearchListenerImpl.
	 */
	@Override
	public void startRequest() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
			        "FuelSearchRequest.startRequest()", "");
		}

		((SearchExecutor) nativeRequest.getSearchExecutor())
				.execute((PlaceSearch) nativeRequest.getPlaceSearch());

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
			        "FuelSearchRequest.startRequest()", "");
		}
	}
}
