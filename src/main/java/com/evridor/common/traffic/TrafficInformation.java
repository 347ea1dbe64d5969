package com.evridor.common.traffic;

import java.util.List;

/**
 * The traffic on the active route, as navigation reports it when it changes.
 */
public abstract class TrafficInformation {

    /**
     * @return the {@link com.evridor.common.data.TrafficEvent}s on the route, in route order
     */
    public abstract List getTrafficEvents();
}
