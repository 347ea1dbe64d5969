package ltk.sdk;

import com.evridor.common.data.ManeuverList;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the maneuver lists of a route: all of them, or those still ahead.
 */
public class ManeuverListBuilder {

    private final RouteData route;

    public ManeuverListBuilder(RouteData route) {
        this.route = route;
    }

    public ManeuverList getManeuverList() {
        return getUpcomingManeuverList(Double.POSITIVE_INFINITY);
    }

    /** The maneuvers still ahead when remainingDistance metres of the route remain. */
    public ManeuverList getUpcomingManeuverList(double remainingDistance) {
        double along = route.getDistance() - remainingDistance;
        List list = new ArrayList();
        for (int i = 0; i < route.getManeuverCount(); i++) {
            Maneuver m = route.getManeuver(i);
            if (m.getRouteDistance() > along) {
                list.add(new ManeuverInformation(route, m));
            }
        }
        return new ManeuverList(list);
    }
}
