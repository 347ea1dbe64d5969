/*
 * Builds and runs a "nav" route request. addQueryParams writes the origin, destination, route
 * style, wanted extras and, for a recalculation or detour, the recalc reason or the links to
 * avoid. onResponse finds the nav-reply, turns a route-error or an empty result into a failure
 * with a numeric code, and otherwise parses each route into route data for the callback. Failure,
 * progress, timeout and cancel go to the base class first and then to the callback, if one is set.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.RawTrafficEvent;
import com.jalnetec.nb.data.RoutePoint;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.navigation.internal.NavigationRegion;
import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A route request to the server (type "nav"): origin, destination, route options and features,
 * and for a recalculation or a detour the route it replaces. The reply is parsed into route data
 * (geometry, maneuvers, length, time) and handed to the request's callback. The element shapes are
 * in the project's codec notes under "Route requests".
 */
public class RouteRequest extends AbstractRequest {

    /** Routes asked for when alternatives are wanted. */
    private static final int ALTERNATE_ROUTES = 3;

    /**
     * Supplies the current GPS fix as the origin when no start location or origin gives
     * coordinates; it is null for requests built from route data.
     */
    private final TwoSlotCache fixes;
    private EventContainer origin;
    private EventContainer destination;
    private RouteParams options;
    private Feature features;
    private SearchResult2 poi;
    private String language;
    private EventContainer startLocation;
    private RouteData route;
    /**
     * A negative value means the request is not a recalculation; setReason with zero or more marks
     * it as one.
     */
    private int reason = -1;
    private boolean detour;
    /**
     * Receives the parsed routes and every outcome; without it a successful reply is parsed and
     * then dropped.
     */
    private RouteRequestCallback callback;
    /**
     * Stored and returned here only; this class never calls it.
     */
    private RouteListener listener;

    public RouteRequest(TwoSlotCache fixes, EventContainer destination, RouteParams options, Feature features) {
        this.fixes = fixes;
        this.destination = destination;
        this.options = options;
        this.features = features;
    }

    /** A request for the route data's origin and destination. */
    public RouteRequest(RouteData data) {
        // No fix source is passed, so the origin must come from the route data itself.
        this(null, data.getDestination(), data.getOptions(), data.getFeatures());
        this.origin = data.getOrigin();
        this.language = data.getLocale();
        // The config is set only when the route data carries a context.
        if (data.getInvocationContext() != null) {
            setConfig(data.getInvocationContext());
        }
    }

    public EventContainer getOrigin() {
        return origin;
    }

    public void setOrigin(EventContainer origin) {
        this.origin = origin;
    }

    public EventContainer getDestination() {
        return destination;
    }

    public RouteParams getOptions() {
        return options;
    }

    public Feature getFeatureSet() {
        return features;
    }

    public void setFeatureSet(Feature features) {
        this.features = features;
    }

    public void setPoi(SearchResult2 poi) {
        this.poi = poi;
    }

