/*
 * Snapshots one route maneuver into a small key-to-value map that the list adapter reads when it
 * binds a row. The constructor or updateManeuver copies the distance, turn code, street names and
 * exit number from the Maneuver. For the three destination codes it replaces both street lines
 * with text built from the widget's destination. It reads widget.preference and widget.destination
 * at that moment, so the widget must set both before groups are built. updateDistance later
 * rewrites only the distance entry.
 */
package com.evridor.navigation.widget.view.navigationlist2;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.Utilities;

import java.util.HashMap;
import java.util.Map;

class ManeuverDetails {
    
    final NavigationListWidget2 widget;
    
    public ManeuverDetails(NavigationListWidget2 widget) {
        this.widget = widget;
        values = new HashMap();
    }

    public ManeuverDetails(NavigationListWidget2 widget, Maneuver maneuver) {
        this.widget = widget;
        values = new HashMap();
        setManeuver(maneuver);
    }
    
    /**
     * Prefers the street-level form of the destination's location and falls back to the general
     * formatted location when that is empty. It yields an empty string when the destination has no
     * location, but widget.destination itself must be non-null.
     */
    private String getDestinationLocationText() {
        String location = "";

        if (widget.destination.getLocation() != null) {
            location = LocationUtils.formatLocationStreetInfo(widget.destination
                    .getLocation());
            if (StringUtil.stringEmpty(location)) {
                location = LocationUtils.formatLocation(widget.destination
                        .getLocation(), true);
            }
        }
        return location;
    }
    
    private Maneuver maneuver;
    
    static final int DISTANCE_KEY = 0;
    static final int ROUTING_TTF_KEY = 1;
    static final int PRIMARY_STREET_KEY = 2;
    static final int SECONDARY_STREET_KEY = 3;
    static final int EXIT_NUMBER_KEY = 4;
    /**
     * Keyed by the *_KEY constants. DISTANCE_KEY is only present once a preference was available,
     * so getValue can return null for it.
     */
    private final Map values;
    
    private void setManeuver(Maneuver maneuver) {
        this.maneuver = maneuver;
        
        // Without a preference the distance entry is left as it was, or is missing on the first
        // fill.
        if (widget.preference != null) {
            values.put(DISTANCE_KEY, Utilities.getDistanceByPreference(
                    widget.getContext(), this.widget.preference, maneuver.getDistance()));
        }
        
        values.put(ROUTING_TTF_KEY, maneuver.getRoutingTTF());
        values.put(PRIMARY_STREET_KEY, maneuver.getPrimaryStreet());
        values.put(SECONDARY_STREET_KEY, maneuver.getSecondaryStreet());
        values.put(EXIT_NUMBER_KEY, maneuver.getExitNumber());
        
        ManeuverCode maneuverCode = maneuver.getManeuverCode();
        // Destination rows show the destination label on the first line and its location on the
        // second, instead of street names.
        if (maneuverCode == ManeuverCode.DESTINATION_LEFT) {
            values.put(PRIMARY_STREET_KEY, getDestinationLabel(R.string.com_evridor_navui_is_ontheleft));
            values.put(SECONDARY_STREET_KEY, getDestinationLocationText());
        }
        
        if (maneuverCode == ManeuverCode.DESTINATION_RIGHT) {
            values.put(PRIMARY_STREET_KEY, getDestinationLabel(R.string.com_evridor_navui_is_ontheright));
            values.put(SECONDARY_STREET_KEY, getDestinationLocationText());
        }
        
        if (maneuverCode == ManeuverCode.DESTINATION_STRAIGHT_AHEAD) {
            values.put(PRIMARY_STREET_KEY, getDestinationLabel(R.string.com_evridor_navui_is_ahead));
            values.put(SECONDARY_STREET_KEY, getDestinationLocationText());
        }

    }
    
    private String getDestinationLabel(int actionId) {
        StringBuffer sb = new StringBuffer();
        String primary = widget.destination.getName();
        // Example: an empty name, or one of 26 or more characters, is replaced by the generic
        // destination string. The action phrase from the given resource is then appended after a
        // space.
        if (StringUtil.stringEmpty(primary) || primary.length() >= NavigationListWidget2.DESTINATION_NAME_MAX_LENGTH) {
            primary = widget.getResources().getString(R.string.com_evridor_navui_destination);
        }
        sb.append(primary);
        sb.append(" ").append(widget.getResources().getString(actionId));
        return sb.toString();
    }
    
    public Maneuver getManeuver() {
        return maneuver;
    }
    
    public void updateManeuver(Maneuver maneuver) {
        setManeuver(maneuver);
    }
    
    public void updateDistance(double distance) {
        if (widget.preference != null) {
            values.put(DISTANCE_KEY, Utilities.getDistanceByPreference(widget.getContext(), widget.preference, distance));
        }
    }
    
    public Object getValue(int key) {
        return values.get(key);
    }

}
