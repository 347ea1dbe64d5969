package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.nb.navigation.ITrip;

/** A navigation view that shows the trip: told each time the trip's route or position changes. */
public interface TripListener {

    void onTripUpdate(ITrip trip);
}
