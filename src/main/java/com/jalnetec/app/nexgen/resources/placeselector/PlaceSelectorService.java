package com.jalnetec.app.nexgen.resources.placeselector;

/**
 * Lets a module ask the user to pick a place.
 */
public interface PlaceSelectorService {
    void setListener(PlaceSelectorCallback listener);

    boolean startPlaceSelector(String hint, String title);

    void finish();
}
