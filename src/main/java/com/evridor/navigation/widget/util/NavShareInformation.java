package com.evridor.navigation.widget.util;

import com.evridor.common.data.Place;
import com.evridor.navigation.widget.ShareInformation;

/**
 * The trip as the controller sees it when the application asks to share it: the current road,
 * the remaining time in seconds (-1 unknown), the destination and whether a traffic alert is up.
 */
public class NavShareInformation implements ShareInformation {
    private final String currentRoadName;
    private final int remainingTripTime;
    private final Place destination;
    private final boolean trafficAlertShown;

    public NavShareInformation(String currentRoadName, int remainingTripTime, Place destination,
            boolean trafficAlertShown) {
        this.currentRoadName = currentRoadName;
        this.remainingTripTime = remainingTripTime;
        this.destination = destination;
        this.trafficAlertShown = trafficAlertShown;
    }
}
