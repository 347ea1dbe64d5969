package com.jalnetec.app.nexgen.resources.placeselector;

import com.evridor.common.data.Place;

/**
 * The module that asked for a place: it gives the pin the selector starts from and takes the
 * place the user picks.
 */
public interface PlaceSelectorCallback {
    Place getDroppedPin();

    void onPlaceSelected(Place place);
}
