/*
 * Delivers the reverse-geocode result for the place selector's starting location. A non-null map
 * location is given type 5, wrapped in a Place and set as the selector view's my-location entry,
 * replacing the placeholder from setupMyLocation.
 */
package com.jalnetec.app.nexgen.placeselector;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.reversegeocode.ReverseGeocodeInformation;
import com.evridor.search.reversegeocode.ReverseGeocodeRequest;
import com.jalnetec.app.nexgen.resources.geocode.ReverseGeocodeListener2;

class ReverseGeocodeCallback extends ReverseGeocodeListener2 {
    final InitialLocationListener listener;

    ReverseGeocodeCallback(InitialLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest request) {
        MapLocation mapLocation = information.getMapLocation();
        // With no map location the placeholder stays as it is.
        if (mapLocation != null) {
            mapLocation.setType(5);
            Place place = new Place();
            place.setLocation(mapLocation);
            // Reaches the view through listener.activity; selectorView is assigned in
            // onSkipStartup before the location request is made.
            this.listener.activity.selectorView.setMyLocation(place);
        }

    }
}
