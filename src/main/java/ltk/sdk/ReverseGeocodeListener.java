package ltk.sdk;

import com.jalnetec.nb.NBException;

/** Told of a reverse-geocode request's course, with the handler that made it. */
public interface ReverseGeocodeListener {
    void onRequestStart(GeocodeRequest2 request);

    void onRequestProgress(int percent, GeocodeRequest2 request);

    void onReverseGeocode(ReverseGeocodeInformation information, GeocodeRequest2 request);

    void onRequestComplete(GeocodeRequest2 request);

    void onRequestError(NBException error, GeocodeRequest2 request);

    void onRequestTimedOut(GeocodeRequest2 request);

    void onRequestCancelled(GeocodeRequest2 request);
}
