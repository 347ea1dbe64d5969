package com.evridor.common.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One maneuver of a route: its command (such as "TR" turn right, "UT" U-turn, "DT.L" arrive with
 * the destination on the left), the streets before and after it, the length and shape of the
 * stretch that leads to it, and the traffic on that stretch. Distances are in meters.
 */
public interface Maneuver {

    /** The kinds of maneuver that the navigation views draw in their own way. */
    enum ManeuverCode {
        ORIGIN, U_TURN, DESTINATION_LEFT, DESTINATION_RIGHT, DESTINATION_STRAIGHT_AHEAD
    }

    /** The code of each command that has one; other commands have none. */
    Map<String, ManeuverCode> maneuverMap = ManeuverCodes.build();

    int getManeuverID();

    String getCommand();

    /** @return the code of the command, or null when it has none */
    ManeuverCode getManeuverCode();

    /** @return the street the maneuver turns onto */
    String getPrimaryStreet();

    /** @return the street before the maneuver */
    String getSecondaryStreet();

    String getExitNumber();

    /** @return the name of the turn glyph */
    String getRoutingTTF();

    /** @return the length of the stretch that leads to the maneuver */
    double getDistance();

    /** @return the shape of the stretch that leads to the maneuver */
    Coordinates[] getPolyline();

    BoundingBox getBoundingBox();

    /** @return the {@link TrafficEvent}s on the stretch that leads to the maneuver */
    List getTrafficEvents();

    /** Builds {@link Maneuver#maneuverMap}. */
    final class ManeuverCodes {

        private ManeuverCodes() {
        }

        static Map<String, ManeuverCode> build() {
            Map<String, ManeuverCode> map = new HashMap<String, ManeuverCode>();
            map.put("BE", ManeuverCode.ORIGIN);
            map.put("OR.", ManeuverCode.ORIGIN);
            map.put("OR.L", ManeuverCode.ORIGIN);
            map.put("OR.R", ManeuverCode.ORIGIN);
            map.put("UT", ManeuverCode.U_TURN);
            map.put("DT.L", ManeuverCode.DESTINATION_LEFT);
            map.put("DT.R", ManeuverCode.DESTINATION_RIGHT);
            map.put("DT.S", ManeuverCode.DESTINATION_STRAIGHT_AHEAD);
            map.put("DT", ManeuverCode.DESTINATION_STRAIGHT_AHEAD);
            return map;
        }
    }
}
