/*
 * Takes a reverse geocode result for the add-favorite screen, wraps its map location in a new
 * place and sets that place as the screen's own location through its control.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.reversegeocode.ReverseGeocodeInformation;
import com.evridor.search.reversegeocode.ReverseGeocodeRequest;
import com.jalnetec.app.nexgen.resources.geocode.ReverseGeocodeListener2;

class ReverseGeocodeCallback extends ReverseGeocodeListener2 {
    final LocationUpdateListener listener;

    ReverseGeocodeCallback(LocationUpdateListener locationUpdateListener) {
        this.listener = locationUpdateListener;
    }

    @Override
    public void onReverseGeocode(ReverseGeocodeInformation reverseGeocodeInformation, ReverseGeocodeRequest reverseGeocodeRequest) {
        MapLocation mLoc = reverseGeocodeInformation.getMapLocation();
        // A result with no map location is ignored, and any earlier location stays in place.
        if (mLoc != null) {
            Place place = new Place();
            place.setLocation(mLoc);
            this.listener.activity.addFavoriteView.getControl().setMyLocation(place);
        }
    }
}
