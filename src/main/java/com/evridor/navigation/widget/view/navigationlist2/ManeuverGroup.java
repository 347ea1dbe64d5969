/*
 * Represents one row group of the expandable maneuver list. It is either a single maneuver or
 * destination backed by a ManeuverDetails, or the traffic events of one maneuver, each wrapped in
 * a TrafficDetails. The constructor picks which of the two to fill from the group type. As a
 * result a traffic group has null details, and a maneuver or destination group has an empty
 * traffic list.
 */
package com.evridor.navigation.widget.view.navigationlist2;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.TrafficEvent;

import java.util.ArrayList;
import java.util.List;

class ManeuverGroup {
    
    final NavigationListWidget2 widget;
    
    /**
     * These byte values are handed to the list view as group types, so they must stay in
     * 0..TYPE_COUNT-1 and match the adapter's own constants.
     */
    static final byte TYPE_MANEUVER = 0;
    static final byte TYPE_TRAFFIC = 1;
    static final byte TYPE_DESTINATION = 2;
    private static final int TYPE_COUNT = 3;
    private byte type = TYPE_MANEUVER;
    private ManeuverDetails maneuverDetails;
    private List trafficList = new ArrayList();
    
    public ManeuverGroup(NavigationListWidget2 widget, byte groupType, Maneuver maneuver) {
        this.widget = widget;
        type = groupType;
        switch (groupType) {
        case TYPE_MANEUVER:
        case TYPE_DESTINATION:
            createDetails(maneuver);
            break;
        case TYPE_TRAFFIC:
            loadTraffic(maneuver);
            break;
        }
    }
    
    private void createDetails(Maneuver maneuver) {
        maneuverDetails = new ManeuverDetails(widget, maneuver);
    }
    
    private void loadTraffic(Maneuver maneuver) {
        trafficList.clear();
        List trafficEvents = maneuver.getTrafficEvents();
        if (trafficEvents != null) {
            for (Object object : trafficEvents) {
                TrafficEvent trafficEvent = (TrafficEvent) object;
                trafficList.add(new TrafficDetails(widget, trafficEvent));
            }
        }
    }
    
    public ManeuverDetails getManeuverDetails() {
        return maneuverDetails;
    }
    
    public List getTrafficList() {
        return trafficList;
    }
    
    public void setType(byte type) {
        this.type = type;
    }
    
    public void setManeuverDetails(ManeuverDetails maneuverDetails) {
        this.maneuverDetails = maneuverDetails;
    }
    
    public void setTrafficList(List trafficList) {
        this.trafficList = trafficList;
    }

    /**
     * Returns null instead of throwing for positions outside the list. The adapter shifts child
     * positions by one, so an out-of-range request only yields null.
     */
    public TrafficDetails getTrafficDetails(int childPosition) {
        if (trafficList != null && (childPosition >= 0 && childPosition < trafficList.size())) {
            return (TrafficDetails) trafficList.get(childPosition);
        }
        
        return null;
    }
    
    public byte getType() {
        return type;
    }
}
