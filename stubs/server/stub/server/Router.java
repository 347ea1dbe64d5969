/*
 * Stand-in for the app's navigation/search server (test scope, see README.md): the
 * route part. It puts origin and destination onto the nearest road links of the data file,
 * joins them through the road points (fastest path by the streets' speed limits and the traffic
 * delays, or shortest, on foot or avoiding highways as the request's route style asks), and computes the maneuvers from the geometry: a maneuver wherever the street changes
 * or the heading turns.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public final class Router {

    /** How far (metres) an origin or destination may be from the nearest road. */
    public static final double MAX_SNAP = 25000;

    /** Turn kinds, from the change of heading at a maneuver point. */
    public enum Turn {
        START("BE"), STRAIGHT("CO"), BEAR_RIGHT("BR"), BEAR_LEFT("BL"), RIGHT("TR"), LEFT("TL"),
        SHARP_RIGHT("SR"), SHARP_LEFT("SL"), U_TURN("UT"), DESTINATION("DT");

        /** Short command code, as the route's maneuvers carry it. */
        public final String code;

        Turn(String code) {
            this.code = code;
        }

        static Turn of(double delta) {
            double a = Math.abs(delta);
            if (a < 20) {
                return STRAIGHT;
            }
            if (a < 60) {
                return delta > 0 ? BEAR_RIGHT : BEAR_LEFT;
            }
            if (a < 135) {
                return delta > 0 ? RIGHT : LEFT;
            }
            if (a < 170) {
                return delta > 0 ? SHARP_RIGHT : SHARP_LEFT;
            }
            return U_TURN;
        }
    }

    public static final class Maneuver {
        public Turn turn;
        /** Where the maneuver is made. */
        public double lat, lon;
        /** Street before and after the maneuver. */
        public String fromStreet, toStreet;
        /** Heading (degrees) leaving the maneuver point, and arriving at it. */
        public double headingOut, headingIn;
        /** Metres and seconds from the previous maneuver to this one. */
        public double distance, time;
        /** Speed limit (km/h) and lanes of the street after the maneuver. */
        public int speedKph, lanes;
        /** The points from the previous maneuver to this one. */
        public final List<double[]> points = new ArrayList<>();
    }

    public static final class Route {
        public String id;
        public double originLat, originLon, destLat, destLon;
        public final List<double[]> points = new ArrayList<>();
        public final List<String> nodes = new ArrayList<>();
        public final List<Maneuver> maneuvers = new ArrayList<>();
        public final List<Places.Traffic> incidents = new ArrayList<>();
        public double distance, time, delay;
        public double minLat = 90, minLon = 180, maxLat = -90, maxLon = -180;
    }

    /** What a route request's route-style asks for: what to minimise, how one travels, what to avoid. */
    public static final class Style {
        /** Minimise metres rather than seconds. */
        public boolean shortest;
        /** Walk (5 km/h, no highway, no traffic delay). */
        public boolean pedestrian;
        /** Keep off highways. */
        public boolean noHighways;
    }

    /** The fastest route by car. */
    public static final Style FASTEST = new Style();

    /** Streets this fast (km/h) are highways. */
    private static final int HIGHWAY_KPH = 80;

    /** Walking speed, km/h. */
    private static final double WALK_KPH = 5;

    /** Why no route could be made; the value names the protocol's route error. */
    public static final class NoRoute extends Exception {
        public final String reason;

        NoRoute(String reason) {
            super(reason);
            this.reason = reason;
        }
    }

    /** A point put onto the nearest link: the link's ends, the foot point and its street. */
    static final class Snap {
        Places.RoadPoint a, b;
        double lat, lon, off;
        String street;
    }

    private final Places data;

    public Router(Places data) {
        this.data = data;
    }

    /** The link key of two road points, the same in both directions. */
    public static String link(String a, String b) {
        return a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a;
    }

    /**
     * The best route for the style; avoid holds links ("A-B", see link) that it must not use (a
     * detour), and may be null.
     */
    public Route route(double oLat, double oLon, double dLat, double dLon, Collection<String> avoid, Style style)
            throws NoRoute {
        Snap from = snap(oLat, oLon);
        Snap to = snap(dLat, dLon);
        if (from == null || from.off > MAX_SNAP) {
            throw new NoRoute("bad-origin");
        }
        if (to.off > MAX_SNAP) {
            throw new NoRoute("bad-destination");
        }
        if (Places.distance(oLat, oLon, dLat, dLon) < 5) {
            throw new NoRoute("no-route");
        }
        Set<String> avoided = avoid == null ? Collections.emptySet() : new HashSet<>(avoid);
        Map<String, Double> start = new HashMap<>();
        start.put(from.a.id, cost(from.lat, from.lon, from.a.lat, from.a.lon, from.street, style));
        start.put(from.b.id, cost(from.lat, from.lon, from.b.lat, from.b.lon, from.street, style));
        Map<String, String> prev = new HashMap<>();
        Map<String, Double> cost = shortest(start, avoided, prev, style);
        // the best way in: through one end of the destination's link, or along a shared link
        List<String> path = null;
        double best = Double.MAX_VALUE;
        for (Places.RoadPoint end : new Places.RoadPoint[] {to.a, to.b}) {
            Double c = cost.get(end.id);
            if (c == null) {
                continue;
            }
            double total = c + cost(end.lat, end.lon, to.lat, to.lon, to.street, style);
            if (total < best) {
                best = total;
                path = new ArrayList<>();
                for (String at = end.id; at != null; at = prev.get(at)) {
                    path.add(0, at);
                }
            }
        }
        boolean sameLink = link(from.a.id, from.b.id).equals(link(to.a.id, to.b.id));
        if (sameLink && cost(from.lat, from.lon, to.lat, to.lon, from.street, style) <= best) {
            path = new ArrayList<>();
        }
        if (path == null) {
            throw new NoRoute(!avoided.isEmpty() ? "no-detour" : "no-route");
        }
        Route r = new Route();
        r.originLat = oLat;
        r.originLon = oLon;
        r.destLat = dLat;
        r.destLon = dLon;
        r.nodes.addAll(path);
        List<String> streets = new ArrayList<>();
        List<Boolean> feet = new ArrayList<>();
        addPoint(r, streets, feet, oLat, oLon, from.street, false);
        addPoint(r, streets, feet, from.lat, from.lon, from.street, true);
        for (int i = 0; i < path.size(); i++) {
            Places.RoadPoint rp = data.roads.get(path.get(i));
            String street = i + 1 < path.size()
                    ? data.streetBetween(rp, data.roads.get(path.get(i + 1))) : to.street;
            addPoint(r, streets, feet, rp.lat, rp.lon, street, false);
        }
        addPoint(r, streets, feet, to.lat, to.lon, to.street, true);
        addPoint(r, streets, feet, dLat, dLon, to.street, false);
        for (double[] p : r.points) {
            r.minLat = Math.min(r.minLat, p[0]);
            r.maxLat = Math.max(r.maxLat, p[0]);
            r.minLon = Math.min(r.minLon, p[1]);
            r.maxLon = Math.max(r.maxLon, p[1]);
        }
        for (int i = 0; i + 1 < path.size(); i++) {
            Places.Traffic t = data.trafficOn(path.get(i), path.get(i + 1));
            if (t != null && !style.pedestrian) {
                r.incidents.add(t);
                r.delay += t.delaySeconds;
            }
        }
        buildManeuvers(r, streets, feet, style);
        StringBuilder id = new StringBuilder();
        for (double[] p : r.points) {
            id.append(Math.round(p[0] * 1e5)).append(',').append(Math.round(p[1] * 1e5)).append(';');
        }
        r.id = Integer.toHexString(id.toString().hashCode());
        return r;
    }

    /** The links of a route ("A-B"), for a detour that leaves them out. */
    public static List<String> links(Route r) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i + 1 < r.nodes.size(); i++) {
            out.add(link(r.nodes.get(i), r.nodes.get(i + 1)));
        }
        return out;
    }

    /** The nearest point on any link (the foot of the perpendicular, or an end). */
    Snap snap(double lat, double lon) {
        Snap best = null;
        double k = Math.cos(Math.toRadians(lat));
        for (Places.RoadPoint a : data.roads.values()) {
            for (String nb : a.links) {
                Places.RoadPoint b = data.roads.get(nb);
                double dx = (b.lon - a.lon) * k, dy = b.lat - a.lat;
                double px = (lon - a.lon) * k, py = lat - a.lat;
                double len2 = dx * dx + dy * dy;
                double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / len2));
                double fLat = a.lat + t * (b.lat - a.lat);
                double fLon = a.lon + t * (b.lon - a.lon);
                double off = Places.distance(lat, lon, fLat, fLon);
                if (best == null || off < best.off - 0.01) {
                    best = new Snap();
                    best.a = a;
                    best.b = b;
                    best.lat = fLat;
                    best.lon = fLon;
                    best.off = off;
                    best.street = data.streetBetween(a, b);
                }
            }
        }
        return best;
    }

    /**
     * Adds a point unless it lies within a metre of the last one; street is that of the leg
     * leaving the point (one entry a point, the last one unused); foot marks where origin or
     * destination meet the road (no maneuver there).
     */
    private static void addPoint(Route r, List<String> streets, List<Boolean> feet, double lat,
            double lon, String street, boolean foot) {
        if (!r.points.isEmpty()) {
            double[] last = r.points.get(r.points.size() - 1);
            if (Places.distance(last[0], last[1], lat, lon) < 1) {
                streets.set(streets.size() - 1, street);
                feet.set(feet.size() - 1, feet.get(feet.size() - 1) && foot);
                return;
            }
        }
        r.points.add(new double[] {lat, lon});
        streets.add(street);
        feet.add(foot);
    }

    private void buildManeuvers(Route r, List<String> streetList, List<Boolean> feet, Style style) {
        List<double[]> pts = r.points;
        int legs = pts.size() - 1;
        String[] street = streetList.toArray(new String[0]);
        double[] legLen = new double[legs];
        double[] legTime = new double[legs];
        double[] legHead = new double[legs];
        for (int i = 0; i < legs; i++) {
            double[] a = pts.get(i), b = pts.get(i + 1);
            legLen[i] = Places.distance(a[0], a[1], b[0], b[1]);
            legTime[i] = legLen[i] / (speedOf(street[i], style) / 3.6);
            legHead[i] = Places.heading(a[0], a[1], b[0], b[1]);
            r.distance += legLen[i];
            r.time += legTime[i];
        }
        r.time += r.delay;

        Maneuver start = new Maneuver();
        start.turn = Turn.START;
        start.lat = pts.get(0)[0];
        start.lon = pts.get(0)[1];
        start.fromStreet = street[0];
        start.toStreet = street[0];
        // heading along the road, past the leg that leads onto it
        int first = legs > 1 && feet.get(1) ? 1 : 0;
        start.fromStreet = street[first];
        start.toStreet = street[first];
        start.headingIn = legHead[first];
        start.headingOut = legHead[first];
        start.points.add(pts.get(0));
        fill(start);
        r.maneuvers.add(start);

        double dist = 0, time = 0;
        Maneuver open = new Maneuver();
        open.points.add(pts.get(0));
        for (int i = 0; i < legs; i++) {
            dist += legLen[i];
            time += legTime[i];
            open.points.add(pts.get(i + 1));
            if (i < legs - 1) {
                Turn t = Turn.of(norm180(legHead[i + 1] - legHead[i]));
                // where origin or destination meet the road there is no maneuver
                if (feet.get(i + 1) || (t == Turn.STRAIGHT && street[i].equals(street[i + 1]))) {
                    continue;
                }
                open.turn = t;
                open.fromStreet = street[i];
                open.toStreet = street[i + 1];
                open.headingIn = legHead[i];
                open.headingOut = legHead[i + 1];
            } else {
                open.turn = Turn.DESTINATION;
                open.fromStreet = street[i];
                open.toStreet = street[i];
                open.headingIn = legHead[i];
                open.headingOut = legHead[i];
            }
            double[] at = pts.get(i + 1);
            open.lat = at[0];
            open.lon = at[1];
            open.distance = dist;
            open.time = time;
            fill(open);
            r.maneuvers.add(open);
            dist = 0;
            time = 0;
            Maneuver next = new Maneuver();
            next.points.add(at);
            open = next;
        }
        r.maneuvers.get(r.maneuvers.size() - 1).time += r.delay;
    }

    private void fill(Maneuver m) {
        Places.Street s = data.streets.get(m.toStreet);
        m.speedKph = s == null ? 40 : s.speedKph;
        m.lanes = s == null ? 1 : s.lanes;
    }

    private double speedOf(String street, Style style) {
        Places.Street s = data.streets.get(street);
        return style.pedestrian ? WALK_KPH : s == null ? 40 : s.speedKph;
    }

    /** What a leg costs in the style: metres for the shortest route, else seconds. */
    private double cost(double lat1, double lon1, double lat2, double lon2, String street, Style style) {
        double metres = Places.distance(lat1, lon1, lat2, lon2);
        return style.shortest ? metres : metres / (speedOf(street, style) / 3.6);
    }

    private boolean highway(String street) {
        Places.Street s = data.streets.get(street);
        return s != null && s.speedKph >= HIGHWAY_KPH;
    }

    private static double norm180(double a) {
        a = a % 360;
        if (a > 180) {
            a -= 360;
        }
        if (a <= -180) {
            a += 360;
        }
        return a;
    }

    /**
     * Cheapest paths in the style (Dijkstra; by car the traffic delays count) from the start points
     * with their start costs, off highways when the style keeps off them; fills prev and returns the
     * cost of each point reached.
     */
    private Map<String, Double> shortest(Map<String, Double> start, Set<String> avoid,
            Map<String, String> prev, Style style) {
        Map<String, Double> cost = new HashMap<>(start);
        PriorityQueue<Object[]> q = new PriorityQueue<>(
                (x, y) -> Double.compare((Double) x[1], (Double) y[1]));
        for (Map.Entry<String, Double> e : start.entrySet()) {
            q.add(new Object[] {e.getKey(), e.getValue()});
        }
        while (!q.isEmpty()) {
            Object[] e = q.poll();
            String id = (String) e[0];
            double c = (Double) e[1];
            if (c > cost.get(id)) {
                continue;
            }
            Places.RoadPoint a = data.roads.get(id);
            for (String nb : a.links) {
                if (avoid.contains(link(id, nb))) {
                    continue;
                }
                Places.RoadPoint b = data.roads.get(nb);
                String street = data.streetBetween(a, b);
                if ((style.pedestrian || style.noHighways) && highway(street)) {
                    continue;
                }
                double t = cost(a.lat, a.lon, b.lat, b.lon, street, style);
                Places.Traffic tr = data.trafficOn(id, nb);
                if (tr != null && !style.pedestrian && !style.shortest) {
                    t += tr.delaySeconds;
                }
                double nc = c + t;
                Double old = cost.get(nb);
                if (old == null || nc < old) {
                    cost.put(nb, nc);
                    prev.put(nb, id);
                    q.add(new Object[] {nb, nc});
                }
            }
        }
        return cost;
    }
}
