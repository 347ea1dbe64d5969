package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.nb.navigation.ITrip;

/** A tap on the alert banner: as a tap on the alert's icon, the alert's detail opens. */
class AlertClickListener extends IncidentClickListener {

    AlertClickListener(NavigationAlertView view, AlertInfo info, ITrip trip) {
        super(view, info, trip);
    }
}
