package com.evridor.search.reversegeocode;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link ReverseGeocodeRequest}. */
public interface ReverseGeocodeListener extends LTKListener {

    void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest request);
}
