package com.evridor.common.route;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;

import java.util.List;
import java.util.Set;

/**
 * One calculated route: its ends, maneuvers, shape, length and travel time, and the traffic on it.
 * Distances are in meters, times in seconds.
 */
public interface RouteInformation {

    /** What a route passes over. */
    enum RouteProperty {
        TOLL_ROAD, HIGHWAY, HOV, FERRY, UNPAVED_ROAD
    }

    Place getOrigin();

    Place getDestination();

    /** @return every maneuver of the route */
    ManeuverList getManeuverList();

    /**
     * @return the maneuvers still ahead when this many meters of the route remain
     */
    ManeuverList getUpcomingManeuverList(double remainingDistance);

    /** @return the shape of the route, from origin to destination */
    Coordinates[] getPolyline();

    BoundingBox getBoundingBox();

    /** @return where the route's label is placed on the map */
    Coordinates getLabelPoint();

    double getDistance();

    double getRemainingDistance();

    double getTime();

    double getRemainingTime();

    String getRouteDescription();

    /** @return the name of the first major road of the route */
    String getFirstMajorRoadPrimaryName();

    /** @return the traffic color of the route ("g", "y", "r"), or empty when unknown */
    String getTrafficColor();

    /** @return the traffic events on the route ({@link com.evridor.common.data.TrafficEvent}) */
    List getTrafficEvents();

    Set<RouteProperty> getRouteProperties();

    /** @return the bytes of a voice file that the route's announcements play */
    byte[] getVoiceFile(String name);
}