    public SearchResult2 getPoi() {
        return poi;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setStartLocation(EventContainer startLocation) {
        this.startLocation = startLocation;
    }

    public void setInvocationContext(InvocationContext2 context) {
        setConfig(context);
    }

    /** The route this request replaces (recalculation or detour). */
    public void setRoute(RouteData route) {
        this.route = route;
    }

    public RouteData getRoute() {
        return route;
    }

    /** Marks the request as a recalculation for the given reason. */
    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    /** Marks the request as a detour around its route. */
    public void setDetour(boolean detour) {
        this.detour = detour;
    }

    public boolean isDetour() {
        return detour;
    }

    public void setCallback(RouteRequestCallback callback) {
        this.callback = callback;
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    public RouteListener getListener() {
        return listener;
    }

    @Override
    protected String getType() {
        return "nav";
    }

    @Override
    public void addQueryParams(XmlNode query) {
        if (language != null) {
            query.setString("language", language);
        }
        // A start location, when set, is used in place of the origin. If it has no usable
        // coordinates, the origin is not tried next; the current fix is used instead.
        EventContainer from = startLocation != null ? startLocation : origin;
        double[] o = from != null ? latLon(from) : null;
        if (o == null && fixes != null && fixes.getCurrent() != null) {
            o = new double[] {fixes.getCurrent().getLatitude(), fixes.getCurrent().getLongitude()};
        }
        // With no coordinates from any source, the query has no origin element.
        if (o != null) {
            addPoint(new XmlNode("origin", query), o[0], o[1]);
        }
        double[] d = destination != null ? latLon(destination) : null;
        if (d != null) {
            addPoint(new XmlNode("destination", query), d[0], d[1]);
        }
        if (options != null) {
            XmlNode style = new XmlNode("route-style", query);
            style.setString("optimize", options.optimizeName());
            style.setString("vehicle-type", options.vehicleName());
            // The avoid bits go as one unsigned number, for example 18 for tolls and ferries.
            style.setUint("avoid", options.getAvoidFeatures());
        }
        if (features != null && features.isEnabled(Feature.MULTIPLE_ROUTES)) {
            new XmlNode("want-alternate-routes", query).setUint("count", ALTERNATE_ROUTES);
        }
        if (features != null && features.isEnabled(Feature.ROUTE_SUMMARY)) {
            new XmlNode("want-route-summary", query);
        }
        // A recalc element is sent only for a non-detour request with a reason set; a detour that
        // also has a reason sends only the detour.
        if (reason >= 0 && !detour) {
            new XmlNode("recalc", query).setUint("reason", reason);
        }
        if (detour && route != null) {
            XmlNode avoid = new XmlNode("detour", query);
            // Each pair of consecutive route points becomes an avoid-link. A pair with a missing
            // id is skipped, so ids A, B, null, C give only the link A-B.
            for (int i = 0; i + 1 < route.getPointCount(); i++) {
                String a = route.getPointId(i);
                String b = route.getPointId(i + 1);
                if (a != null && b != null) {
                    XmlNode link = new XmlNode("avoid-link", avoid);
                    link.setString("a", a);
                    link.setString("b", b);
                }
            }
        }
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode reply) {
        // The reply may be the nav-reply itself or contain one; with neither, the whole reply is
        // read as the nav-reply.
        XmlNode navReply = "nav-reply".equals(reply.getName()) ? reply : reply.getChild("nav-reply");
        if (navReply == null) {
            navReply = reply;
        }
        XmlNode error = navReply.getChild("route-error");
        if (error != null) {
            // A route-error without a code attribute maps through a null name, which gives 3001.
            int code = errorCode(error.hasAttribute("code") ? error.getString("code") : null);
            onFailed(req, new NBException(code));
            return;
        }
        Vector routes = parseRoutes(navReply);
        if (routes.isEmpty()) {
            // A reply with no error but no routes fails with the generic code 3001.
            onFailed(req, new NBException(3001));
            return;
        }
        if (callback != null) {
            callback.onRoutes(this, routes);
        }
    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {
        // The base class handles the failure before the callback hears of it; progress, timeout
        // and cancel below follow the same order.
        super.onFailed(req, e);
        if (callback != null) {
            callback.onError(this, e);
        }
    }

    @Override
    public void onProgress(NetworkRequest req, int progress) {
        super.onProgress(req, progress);
        if (callback != null) {
            callback.onProgress(this, progress);
        }
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        if (callback != null) {
            callback.onTimeout(this);
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (callback != null) {
            callback.onCancel(this);
        }
    }

    /** Route error names of the reply and their codes; 3000 is success. */
    static int errorCode(String name) {
        // Any name not listed here, null included, gives 3001.
        if ("bad-origin".equals(name)) {
            return 3002;
        }
        if ("bad-destination".equals(name)) {
            return 3003;
        }
        if ("no-detour".equals(name)) {
            return 3005;
        }
        return 3001;
    }

    /** The routes of a nav-reply; a reply with no nav-route is one route. */
    Vector parseRoutes(XmlNode navReply) {
        Vector routes = new Vector();
        // Each nav-route child becomes one route data, in reply order.
        Enumeration e = navReply.getChildren("nav-route");
        while (e.hasMoreElements()) {
            routes.addElement(parseRoute((XmlNode) e.nextElement()));
        }
        // With no nav-route children, the reply itself is parsed as a route if it has maneuvers or
        // a polyline; otherwise the result is empty.
        if (routes.isEmpty() && (navReply.contains("nav-maneuver") || navReply.contains("polyline"))) {
            routes.addElement(parseRoute(navReply));
        }
        return routes;
    }

    private RouteData parseRoute(XmlNode node) {
        // Each route data keeps a reference to this request.
        RouteData data = new RouteData(this);
        // Missing attributes read as 0, and travel time and delay are cut to whole numbers.
        data.setSummary(text(node, "route-id"), number(node, "distance"), (int) number(node, "travel-time"),
                (int) number(node, "delay"));
        XmlNode extents = node.getChild("route-extents");
        // The first child is read as south-west and the second as north-east, matching the order
        // RouteInformationImpl expects. With fewer than two children the extents stay unset, and
        // the bounding box is computed from the points.
        if (extents != null && extents.getChildCount() >= 2) {
            XmlNode sw = extents.getChild(0);
            XmlNode ne = extents.getChild(1);
            data.setExtents(new double[] {number(sw, "lat"), number(sw, "lon"), number(ne, "lat"), number(ne, "lon")});
        }
        XmlNode polyline = node.getChild("polyline");
        if (polyline != null) {
            int n = polyline.getChildCount();
            double[] lats = new double[n];
            double[] lons = new double[n];
            // Point ids are kept for the avoid-links a later detour request sends.
            String[] ids = new String[n];
            for (int i = 0; i < n; i++) {
                XmlNode p = polyline.getChild(i);
                lats[i] = number(p, "lat");
                lons[i] = number(p, "lon");
                ids[i] = text(p, "id");
            }
            data.setGeometry(lats, lons, ids);
        }
        // the reply's files (sign images) by name
        Map files = new HashMap();
        // When two files share a name, the later one wins.
        for (Enumeration f = node.getChildren("file"); f.hasMoreElements();) {
            XmlNode file = (XmlNode) f.nextElement();
            files.put(text(file, "name"), file.getBinary("data"));
        }
        Vector maneuvers = new Vector();
        Enumeration e = node.getChildren("nav-maneuver");
        while (e.hasMoreElements()) {
            XmlNode m = (XmlNode) e.nextElement();
            XmlNode point = m.getChild("point");
            XmlNode current = m.getChild("current-roadinfo");
            XmlNode turn = m.getChild("turn-roadinfo");
            // A maneuver's index is its position in the reply, and one without a point sits at
            // latitude and longitude 0.
            maneuvers.addElement(new Maneuver(maneuvers.size(), text(m, "command"),
                    point != null ? number(point, "lat") : 0, point != null ? number(point, "lon") : 0,
                    number(m, "distance"), (int) number(m, "travel-time"), number(m, "heading"),
                    (int) number(m, "speed-limit"), (int) number(m, "lanes"),
                    current != null ? text(current, "primary") : null, turn != null ? text(turn, "primary") : null));
            ((Maneuver) maneuvers.lastElement()).setExitNumber(text(m, "exit-number"));
            XmlNode sign = m.getChild("realistic-sign");
            // The sign is attached to the maneuver just added.
            if (sign != null) {
                // the landscape image and the portrait (alternate) one, both told by the sign's id
                ((Maneuver) maneuvers.lastElement()).setRoadSign(new RoadSignData(text(sign, "sign-id"),
                        (byte[]) files.get(text(sign, "image-id")), text(sign, "sign-id"),
                        (byte[]) files.get(text(sign, "alternate-image-id"))));
            }
        }
        data.setManeuvers(maneuvers);
        XmlNode regionsData = node.getChild("special-regions-data");
        if (regionsData != null) {
            // numbered from 1 among the special-region children, each with the image its sign-id names
            Vector regions = new Vector();
            Enumeration r = regionsData.getChildren("special-region");
            while (r.hasMoreElements()) {
                // Regions are numbered 1, 2, 3 and so on, in reply order.
                NavigationRegion region = new NavigationRegion((XmlNode) r.nextElement(), data, regions.size() + 1);
                // The image is found by the region's title; with no matching file it is null.
                region.setImage((byte[]) files.get(region.getTitle()));
                regions.addElement(region);
            }
            data.setSpecialRegions(regions);
        }
        // This runs after the maneuvers are parsed because it needs their points. Every id is
        // null, so a detour off such a route sends no avoid-links.
        if (polyline == null) {
            // a summary reply: the maneuver points stand for the geometry
            double[] lats = new double[maneuvers.size()];
            double[] lons = new double[maneuvers.size()];
            for (int i = 0; i < lats.length; i++) {
                lats[i] = ((Maneuver) maneuvers.elementAt(i)).getLatitude();
                lons[i] = ((Maneuver) maneuvers.elementAt(i)).getLongitude();
            }
            data.setGeometry(lats, lons, new String[lats.length]);
        }
        Vector events = new Vector();
        Enumeration incidents = node.getChildren("traffic-incident");
        while (incidents.hasMoreElements()) {
            events.addElement(parseIncident((XmlNode) incidents.nextElement(), data));
        }
        // Traffic data is set only when the reply has at least one incident. Its description is
        // the first incident's, and its delay is the route's delay from the summary.
        if (!events.isEmpty()) {
            RawTrafficEvent[] raw = new RawTrafficEvent[events.size()];
            events.copyInto(raw);
            data.setTrafficData(new RawTrafficData(raw, data.getDelay(), raw[0].getDescription()));
        }
        return data;
    }

    /** A traffic incident of the reply, placed along the route where its point matches onto it. */
    private static RawTrafficEvent parseIncident(XmlNode node, RouteData route) {
        RoutePoint incident = new RoutePoint();
        incident.setName(text(node, "description"));
        incident.setSeverity((int) number(node, "severity"));
        XmlNode point = node.getChild("point");
        if (point != null) {
            NavLocation where = new NavLocation();
            where.setLatitude(number(point, "lat"));
            where.setLongitude(number(point, "lon"));
            incident.setLocation(where);
            // Matching onto the route gives the incident's distance along it, in metres; an
            // incident that does not match keeps the default route distance.
            double[] m = route.match(where.getLatitude(), where.getLongitude());
            if (m != null) {
                incident.setRouteDistance(m[0]);
            }
        }
        RawTrafficEvent event = new RawTrafficEvent(incident);
        event.setDelay((int) number(node, "delay"));
        return event;
    }

    private static void addPoint(XmlNode parent, double lat, double lon) {
        XmlNode p = new XmlNode("point", parent);
        p.setDouble("lat", lat);
        p.setDouble("lon", lon);
    }

    private static double[] latLon(EventContainer place) {
        NavLocation loc = place.getLocation();
        // A missing location, or -999 in either coordinate, counts as no coordinates, so the
        // caller falls back or leaves the element out.
        if (loc == null || loc.getLatitude() == -999 || loc.getLongitude() == -999) {
            return null;
        }
        return new double[] {loc.getLatitude(), loc.getLongitude()};
    }

    private static String text(XmlNode node, String attr) {
        // A missing attribute gives null rather than an error.
        return node.hasAttribute(attr) ? node.getString(attr) : null;
    }

    private static double number(XmlNode node, String attr) {
        // A missing attribute gives 0, so absent numbers cannot be told apart from real zeros.
        return node.hasAttribute(attr) ? node.getDouble(attr) : 0;
    }
}
