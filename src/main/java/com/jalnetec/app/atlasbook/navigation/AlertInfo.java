package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.util.DistanceText;

/**
 * A traffic alert of the navigation screen's cached list (a TrafficIncidentPOI or a
 * TrafficCongestion) as a view shows it: its place in the list, icon, distance, and whether its
 * icon and its banner show.
 */
class AlertInfo {

    final Object alert;
    final int index;
    final int iconResId;
    final DistanceText distance;
    final boolean showIcon;
    final boolean showAlert;
    final boolean hasAlert;

    AlertInfo(Object alert, int index, int iconResId, DistanceText distance, boolean showIcon, boolean showAlert) {
        this.alert = alert;
        this.index = index;
        this.iconResId = iconResId;
        this.distance = distance;
        this.showIcon = showIcon;
        this.showAlert = showAlert;
        this.hasAlert = alert != null;
    }
}
