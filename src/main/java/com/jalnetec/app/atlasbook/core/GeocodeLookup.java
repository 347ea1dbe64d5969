/*
 * Turns a request's Location into one address string, sends it to the SDK's forward geocode, and
 * stores the found locations in the app's city info cache, so the callback receives only a
 * LookupResult key. A missing connection, a missing or non-Location first parameter, or an address
 * that is blank after trimming is answered at once with an error, and no request is sent.
 */
package com.jalnetec.app.atlasbook.core;

import com.evridor.common.LTKContext;
import com.evridor.common.geocode.GeocodeInformation;
import com.evridor.common.geocode.GeocodeListener;
import com.evridor.common.geocode.GeocodeRequest;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.Location;

import java.util.Hashtable;

/**
 * The older core's geocode (request 8003 with a location): the address it holds (its free text, an
 * airport or its street and area) goes to the SDK's forward geocode; the locations found are
 * cached and the caller gets the cache key (-999 when none was found).
 */
class GeocodeLookup implements RequestHandler {

    static final int GEOCODE = 8003;
    static final byte LOCATIONS = 5;

    private final AppContext app;

    GeocodeLookup(AppContext app) {
        this.app = app;
    }

    /**
     * The first non-empty field wins: free text comes before an airport, and only when both are
     * null or empty is the address formatted from the location's own parts.
     */
    static String addressOf(Location location) {
        if (location.getFreeform() != null && location.getFreeform().length() > 0) {
            return location.getFreeform();
        }
        if (location.getAirport() != null && location.getAirport().length() > 0) {
            return location.getAirport();
        }
        return CommonUtils.formatAddress(location, true);
    }

    public void handle(final int id, Object[] params, final Object callback) {
        LTKContext ltk = app.getEngine().getLtkContext();
        String address = params != null && params.length > 0 && params[0] instanceof Location
                ? addressOf((Location) params[0]) : "";
        if (ltk == null || address.trim().length() == 0) {
            AppContext.answerError(callback, id, new NBException(NBException.INTERNAL_ERROR, "nothing to geocode"));
            return;
        }
        // The AnsweringListener base holds the callback and id; this subclass supplies only the
        // success path.
        new GeocodeRequest(ltk, address, -1, new GeocodeAnswer(callback, id) {
            public void onGeocode(GeocodeInformation information, GeocodeRequest request) {
                Hashtable locations = new Hashtable();
                // Each result is keyed by its index, so three results become keys 0, 1 and 2 in
                // the table handed to the cache.
                for (int i = 0; i < information.getResultCount(); i++) {
                    locations.put(Integer.valueOf(i),
                            Location.from((com.jalnetec.nb.data.NavLocation) information.getLocation(i).getInternalObject()));
                }
                // An empty table is never stored; the caller gets the no-results key instead of a
                // cache entry.
                int key = locations.isEmpty() ? LookupResult.NO_RESULTS
                        : app.getCityInfoCache().store(LOCATIONS, locations, (short) 1);
                AppContext.answer(callback, id, new LookupResult(key));
            }
        }).startRequest();
    }

    private abstract static class GeocodeAnswer extends AnsweringListener implements GeocodeListener {
        GeocodeAnswer(Object callback, int id) {
            super(callback, id);
        }
    }
}
