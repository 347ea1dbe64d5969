/*
 * Copies one TrafficEvent's type, description, delay and severity into a map under keys 0 to 3.
 * The adapter reads these back by number and casts them to Byte, String, Double and Integer.
 * update overwrites all four values in place.
 */
package com.evridor.navigation.widget.view.utils;

import com.evridor.common.data.TrafficEvent;

import java.util.HashMap;
import java.util.Map;

class TrafficEventInfo {

    private static final int KEY_TYPE = 0;
    private static final int KEY_DESCRIPTION = 1;
    private static final int KEY_DELAY = 2;
    private static final int KEY_SEVERITY = 3;

    private final Map values;

    final ManeuverListView2 listView;

    /**
     * Leaves the map empty, so every get returns null until update is called.
     */
    public TrafficEventInfo(ManeuverListView2 listView) {
        this.listView = listView;
        values = new HashMap();
    }

    public TrafficEventInfo(ManeuverListView2 listView, TrafficEvent trafficEvent) {
        this.listView = listView;
        values = new HashMap();
        populate(trafficEvent);
    }

    private void populate(TrafficEvent trafficEvent) {
        values.put(KEY_TYPE, trafficEvent.getType());
        values.put(KEY_DELAY, trafficEvent.getDelay());
        values.put(KEY_DESCRIPTION, trafficEvent.getDescription());
        values.put(KEY_SEVERITY, trafficEvent.getSeverity());
    }

    public void update(TrafficEvent trafficEvent) {
        populate(trafficEvent);
    }

    public Object get(int key) {
        return values.get(key);
    }

}
