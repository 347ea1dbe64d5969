package com.jalnetec.nb.navigation;

import com.evridor.common.data.TrafficEvent;
import com.jalnetec.nb.data.DetourAvoid;
import com.jalnetec.xml.XmlNode;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import ltk.sdk.RouteData;

/**
 * What a detour is asked to leave out of the route the car follows: the stretches its avoids name.
 * A route request carries them as the links of that route to leave out (the query's
 * {@code <detour><avoid-link a b/>…</detour>}).
 */
public class DetourParameters {

    private final List avoids = new ArrayList();

    public void addDetourAvoid(DetourAvoid avoid) {
        avoids.add(avoid);
    }

    /**
     * Writes the detour into a route request's query: each link of route (by its two point ids)
     * that lies in a stretch to avoid, ahead of the car (traveled meters from the route's start).
     * traffic: the route's TrafficEvents, for avoids that name traffic rather than a stretch.
     */
    public void writeTo(XmlNode query, RouteData route, double traveled, List traffic) {
        List stretches = new ArrayList();
        for (int i = 0; i < avoids.size(); i++) {
            DetourAvoid avoid = (DetourAvoid) avoids.get(i);
            if (!isOnRoute(avoid, route)) {
                continue;
            }
            double end = route.getDistance();
            if (avoid.getStart() >= 0) {
                double from = traveled + avoid.getStart();
                stretches.add(new double[] {from, avoid.getLength() < 0 ? end : from + avoid.getLength()});
            } else if (avoid.isWantHistoricalTraffic() || avoid.isWantRealTimeTraffic()) {
                for (int j = 0; traffic != null && j < traffic.size(); j++) {
                    TrafficEvent event = (TrafficEvent) traffic.get(j);
                    if (event.getStartFromTrip() + event.getLength() > traveled) {
                        stretches.add(new double[] {Math.max(traveled, event.getStartFromTrip()),
                                event.getStartFromTrip() + event.getLength()});
                    }
                }
            } else {
                stretches.add(new double[] {traveled, end});
            }
        }
        XmlNode detour = new XmlNode("detour", query);
        for (int i = 0; i + 1 < route.getPointCount(); i++) {
            String a = route.getPointId(i);
            String b = route.getPointId(i + 1);
            if (a != null && b != null && isAvoided(stretches, route.getPointDistance(i), route.getPointDistance(i + 1))) {
                XmlNode link = new XmlNode("avoid-link", detour);
                link.setString("a", a);
                link.setString("b", b);
            }
        }
    }

    /** An avoid names the route by its id; one without an id is on the route followed. */
    private static boolean isOnRoute(DetourAvoid avoid, RouteData route) {
        if (avoid.getRouteID() == null) {
            return true;
        }
        try {
            return new String(avoid.getRouteID(), "UTF-8").equals(route.getRouteId());
        } catch (UnsupportedEncodingException e) {
            return false;
        }
    }

    /** Whether the link from meters a to b of the route overlaps a stretch. */
    private static boolean isAvoided(List stretches, double a, double b) {
        for (int i = 0; i < stretches.size(); i++) {
            double[] stretch = (double[]) stretches.get(i);
            if (b > stretch[0] && a < stretch[1]) {
                return true;
            }
        }
        return false;
    }
}
