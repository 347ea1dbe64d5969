package ltk.sdk;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;

import java.util.ArrayList;
import java.util.List;

/**
 * One maneuver of a route as the SDK's callers see it: its command, the streets, the length of the
 * stretch that leads to it and that stretch's shape.
 */
public class ManeuverInformation implements com.evridor.common.data.Maneuver {

    private final RouteData route;
    private final Maneuver maneuver;

    public ManeuverInformation(RouteData route, Maneuver maneuver) {
        this.route = route;
        this.maneuver = maneuver;
    }

    public int getManeuverID() {
        return maneuver.getIndex();
    }

    public String getCommand() {
        return maneuver.getCommand();
    }

    /** The street the maneuver turns onto. */
    public String getPrimaryStreet() {
        return maneuver.getTurnRoad();
    }

    /** The street one is on before the maneuver. */
    public String getSecondaryStreet() {
        return maneuver.getCurrentRoad();
    }

    /** Metres of the stretch that leads to the maneuver. */
    public double getDistance() {
        return maneuver.getDistance();
    }

    public String getExitNumber() {
        return maneuver.getExitNumber();
    }

    /** The turn glyph of the maneuver, named by its command. */
    public String getRoutingTTF() {
        return maneuver.getCommand();
    }

    /** The shape of the stretch from the previous maneuver to this one. */
    public Coordinates[] getPolyline() {
        double end = maneuver.getRouteDistance();
        double start = end - maneuver.getDistance();
        List<Coordinates> points = new ArrayList<Coordinates>();
        double[] first = route.pointAt(start);
        if (first != null) {
            points.add(new Coordinates(first[0], first[1]));
        }
        for (int i = 0; i < route.getPointCount(); i++) {
            double d = route.getPointDistance(i);
            if (d > start && d < end) {
                points.add(new Coordinates(route.getLatitude(i), route.getLongitude(i)));
            }
        }
        points.add(new Coordinates(maneuver.getLatitude(), maneuver.getLongitude()));
        return points.toArray(new Coordinates[points.size()]);
    }

    public ManeuverCode getManeuverCode() {
        return maneuverMap.get(getCommand());
    }

    /** The box around the shape of the stretch that leads to the maneuver. */
    public BoundingBox getBoundingBox() {
        Coordinates[] shape = getPolyline();
        double minLat = shape[0].getLatitude(), maxLat = minLat;
        double minLon = shape[0].getLongitude(), maxLon = minLon;
        for (int i = 1; i < shape.length; i++) {
            minLat = Math.min(minLat, shape[i].getLatitude());
            maxLat = Math.max(maxLat, shape[i].getLatitude());
            minLon = Math.min(minLon, shape[i].getLongitude());
            maxLon = Math.max(maxLon, shape[i].getLongitude());
        }
        return new BoundingBox(new Coordinates(minLat, minLon), new Coordinates(maxLat, maxLon));
    }

    /** The route reply gives traffic per route, not per maneuver. */
    public List getTrafficEvents() {
        return new ArrayList();
    }

    public Maneuver getInternalObject() {
        return maneuver;
    }
}
