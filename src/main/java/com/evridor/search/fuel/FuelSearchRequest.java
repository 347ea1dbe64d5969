/*
 * Builds a fuel station place search, either from a region, fuel type and result limit, or from an
 * earlier search plus a result page to continue from, and stores it with a new engine in a
 * SearchSession. The constructors only prepare that session; startRequest sends it, while
 * cancelRequest and isRequestInProgress delegate to it. Results return through
 * FuelSearchListenerImpl, which hands this request and the wrapped result to the caller's
 * listener.
 */
package com.evridor.search.fuel;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.SearchRequest;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.SearchResultsPage;

import ltk.sdk.SearchHelper;
import ltk.sdk.PlaceSearch;
import ltk.sdk.SearchEngine;
import ltk.sdk.SearchFactory;
import ltk.sdk.SearchListenerAdapter;
import ltk.sdk.SearchSession;

public class FuelSearchRequest extends SearchRequest implements LTKObject {

    /**
     * isValidFuelType accepts only these three exact strings.
     */
    public static final String FUEL_DIESEL = "d";
    public static final String FUEL_ETHANOL = "e";
    public static final String FUEL_GASOLINE = "r";
    /**
     * Assigned only in startSearch, which both public constructors call; startRequest,
     * cancelRequest, isRequestInProgress and getInternalObject all read it.
     */
    private SearchSession searchTask;

    FuelSearchRequest() {
    }

