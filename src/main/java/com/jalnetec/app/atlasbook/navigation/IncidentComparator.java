package com.jalnetec.app.atlasbook.navigation;

/** Orders the incidents a detour comparison lists by their distance from the car, nearest first. */
class IncidentComparator extends com.jalnetec.ui.tilemap.android.IncidentComparator {

    IncidentComparator(DetourCompareView view) {
        super(view.trip.getNavigationState().getLatitude(), view.trip.getNavigationState().getLongitude());
    }
}
