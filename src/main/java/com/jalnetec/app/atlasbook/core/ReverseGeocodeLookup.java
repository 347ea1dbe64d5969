/*
 * Checks that a connection and two numeric parameters exist, sends them to the SDK's reverse
 * geocode, and answers the callback with the found map location wrapped in a Place. A failing
 * check answers the error at once without a request; the AnsweringListener base holds the callback
 * and id for the SDK's other outcomes.
 */
package com.jalnetec.app.atlasbook.core;

import com.evridor.common.LTKContext;
import com.evridor.search.reversegeocode.ReverseGeocodeInformation;
import com.evridor.search.reversegeocode.ReverseGeocodeListener;
import com.evridor.search.reversegeocode.ReverseGeocodeRequest;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.Place;

/**
 * The older core's reverse geocode (request 8001 with a latitude and a longitude): the SDK's reverse
 * geocode finds the address there, and the caller gets it as a Place.
 */
class ReverseGeocodeLookup implements RequestHandler {

    static final int REVERSE_GEOCODE = 8001;

    private final AppContext app;

    ReverseGeocodeLookup(AppContext app) {
        this.app = app;
    }

    public void handle(final int id, Object[] params, final Object callback) {
        LTKContext ltk = app.getEngine().getLtkContext();
        // Any Number passes, so an Integer or a Double works; doubleValue() turns either into the
        // coordinate.
        if (ltk == null || params == null || params.length < 2
                || !(params[0] instanceof Number) || !(params[1] instanceof Number)) {
            AppContext.answerError(callback, id, new NBException(NBException.INTERNAL_ERROR, "no position"));
            return;
        }
        new ReverseGeocodeRequest(ltk, ((Number) params[0]).doubleValue(), ((Number) params[1]).doubleValue(),
                false, new ReverseGeocodeAnswer(callback, id) {
            public void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest request) {
                Location address = Location.from((NavLocation) information.getMapLocation().getInternalObject());
                // The Place is built with no first argument, only the address.
                AppContext.answer(callback, id, new Place(null, address));
            }
        }).startRequest();
    }

    private abstract static class ReverseGeocodeAnswer extends AnsweringListener implements ReverseGeocodeListener {
        ReverseGeocodeAnswer(Object callback, int id) {
            super(callback, id);
        }
    }
}
