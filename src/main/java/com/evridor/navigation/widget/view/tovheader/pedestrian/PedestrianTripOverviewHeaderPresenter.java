package com.evridor.navigation.widget.view.tovheader.pedestrian;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.tovheader.TripOverviewHeaderPresenter1;

/**
 * Drives the trip overview header of a walking trip.
 */
public class PedestrianTripOverviewHeaderPresenter extends TripOverviewHeaderPresenter1 {

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.PEDESTRIAN_TRIP_OVERVIEW_HEADER;
    }
}
