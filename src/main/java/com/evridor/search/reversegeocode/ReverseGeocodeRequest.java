/*
 * Wraps the SDK's GeocodeRequest2 so that callers work with this class and their own listener
 * type. The constructor checks its arguments and builds the options from the point, the context's
 * locale and the local-road flag. It then creates the SDK request with a Forwarder bound to this
 * object. startRequest, cancelRequest and isRequestInProgress pass straight to that SDK request,
 * and the Forwarder relays its events to the caller's listener.
 */
package com.evridor.search.reversegeocode;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.nb.NBException;

import ltk.sdk.GeocodeRequest2;
import ltk.sdk.ReverseGeocodeOptions;

/**
 * Asks the server for the address at a point. The constructor prepares the request; startRequest
 * sends it and the address reaches the listener.
 */
public class ReverseGeocodeRequest implements LTKObject, LTKRequest {
    /**
     * Created once in the constructor; getInternalObject exposes it to code that needs the SDK
     * object itself.
     */
    private final GeocodeRequest2 request;
    private final ReverseGeocodeOptions options;

    public ReverseGeocodeRequest(LTKContext context, double latitude, double longitude, boolean avoidLocalRoad,
            ReverseGeocodeListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        // The cast assumes the context's internal object is an NBIContextImpl; any other kind
        // throws ClassCastException here, before any options are built.
        NBIContextImpl nbiContext = (NBIContextImpl) context.getInternalObject();
        options = new ReverseGeocodeOptions(latitude, longitude);
        options.setLanguage(nbiContext.getLocale());
        options.setAvoidLocalRoad(avoidLocalRoad);
        request = new GeocodeRequest2(new Forwarder(this, listener), nbiContext.getNBContext());
    }

    @Override
    public Object getInternalObject() {
        return request;
    }

    @Override
    public void startRequest() {
        // The options were fixed in the constructor, so each start sends the same point, language
        // and local-road flag.
        request.handle(options);
    }

    @Override
    public void cancelRequest() {
        request.cancelRequest();
    }

    @Override
    public boolean isRequestInProgress() {
        return request.isRequestInProgress();
    }

    /** Hands the events of the SDK's geocode handler to the caller's listener with this request. */
    private static final class Forwarder implements ltk.sdk.ReverseGeocodeListener {
        private final ReverseGeocodeRequest owner;
        private final ReverseGeocodeListener listener;

        Forwarder(ReverseGeocodeRequest owner, ReverseGeocodeListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public void onRequestStart(GeocodeRequest2 request) {
            // Every event passes owner rather than the SDK request, so listeners can compare it
            // with the request object they created and started.
            listener.onRequestStart(owner);
        }

        @Override
        public void onRequestProgress(int percent, GeocodeRequest2 request) {
            listener.onRequestProgress(percent, owner);
        }

        @Override
        public void onReverseGeocode(final ltk.sdk.ReverseGeocodeInformation information, GeocodeRequest2 request) {
            // The address is wrapped lazily: each call of getMapLocation reads the SDK result
            // again and returns a new MapLocation, or null when the SDK gave no location.
            listener.onReverseGeocode(new ReverseGeocodeInformation() {
                @Override
                public MapLocation getMapLocation() {
                    return information.getLocation() == null ? null : new MapLocation(information.getLocation());
                }
            }, owner);
        }

        @Override
        public void onRequestComplete(GeocodeRequest2 request) {
            listener.onRequestComplete(owner);
        }

        @Override
        public void onRequestError(NBException error, GeocodeRequest2 request) {
            // The SDK's NBException is wrapped, so the listener only ever sees an LTKException.
            listener.onRequestError(new LTKException(error), owner);
        }

        @Override
        public void onRequestTimedOut(GeocodeRequest2 request) {
            listener.onRequestTimeOut(owner);
        }

        @Override
        public void onRequestCancelled(GeocodeRequest2 request) {
            listener.onRequestCancelled(owner);
        }
    }
}
