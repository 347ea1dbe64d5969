/*
 * Runs static argument checks before a single-search request is built, throwing
 * IllegalArgumentException at the first check that fails. The message names the argument that
 * failed. Each entry point is a fixed sequence of small helpers (requireNonNull,
 * validateConfiguration, validateRegions and others), so the order of calls decides which message
 * a caller sees when several arguments are bad. Most entry points share
 * validateRegionsListenerConfig, which covers the context, listener, regions and configuration.
 * The class holds no state.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.data.StaticPOI;
import com.evridor.common.data.WeatherPOI;
import com.evridor.common.util.StringUtil;
import com.jalnetec.nb.data.NavLocation;

import ltk.sdk.SearchHelper;

class SingleSearchValidator {
    /**
     * The constructor is private so the class is only used through its static methods.
     */
    private SingleSearchValidator() {
    }

    /**
     * Checks run in this order: listener, context, the location, its internal object, the
     * configuration, and last the internal object's type.
     */
    static void validateLocationSearch(LTKContext context, MapLocation mapLocation, SearchRegion[] regions,
            SingleSearchListener listener, SingleSearchConfiguration configuration) {
        SingleSearchValidator.requireNonNull("Listener", listener);
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), context);
        SingleSearchValidator.requireNonNull("MapLocation", mapLocation);
        SingleSearchValidator.requireNonNull("location", mapLocation.getInternalObject());
        SingleSearchValidator.validateConfiguration(configuration);

        if (!(mapLocation.getInternalObject() instanceof NavLocation)) {
            throw new IllegalArgumentException(
                    "mapLocation.getInternalObject()" + " must  be com.jalnetec.nb.data.Location.");
        }
    }

    /**
     * Regions, listener and configuration are checked before the place, so a request with several
     * bad arguments reports the shared checks first.
     */
    static void validatePlaceSearch(LTKContext context, Place place, SearchRegion[] regions,
            SingleSearchListener listener, SingleSearchConfiguration configuration) {
        SingleSearchValidator.validateRegionsListenerConfig(context, regions, listener, configuration);
        SingleSearchValidator.validatePlace(place);
    }

    public static void validateStaticPoiSearch(LTKContext context, StaticPOI staticPOI, Coordinates coordinates,
            SingleSearchListener listener, SingleSearchConfiguration configuration) {
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), context);
        SingleSearchValidator.requireNonNull("SingleSearchListener", listener);
        SingleSearchValidator.validateStaticPoi(staticPOI);
        SingleSearchValidator.validateCoordinates(coordinates);
        SingleSearchValidator.validateConfiguration(configuration);

    }

    /**
     * The listener is not part of this check; WeatherSingleSearchRequest checks its listener
     * separately after calling this.
     */
    static void validateWeatherPoiSearch(LTKContext context, WeatherPOI weatherPoi,
            SingleSearchConfiguration configuration) {
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), context);
        SingleSearchValidator.validateWeatherPoi(weatherPoi);
        SingleSearchValidator.validateConfiguration(configuration);
    }

    /**
     * Only null checks are made here; nothing about the request or the earlier results is
     * examined.
     */
    public static void validateSingleSearchRequest(LTKContext context, SingleSearchRequest nextRequest,
            SingleSearchInformation previousResults, SingleSearchListener listener) {
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), context);
        SingleSearchValidator.requireNonNull(SingleSearchRequest.class.getSimpleName(), nextRequest);
        SingleSearchValidator.requireNonNull(SingleSearchInformation.class.getSimpleName(), previousResults);
        SingleSearchValidator.requireNonNull("Listener", listener);
    }

    static void validateSuggestionSearch(LTKContext context, SuggestionSearchInformation suggestionSearchInformation,
            SearchRegion[] regions, SingleSearchListener listener, SingleSearchConfiguration configuration) {
        SingleSearchValidator.validateRegionsListenerConfig(context, regions, listener, configuration);
        SingleSearchValidator.requireNonNull(SuggestionSearchInformation.class.getSimpleName(),
                suggestionSearchInformation);
    }

    public static void validateMovieSearch(LTKContext context, SearchRegion[] regions, MovieSingleSearchListener listener,
            RelatedSearch relatedSearch, SingleSearchConfiguration configuration) {
        SingleSearchValidator.validateRegionsListenerConfig(context, regions, listener, configuration);
        SingleSearchValidator.requireNonNull(RelatedSearch.class.getSimpleName(), relatedSearch);
    }

    /**
     * The listener is typed Object so any listener type, or any other non-null object, can be
     * passed. A null listener is reported under the MovieSingleSearchListener class name because
     * that check runs first.
     */
    static void validateRegionsListener(LTKContext context, SearchRegion[] regions, Object listener) {
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), context);
        SingleSearchValidator.requireNonNull(MovieSingleSearchListener.class.getSimpleName(), listener);
        SingleSearchValidator.requireNonNull("Listener", listener);
        SingleSearchValidator.validateRegions(regions);
    }

    /**
     * @param listener Compatible with all sort of listeners.
     */
    static void validateRegionsListenerConfig(LTKContext context, SearchRegion[] regions, Object listener,
            SingleSearchConfiguration configuration) {
        // The resulting order is context, listener, regions and then configuration.
        validateRegionsListener(context, regions, listener);
        validateConfiguration(configuration);
    }

    static void validateStaticPoi(StaticPOI staticPOI) {
        SingleSearchValidator.requireNonNull(StaticPOI.class.getSimpleName(), staticPOI);
        // getSearchRegion() is null-checked before getCenter() is called on it, so a missing
        // region gives this message instead of a NullPointerException.
        if (staticPOI.getSearchRegion() == null) {
            throw new IllegalArgumentException("StaticPOI.getSearchRegion() == null");
        }
        if (staticPOI.getSearchRegion().getCenter() == null) {
            throw new IllegalArgumentException("StaticPOI.getSearchRegion().getCenter() == null");
        }
    }

    static void validateWeatherPoi(WeatherPOI weatherPoi) {
        SingleSearchValidator.requireNonNull(WeatherPOI.class.getSimpleName(), weatherPoi);
        // Each step of the chain is null-checked before the next call dereferences it.
        SingleSearchValidator.requireNonNull("weatherPOI.getSearchFilter()", weatherPoi.getSearchFilter());
        SingleSearchValidator.requireNonNull("weatherPOI.getSearchFilter().getInternalObject()",
                weatherPoi.getSearchFilter().getInternalObject());
    }

    /**
     * Accepted slice sizes are 1 through 50 inclusive. For example, 0 fails the first test, 51
     * fails the second, and 50 passes both. The extended configuration is checked last, by
     * SearchHelper.
     */
    static void validateConfiguration(SingleSearchConfiguration configuration) {
        SingleSearchValidator.requireNonNull(SingleSearchConfiguration.class.getSimpleName(), configuration);
        if (configuration.getSliceSize() <= 0) {
            throw new IllegalArgumentException("SingleSearchConfiguration.getSliceSize() must larger than 0");
        }
        if (configuration.getSliceSize() > 50) {
            throw new IllegalArgumentException("SingleSearchConfiguration.getSliceSize() must less than 50");
        }
        if (!SearchHelper.isValidExtendedConfiguration(configuration.getExtendedConfiguration())) {
            throw new IllegalArgumentException("extendedConfiguration is incorrect(SingleSearchConfiguration."
                    + "getExtendedConfiguration()).");
        }
    }
    /**
     * Reports null as IllegalArgumentException, not NullPointerException, with a message of the
     * form "<name> must not be null.".
     */
    static void requireNonNull(String nameOfObject, Object object) {
        if (object == null) {
            throw new IllegalArgumentException(nameOfObject + " must not be null.");
        }
    }

    /**
     * Only regions[0] and its center are inspected; later elements are not examined.
     */
    static void validateRegions(SearchRegion[] regions) {
        SingleSearchValidator.requireNonNull(SearchRegion.class.getSimpleName(), regions);
        // A length is never negative, so this rejects exactly the empty array.
        if (regions.length <= 0) {
            throw new IllegalArgumentException("SearchRegion[] must not be empty.");
        }
        if (regions[0].getCenter() == null) {
            throw new IllegalArgumentException("SearchRegion[0].getCenter() must not be null.");
        }
    }

    static void validateCoordinates(Coordinates coordinates) {
        SingleSearchValidator.requireNonNull(Coordinates.class.getSimpleName(), coordinates);
        // What counts as valid is decided by Coordinates.isValid().
        if (!coordinates.isValid()) {
            throw new IllegalArgumentException("Coordinates is not valid(Coordinates.isValid() == false)");
        }
    }

    static void validateNonEmptyArray(String nameOfArray, String[] array) {
        SingleSearchValidator.requireNonNull(nameOfArray, array);
        // A length of 0 is rejected; any non-null array with at least one element passes.
        if (array.length <= 0) {
            throw new IllegalArgumentException(nameOfArray + " must not be empty(length == 0)");
        }
    }

    static void validatePlace(Place place) {
        SingleSearchValidator.requireNonNull(Place.class.getSimpleName(), place);
        SingleSearchValidator.requireNonNull("place.getSearchFilter()", place.getSearchFilter());
        SingleSearchValidator.requireNonNull("place.getSearchFilter().getInternalObject()",
                place.getSearchFilter().getInternalObject());
    }

    static void validateNonNegative(String what, int value) {
        // Zero passes; only negative values are rejected.
        if (value < 0) {
            throw new IllegalArgumentException(what + " must >= 0");
        }
    }

    static void validateNonEmptyString(String what, String value) {
        // Whatever StringUtil.stringEmpty reports as empty is rejected.
        if (StringUtil.stringEmpty(value)) {
            throw new IllegalArgumentException(what + " must not be null or empty.");
        }
    }
}
