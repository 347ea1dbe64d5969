/*
 * Flattens one Maneuver into display strings stored in a map under the integer keys 0 to 4:
 * distance, turn text, primary street, secondary street and exit number. The adapter reads these
 * values back by the same numbers. For destination maneuvers, the street fields are replaced with
 * the destination's name and status and with its formatted location, both taken from the place
 * held by the owning list view. The distance can be refreshed on its own without rebuilding the
 * other fields.
 */
package com.evridor.navigation.widget.view.utils;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;

import java.util.HashMap;
import java.util.Map;

class ManeuverInfo {

    /**
     * Destination names of this length or longer, such as a 30-character name, are replaced by the
     * generic destination string.
     */
    private static final int MAX_NAME_LENGTH = 26;

    private static final int KEY_DISTANCE = 0;
    private static final int KEY_TURN_TEXT = 1;
    private static final int KEY_PRIMARY_STREET = 2;
    private static final int KEY_SECONDARY_STREET = 3;
    private static final int KEY_EXIT_NUMBER = 4;

    private final Map values;
    private Maneuver maneuver;

    final ManeuverListView2 listView;

    public ManeuverInfo(ManeuverListView2 listView) {
        this.listView = listView;
        values = new HashMap();
    }

    public ManeuverInfo(ManeuverListView2 listView, Maneuver maneuver) {
        this.listView = listView;
        values = new HashMap();
        populate(maneuver);
    }

    /**
     * Prefers the street-level text of the place's location and falls back to the full formatted
     * location when that text is empty. With no location, the result is an empty string.
     */
    private String formatDestinationLocation() {
        String maneuverInfo = "";
        if (listView.place.getLocation() != null) {
            maneuverInfo = LocationUtils.formatLocationStreetInfo(listView.place
                    .getLocation());
            if (StringUtil.stringEmpty(maneuverInfo)) {
                maneuverInfo = LocationUtils.formatLocation(listView.place
                        .getLocation(), true);
            }
        }
        return maneuverInfo;
    }

    /**
     * The distance key is written only when preferences are set. Otherwise a new info has no
     * distance, and an updated one keeps its old value because the map is reused.
     */
    private void populate(Maneuver maneuver) {
        this.maneuver = maneuver;

        if (listView.preferences != null) {
            values.put(KEY_DISTANCE, Utilities.getDistanceByPreference(listView.getContext(),
                listView.preferences, maneuver.getDistance()));
        }

        values.put(KEY_TURN_TEXT, maneuver.getRoutingTTF());
        values.put(KEY_PRIMARY_STREET, maneuver.getPrimaryStreet());
        values.put(KEY_SECONDARY_STREET, maneuver.getSecondaryStreet());
        values.put(KEY_EXIT_NUMBER, maneuver.getExitNumber());

        // The three destination codes overwrite the street values just stored, so these checks
        // must stay after the plain puts. They read listView.place, so the place must be set
        // before a destination maneuver is populated.
        ManeuverCode maneuverCode = maneuver.getManeuverCode();
        if (maneuverCode == ManeuverCode.DESTINATION_LEFT) {
            values.put(KEY_PRIMARY_STREET, buildDestinationName(R.string.com_evridor_navui_is_ontheleft));
            values.put(KEY_SECONDARY_STREET, formatDestinationLocation());
        }
        if (maneuverCode == ManeuverCode.DESTINATION_RIGHT) {
            values.put(KEY_PRIMARY_STREET, buildDestinationName(R.string.com_evridor_navui_is_ontheright));
            values.put(KEY_SECONDARY_STREET, formatDestinationLocation());
        }
        if (maneuverCode == ManeuverCode.DESTINATION_STRAIGHT_AHEAD) {
            values.put(KEY_PRIMARY_STREET, buildDestinationName(R.string.com_evridor_navui_is_ahead));
            values.put(KEY_SECONDARY_STREET, formatDestinationLocation());
        }
    }

    /**
     * Produces the name, a space and the localized status string. An empty or overlong name is
     * replaced by the localized destination word.
     */
    private String buildDestinationName(int status) {
        StringBuffer destName = new StringBuffer();

        String name = listView.place.getName();
        if (StringUtil.stringEmpty(name) || name.length() >= MAX_NAME_LENGTH) {
            destName.append(listView.getResources().getString(R.string.com_evridor_navui_destination));
        } else {
            destName.append(name);
        }

        destName.append(" ");
        destName.append(listView.getResources().getString(status));

        return destName.toString();
    }

    public Maneuver getManeuver() {
        return maneuver;
    }

    public void update(Maneuver maneuver) {
        populate(maneuver);
    }

    /**
     * Touches only the distance key; turn text and street values stay as last populated.
     */
    public void updateDistance(double distance) {
        if (listView.preferences != null) {
            values.put(KEY_DISTANCE, Utilities.getDistanceByPreference(listView.getContext(),
                listView.preferences, distance));
        }
    }

    public Object get(int key) {
        return values.get(key);
    }

}
