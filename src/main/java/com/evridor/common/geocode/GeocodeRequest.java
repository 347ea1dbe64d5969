package com.evridor.common.geocode;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Address;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;

/**
 * Finds the locations of an address (forward geocoding). It goes through the search SDK as a
 * single search in the result style "geocode", the address text as its name, with no search
 * region; the constructor prepares it, startRequest sends it and the page reaches the listener.
 */
public class GeocodeRequest implements LTKObject, LTKRequest {
    private final SingleSearchRequest request;

    /** A new lookup of the address; a new lookup passes -1 as its iterator command. */
    public GeocodeRequest(LTKContext context, Address address, int iteratorCommand, GeocodeListener listener) {
        this(context, address == null ? null : address.toString(), iteratorCommand, listener);
    }

    /** A new lookup of the address written on one line; a new lookup passes -1 as its iterator command. */
    public GeocodeRequest(LTKContext context, String address, int iteratorCommand, GeocodeListener listener) {
        if (address == null || address.trim().length() == 0) {
            throw new IllegalArgumentException("address is empty");
        }
        SearchFilter filter = new SearchFilter();
        filter.addKeyValuePair("name", address);
        filter.setResultStyle("geocode");
        Place place = new Place(address, new MapLocation(address, null));
        place.setSearchFilter(filter);
        // -999 is the search SDK's "no region": the server looks the address up wherever it is
        request = new SingleSearchRequest(context, place, new SearchRegion[] {new SearchRegion(-999, -999)},
                new Forwarder(this, listener), new SingleSearchConfiguration());
    }

    /** The next (iterator command 2) or previous (3) page of an earlier answer. */
    public GeocodeRequest(LTKContext context, GeocodeInformation previous, int iteratorCommand, GeocodeListener listener) {
        request = new SingleSearchRequest(context, previous.request, previous.results, (byte) iteratorCommand,
                new Forwarder(this, listener));
    }

    @Override
    public Object getInternalObject() {
        return request;
    }

    @Override
    public void startRequest() {
        request.startRequest();
    }

    @Override
    public void cancelRequest() {
        request.cancelRequest();
    }

    @Override
    public boolean isRequestInProgress() {
        return request.isRequestInProgress();
    }

    /** Hands the search's events to the caller's listener with this request. */
    private static final class Forwarder implements SingleSearchListener {
        private final GeocodeRequest owner;
        private final GeocodeListener listener;

        Forwarder(GeocodeRequest owner, GeocodeListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
            listener.onGeocode(new GeocodeInformation(request, information), owner);
        }

        @Override
        public void onRequestStart(LTKRequest request) {
            listener.onRequestStart(owner);
        }

        @Override
        public void onRequestProgress(int progress, LTKRequest request) {
            listener.onRequestProgress(progress, owner);
        }

        @Override
        public void onRequestComplete(LTKRequest request) {
            listener.onRequestComplete(owner);
        }

        @Override
        public void onRequestCancelled(LTKRequest request) {
            listener.onRequestCancelled(owner);
        }

        @Override
        public void onRequestError(LTKException exception, LTKRequest request) {
            listener.onRequestError(exception, owner);
        }

        @Override
        public void onRequestTimeOut(LTKRequest request) {
            listener.onRequestTimeOut(owner);
        }
    }
}
