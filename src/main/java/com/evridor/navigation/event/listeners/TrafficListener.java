package com.evridor.navigation.event.listeners;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;

/**
 * Receives traffic alerts on the route ahead and changes of the route's traffic.
 */
public interface TrafficListener {

    void trafficAlerted(TrafficEvent event);

    void disableTrafficAlerted();

    void trafficChanged(TrafficInformation information);
}