    /**
     * All checks are first combined so the valid path is the else branch; on failure exactly one
     * IllegalArgumentException is thrown, for the first failing check in the order context,
     * region, centre, maxResults, listener, poiInfo, fuelType. For example, a null listener
     * together with a bad fuel type reports "listener is null".
     */
    public FuelSearchRequest(LTKContext context,
            SearchRegion region,
            String name,
            String fuelType,
            int maxResults,
            int poiInfo,
            FuelSearchListener listener)
    {
        // maxResults of -1 means no limit
        if (context == null || region == null || region.getCenter() == null
                || maxResults < -1
                || maxResults > 50 || maxResults == 0
                || listener == null || !SearchHelper.isValidExtendedConfiguration(poiInfo) || !isValidFuelType(fuelType)) {

            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (region == null) {
                throw new IllegalArgumentException("region is null");
            } else if (region.getCenter() == null) {
                throw new IllegalArgumentException("center of region is null");
            } else if (maxResults < -1
                    || maxResults > 50 || maxResults == 0) {
                // Accepted maxResults are -1 or 1 to 50, so values such as 0, -2 or 51 end here.
                throw new IllegalArgumentException("sliceSize is incorrect");
            } else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            } else if (!SearchHelper.isValidExtendedConfiguration(poiInfo)) {
                throw new IllegalArgumentException("extendedConfiguration is incorrect.");
            } else if (!isValidFuelType(fuelType)) {
                throw new IllegalArgumentException("fuelType is incorrect.");
            }
        } else {
            // Setting up PlaceSearch
            GpsPoint centerPoint = new GpsPoint(region.getCenter().getLatitude(),
                    region.getCenter().getLongitude());

            // maxResults -1 gives a slice size of 10; any accepted value such as 25 is used as is.
            int finalSliceSize = 10;
            if (maxResults != -1) {
                finalSliceSize = maxResults;
            }

            PlaceSearch pSearch = new PlaceSearch(centerPoint, "atlasbook-standard");
            pSearch.setFilterText(fuelType);
            pSearch.setName(name);
            pSearch.setMaxResults(finalSliceSize);
            // The context's internal object must be an NBIContextImpl, or this cast throws
            // ClassCastException.
            pSearch.setLanguage(((NBIContextImpl) context.getInternalObject()).getLocale());
            // The box is applied only when it and both corners are present; otherwise the search
            // uses the centre alone. point1 is passed first and point2 second.
            if (region.getBoundingBox() != null && region.getBoundingBox().getPoint1() != null
                    && region.getBoundingBox().getPoint2() != null) {
                GpsPoint bottomLeft = new GpsPoint(region.getBoundingBox().getPoint1().getLatitude(),
                        region.getBoundingBox().getPoint1().getLongitude());
                GpsPoint topRight = new GpsPoint(region.getBoundingBox().getPoint2().getLatitude(),
                        region.getBoundingBox().getPoint2().getLongitude());
                pSearch.setPositions(bottomLeft, topRight);
            }

            pSearch.setSortBy(FUEL_DIESEL);
            // Only 0, 2 and 4 change the want flags; any other value that passed
            // isValidExtendedConfiguration leaves the PlaceSearch defaults. For example, 2 turns
            // on only the second flag.
            switch (poiInfo) {
                case 0:
                    pSearch.setWantFlags(false, false, false);
                    break;
                case 2:
                    pSearch.setWantFlags(false, true, false);
                    break;
                case 4:
                    pSearch.setWantFlags(false, false, true);
                    break;
                default:
                    break;
            }

            // Nothing is sent here; the caller must still call startRequest.
            startSearch(context, listener, pSearch);
        }
    }

    /**
     * Checks run in the order context, oldSearch, listener, searchInformation, then searchStyle,
     * which must be 2 or 3; a style of 1 reports "invalid iteratorCommand".
     */
    public FuelSearchRequest(LTKContext context, FuelSearchRequest oldSearch,
            FuelSearchInformation searchInformation, byte searchStyle, FuelSearchListener listener)
    {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else if (oldSearch == null) {
            throw new IllegalArgumentException("request is null");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        } else if (searchInformation == null) {
            throw new IllegalArgumentException("information is null");
        } else if (searchStyle != 2
                && searchStyle != 3) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        }

        // Get search infomation and set setSearchStyle
        Object object = oldSearch.getInternalObject();
        // instanceof is also false for null, so an old request without a session is rejected here
        // too.
        if (object instanceof SearchSession == false) {
            throw new IllegalArgumentException("request parameter is invalid.");
        }

        SearchSession fuelSearchTask = (SearchSession) object;
        PlaceSearch srchInformation = fuelSearchTask.getSearch();

        // The page comes from the information's internal object, which must be a SearchResultsPage
        // or the cast throws; the updated PlaceSearch from the old session is then used for the
        // new one.
        srchInformation.setSearchStyle(searchStyle,
                (SearchResultsPage) searchInformation.getInternalObject());

        startSearch(context, listener, srchInformation);
    }

    /**
     * Wraps the caller's listener so callbacks carry this request, adapts it for the engine, and
     * binds the engine to the context's NB context before pairing it with the search in a new
     * session.
     */
    private void startSearch(LTKContext context, FuelSearchListener lsn, PlaceSearch pSearch) {
        FuelSearchListenerImpl l = new FuelSearchListenerImpl(this, lsn);

        NBIContextImpl ctxImpl = (NBIContextImpl) context.getInternalObject();
        SearchEngine engine = SearchFactory.createEngine(new SearchListenerAdapter(l), ctxImpl.getNBContext());
        searchTask = new SearchSession(engine, pSearch);

    }

    /**
     * Comparison is exact and case-sensitive with the constant on the left, so "D" and null both
     * return false.
     */
    private static boolean isValidFuelType(String fuelType) {
        if (FUEL_DIESEL.equals(fuelType)) {
            return true;
        } else if (FUEL_ETHANOL.equals(fuelType)) {
            return true;
        } else if (FUEL_GASOLINE.equals(fuelType)) {
            return true;
        }
        return false;
    }

    /**
     * Cancel a pending fuel station search request.
     */
    @Override
    public void cancelRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "FuelSearchRequest.cancelRequest()", "");
        }
        // Cancellation is handled entirely by the session; this class keeps no state of its own
        // about it.
        searchTask.cancel();

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "FuelSearchRequest.cancelRequest()", "");
        }
    }

    /**
     * Gets the internal object.
     * 
     * @return The {@link SearchSession} object.
     */
    @Override
    public Object getInternalObject() {
        return searchTask;
    }

    /**
     * To check whether any asynchronous network request is in progress.
     * 
     * @return Returns true if any asynchronous network request is in progress, otherwise returns
     *         false.
     */
    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "FuelSearchRequest.isRequestInProgress()", "");
        }

        // Progress is whatever the session reports; this request tracks no state of its own.
        boolean res = searchTask.isInProgress();

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "FuelSearchRequest.isRequestInProgress()", ""
                    + res);
        }

        return res;
    }

    /**
     * To issue an asynchronous request to start a fuel search.
     */
    @Override
    public void startRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "FuelSearchRequest.startRequest()", "");
        }

        // Sends the session's stored search through its own engine; the same call serves both the
        // first search and a continued page.
        SearchEngine engine = searchTask.getEngine();
        engine.request(searchTask.getSearch());

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "FuelSearchRequest.startRequest()", "");
        }
    }
}
