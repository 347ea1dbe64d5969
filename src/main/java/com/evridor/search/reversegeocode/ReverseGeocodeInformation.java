package com.evridor.search.reversegeocode;

import com.evridor.common.data.MapLocation;

/** The address found at the point of a {@link ReverseGeocodeRequest}. */
public interface ReverseGeocodeInformation {

    MapLocation getMapLocation();
}
