/*
 * Gives every ReverseGeocodeListener callback an empty body, so a subclass overrides only the
 * callbacks it needs. DetailControl extends it and overrides onReverseGeocode and
 * onRequestTimeOut. It also keeps the DetailControl it is built with.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.reversegeocode.ReverseGeocodeInformation;
import com.evridor.search.reversegeocode.ReverseGeocodeListener;
import com.evridor.search.reversegeocode.ReverseGeocodeRequest;

class ReverseGeocodeAdapter implements ReverseGeocodeListener
{
    final DetailControl control;
    
    ReverseGeocodeAdapter(DetailControl c)
    {
        control = c;
    }
    
    public void onReverseGeocode(
            ReverseGeocodeInformation reverseGeocodeInformation,
            ReverseGeocodeRequest request)
    {
    }

    public void onRequestCancelled(LTKRequest request)
    {
    }

    public void onRequestComplete(LTKRequest request)
    {
    }

    public void onRequestError(LTKException exception, LTKRequest request)
    {
    }

    public void onRequestProgress(final int percentage, LTKRequest request)
    {
    }

    public void onRequestStart(LTKRequest request)
    {
    }

    /**
     * Empty here, so a timeout is ignored unless a subclass overrides it.
     */
    public void onRequestTimeOut(LTKRequest request)
    {
    }

}
