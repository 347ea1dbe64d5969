/*
 * Holds one group of rows in the maneuver list. The group is either a single maneuver or
 * destination entry wrapped in a ManeuverInfo, or the traffic events attached to a maneuver, each
 * wrapped as a TrafficEventInfo. The type byte given at construction decides which of the two is
 * filled, and the adapter reads that type to pick both the layout and the binder for the row.
 */
package com.evridor.navigation.widget.view.utils;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.TrafficEvent;

import java.util.ArrayList;
import java.util.List;

class ManeuverGroup {

    /**
     * The adapter and the list view also compare against the plain literals 0, 1 and 2, so these
     * values must stay in step with them.
     */
    private static final byte TYPE_MANEUVER = 0;
    private static final byte TYPE_TRAFFIC = 1;
    private static final byte TYPE_DESTINATION = 2;
    private static final int TYPE_OTHER = 3;

    private byte type = 0;
    private List trafficEvents;
    private ManeuverInfo info;

    final ManeuverListView2 listView;

    /**
     * A type other than 0, 1 or 2 leaves info null and the event list empty.
     */
    public ManeuverGroup(ManeuverListView2 listView, byte type, Maneuver maneuver) {
        this.listView = listView;
        trafficEvents = new ArrayList();
        this.type = type;
        if (type == TYPE_MANEUVER || type == TYPE_DESTINATION) {
            createInfo(maneuver);
        } else if (type == TYPE_TRAFFIC) {
            loadTrafficEvents(maneuver);
        }
    }

    private void createInfo(Maneuver maneuver) {
        info = new ManeuverInfo(listView, maneuver);
    }

    private void loadTrafficEvents(Maneuver maneuver) {
        trafficEvents.clear();
        // A maneuver with no event list yields an empty group list rather than null.
        if (maneuver.getTrafficEvents() != null) {
            for (TrafficEvent trafficEvent : (List<TrafficEvent>) maneuver.getTrafficEvents()) {
                trafficEvents.add(new TrafficEventInfo(listView, trafficEvent));
            }
        }
    }

    public List getTrafficEvents() {
        return trafficEvents;
    }

    public ManeuverInfo getInfo() {
        return info;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setInfo(ManeuverInfo info) {
        this.info = info;
    }

    public void setTrafficEvents(List trafficEvents) {
        this.trafficEvents = trafficEvents;
    }

    /**
     * Out-of-range positions return null. The adapter passes childPosition + 1 and logs an error
     * when it gets null back.
     */
    public TrafficEventInfo getTrafficEvent(int position) {
        if (trafficEvents != null && position >= 0 && position < trafficEvents.size()) {
            return (TrafficEventInfo)trafficEvents.get(position);
        } else {
            return null;
        }
    }

    public byte getType() {
        return type;
    }
}
