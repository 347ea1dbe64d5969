package com.jalnetec.app.nexgen.resources.geocode;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.reversegeocode.ReverseGeocodeListener;

/**
 * A reverse-geocode listener for the app's screens: they take the address and leave the request's
 * other events alone.
 */
public abstract class ReverseGeocodeListener2 implements ReverseGeocodeListener {
    public void onRequestStart(LTKRequest request) {
    }

    public void onRequestProgress(int progress, LTKRequest request) {
    }

    public void onRequestComplete(LTKRequest request) {
    }

    public void onRequestCancelled(LTKRequest request) {
    }

    public void onRequestError(LTKException exception, LTKRequest request) {
    }

    public void onRequestTimeOut(LTKRequest request) {
    }
}
