/*
 * Runs at most one geocode lookup at a time through a single static GeocodeRequest that every
 * method shares. The two requestGeoCode overloads start a lookup from an Address or from a
 * free-text string, while requestNext and requestPrev start one from a GeocodeInformation returned
 * earlier. Each start method first checks whether the shared request is still in progress and, if
 * so, only logs and returns, so the new call is dropped rather than queued and its listener hears
 * nothing. cancelRequest stops the shared request and clears it so the next call starts fresh.
 */
package com.evridor.search.ui.internal.location;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Address;
import com.evridor.common.geocode.GeocodeInformation;
import com.evridor.common.geocode.GeocodeListener;
import com.evridor.common.geocode.GeocodeRequest;
import com.evridor.billing.util.Nimlog;

public class GeoCodeEngine {
    private static String TAG = GeoCodeEngine.class.getSimpleName();

    /**
     * Shared by all callers in the process and replaced only once the previous request is no
     * longer in progress, so between lookups it may still hold a finished request.
     */
    private static GeocodeRequest currentRequest;

    public static void cancelRequest() {
        if (currentRequest != null) {
            Nimlog.d(TAG, "[cancelRequest]cancel request");
            currentRequest.cancelRequest();
        }
        // Cleared even when nothing was pending, so the engine is idle after this call either way.
        currentRequest = null;
    }

    public static void requestGeoCode(LTKContext ltkContext, Address inAddress, GeocodeListener listener) {
        if ((currentRequest != null) && currentRequest.isRequestInProgress()) {
            Nimlog.d(TAG,
                    "[requestGeoCode]there is a Geocode request in progress");
            return;
        }
        Nimlog.d(TAG, "[requestGeoCode]send geocode request");
        currentRequest = new GeocodeRequest(ltkContext, inAddress,
                -1, listener);
        currentRequest.startRequest();
    }

    public static void requestGeoCode(LTKContext ltkContext, String address, GeocodeListener listener) {
        if ((currentRequest != null) && currentRequest.isRequestInProgress()) {
            Nimlog.d(TAG,
                    "[requestGeoCode]there is a Geocode request in progress");
            return;
        }
        Nimlog.d(TAG, "[requestGeoCode]send geocode request");
        currentRequest = new GeocodeRequest(ltkContext, address,
                -1, listener);
        currentRequest.startRequest();
    }

    public static void requestNext(LTKContext ltkContext, GeocodeInformation previousResult,
                                   GeocodeListener listener) {
        if ((currentRequest != null) && currentRequest.isRequestInProgress()) {
            Nimlog.d(TAG, "[requestNext]Another Geocode request is in progress");
            return;
        }
        Nimlog.d(TAG, "[requestNext]send request");
        currentRequest = new GeocodeRequest(ltkContext,
                previousResult,
                2, listener);
        currentRequest.startRequest();
    }

    /*
     * send request for previous item of geocode result
     */
    public static void requestPrev(LTKContext ltkContext, GeocodeInformation previousResult,
                                   GeocodeListener listener) {
        if ((currentRequest != null) && currentRequest.isRequestInProgress()) {
            Nimlog.d(TAG, "[requestPrev]Another Geocode request is in progress");
            return;
        }
        Nimlog.d(TAG, "[requestPrev]send request");
        currentRequest = new GeocodeRequest(ltkContext,
                previousResult,
                3, listener);
        currentRequest.startRequest();
    }
}
