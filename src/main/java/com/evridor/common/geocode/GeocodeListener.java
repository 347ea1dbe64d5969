package com.evridor.common.geocode;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link GeocodeRequest}: the places found at the address, one page at a time. */
public interface GeocodeListener extends LTKListener {

    void onGeocode(GeocodeInformation information, GeocodeRequest request);
}
