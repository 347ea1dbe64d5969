/*
 * Stand-in for the app's navigation/search server (test scope, see README.md): the
 * answer of each request type, computed from the request's element tree and the data file.
 * A good answer is <reply><TYPE …/></reply> (the parsers get its first child); a refusal
 * or failure is an <error code= description=/> document. Licence, auth and feature requests
 * are always refused (the refusal carries the data file's offers); a coupon redeem (transaction) is answered with a transaction-error: unpaid.
 */
package stub.server;

import com.jalnetec.xml.XmlNode;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Answers {

    /** Error codes of the stand-in's error documents. */
    static final int ERROR_REFUSED = 403;
    static final int ERROR_UNPAID = 402;
    static final int ERROR_NOT_FOUND = 404;
    static final int ERROR_UNKNOWN_TYPE = 400;

    private final StubServer server;
    private final Places data;
    /** Audio of the speech sessions still open, by session-id. */
    private final Map<String, java.io.ByteArrayOutputStream> speech = new java.util.HashMap<>();

    Answers(StubServer server) {
        this.server = server;
        this.data = server.data();
    }

    XmlNode answer(String type, String target, XmlNode q) {
        String t = type.toLowerCase(Locale.US);
        server.record(type, q.toXml());
        if (t.contains("licen") || t.contains("auth") || t.contains("feature") || t.contains("subscri")
                || t.contains("entitle")) {
            return licenceRefused(type);
        }
        switch (t) {
        case "reverse-geocode":
            return reverseGeocode(q);
        case "geocode":
            return geocode(q);
        case "maptile-source":
            return mapTileSource(q);
        case "metadata-source":
            return metadataSource(q);
        case "nav":
            return route(q);
        case "transaction":
            return transaction(q);
        case "datastore":
            return dataStore(q);
        case "fileset-status":
        case "fileset":
            return fileSets(t, q);
        case "message":
            return messages(q);
        case "send-message":
            return sendMessage(q);
        case "message-confirm":
        case "qalog-upload":
            return accepted(type, q);
        case "sync-places":
            return syncPlaces(q);
        case "sync-status":
            return syncStatus(q);
        case "get-values":
        case "set-values":
            return values(t, q);
        case "proxpoi":
            return search(type, q);
        case "load-image":
            return loadImage(q);
        case "asr-stream":
            return speech(q);
        case "asr-reco":
            return recognizeFields(q);
        case "asr-stats":
            return accepted(type, q);
        default:
            if (t.contains("search") || t.contains("suggest") || t.equals("weather") || t.contains("interest")) {
                return search(type, q);
            }
            if (t.contains("analytics") || t.contains("feedback") || t.contains("event") || t.contains("sync")
                    || t.contains("profile") || t.contains("log")) {
                return accepted(type, q);
            }
            return error(ERROR_UNKNOWN_TYPE, "no such request type: " + type);
        }
    }

    // ---- documents

    /** <reply><TYPE/></reply>; holder[0] is the TYPE element, which the request's parser gets. */
    private static XmlNode reply(String type, XmlNode[] holder) {
        XmlNode root = new XmlNode("reply");
        holder[0] = new XmlNode(type, root);
        return root;
    }

    static XmlNode error(int code, String description) {
        XmlNode e = new XmlNode("error");
        e.setUint("code", code);
        e.setString("description", description);
        return e;
    }

    /**
     * The refusal of a licence: no licence passes, and the refusal carries the offers of the data
     * file (client-store-message > purchase-option > bundle-option*, as PurchaseOption reads them).
     */
    private XmlNode licenceRefused(String type) {
        XmlNode e = error(ERROR_REFUSED, "licence refused: " + type);
        XmlNode message = new XmlNode("client-store-message", e);
        message.setUint("ts", data.bundles.size());
        XmlNode option = new XmlNode("purchase-option", message);
        for (Places.Bundle b : data.bundles.values()) {
            XmlNode bundle = new XmlNode("bundle-option", option);
            bundle.setString("title", b.title);
            bundle.setString("description", b.description);
            bundle.setString("name", b.name);
            bundle.setString("region", "");
            bundle.setInt("token", b.token);
            XmlNode prices = new XmlNode("price-list", bundle);
            for (Places.Price p : b.prices) {
                XmlNode price = new XmlNode("price-option", prices);
                price.setString("data", p.text);
                price.setString("type", p.type);
                if (p.endDate != 0) {
                    price.setInt("enddate", p.endDate);
                }
                if (p.recommended) {
                    new XmlNode("recommended-option", price);
                }
            }
            new XmlNode("feature-list", bundle).setString("code", b.featureCodes);
        }
        return e;
    }

    // ---- reading the request

    /** First element of this name at any depth below (and including) node, or null. */
    static XmlNode find(XmlNode node, String name) {
        if (node == null) {
            return null;
        }
        if (node.getName().equals(name)) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            XmlNode f = find(node.getChild(i), name);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static int typeOf(XmlNode n, String attr) {
        for (int i = 0; i < n.getAttributeCount(); i++) {
            if (n.getAttributeName(i).equals(attr)) {
                return n.getAttributeType(i);
            }
        }
        return -1;
    }

    /** A numeric attribute, whatever numeric (or text) type it was sent as. */
    static double num(XmlNode n, String attr, double dflt) {
        if (n == null || !n.hasAttribute(attr)) {
            return dflt;
        }
        switch (typeOf(n, attr)) {
        case XmlNode.TYPE_STRING:
            try {
                return Double.parseDouble(n.getString(attr).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        case XmlNode.TYPE_INT32:
            return n.getInt(attr);
        case XmlNode.TYPE_UINT32:
            return n.getUint(attr);
        case XmlNode.TYPE_FLOAT:
            return n.getFloat(attr);
        case XmlNode.TYPE_DOUBLE:
            return n.getDouble(attr);
        case XmlNode.TYPE_UINT64:
            // an 8-byte value: a coordinate sent as the bits of a double, else a count
            long v = n.getLong(attr);
            double d = Double.longBitsToDouble(v);
            return (Math.abs(v) > (1L << 53) && !Double.isNaN(d)) ? d : v;
        default:
            return dflt;
        }
    }

    static String text(XmlNode n, String attr, String dflt) {
        if (n == null || !n.hasAttribute(attr)) {
            return dflt;
        }
        int type = typeOf(n, attr);
        if (type == XmlNode.TYPE_STRING || type == XmlNode.TYPE_BINARY) {
            return new String(n.getAttribute(attr), StandardCharsets.UTF_8);
        }
        double v = num(n, attr, 0);
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** The first point at or below node: {lat, lon}, or null. */
    static double[] point(XmlNode node) {
        XmlNode p = find(node, "point");
        if (p == null || !p.hasAttribute("lat")) {
            return null;
        }
        return new double[] {num(p, "lat", 0), num(p, "lon", 0)};
    }

    /** Value of the pair with this key at any depth, or null. */
    static String pair(XmlNode node, String... keys) {
        if (node == null) {
            return null;
        }
        if (node.getName().equals("pair")) {
            String k = text(node, "key", "");
            for (String key : keys) {
                if (key.equalsIgnoreCase(k)) {
                    return text(node, "value", "");
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            String v = pair(node.getChild(i), keys);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    // ---- building reply parts

    private XmlNode pointNode(String name, double lat, double lon, XmlNode parent) {
        XmlNode p = new XmlNode(name, parent);
        p.setDouble("lat", lat);
        p.setDouble("lon", lon);
        return p;
    }

    private XmlNode address(Places.Place p, XmlNode parent) {
        XmlNode a = new XmlNode("address", parent);
        a.setString("type", "street");
        a.setString("sa", p.number);
        a.setString("str", p.street);
        a.setString("xstr", "");
        fillTown(a);
        return a;
    }

    private void fillTown(XmlNode a) {
        a.setString("city", data.town.name);
        a.setString("county", data.town.county);
        a.setString("state", data.town.state);
        a.setString("postal", data.town.postal);
        a.setString("country", data.town.country);
        a.setString("airport", "");
    }

    private XmlNode location(Places.Place p, XmlNode parent) {
        XmlNode l = new XmlNode("location", parent);
        l.setString("name", p.name);
        address(p, l);
        pointNode("point", p.lat, p.lon, l);
        return l;
    }

    private XmlNode location(Places.RoadPoint rp, XmlNode parent) {
        XmlNode l = new XmlNode("location", parent);
        l.setString("name", String.join(" & ", rp.streets));
        XmlNode a = new XmlNode("address", l);
        a.setString("type", rp.streets.size() > 1 ? "intersect" : "street");
        a.setString("sa", "");
        a.setString("str", rp.streets.get(0));
        a.setString("xstr", rp.streets.size() > 1 ? rp.streets.get(1) : "");
        fillTown(a);
        pointNode("point", rp.lat, rp.lon, l);
        return l;
    }

    private XmlNode place(Places.Place p, XmlNode parent) {
        return place(p, parent, null);
    }

    /**
     * The place element the search parsers read: name, categories, location, phones, fuel; a
     * fuel product at the lowest price of its kind in the whole search (lows, by type) is marked low.
     */
    private XmlNode place(Places.Place p, XmlNode parent, Map<String, Double> lows) {
        XmlNode pl = new XmlNode("place", parent);
        pl.setString("name", p.name);
        XmlNode c = new XmlNode("category", pl);
        c.setString("code", p.categoryCode);
        c.setString("name", p.categoryName);
        location(p, pl);
        // "(360) 555-0101": area 360, number 5550101
        String digits = p.phone.replaceAll("[^0-9]", "");
        XmlNode ph = new XmlNode("phone", pl);
        ph.setString("kind", "primary");
        ph.setString("country", "1");
        ph.setString("area", digits.length() > 7 ? digits.substring(0, digits.length() - 7) : "");
        ph.setString("number", digits.length() > 7 ? digits.substring(digits.length() - 7) : digits);
        if (!p.shows.isEmpty()) {
            addPair(pl, "theater-id", p.id); // a theater: the detail asks for its showtimes by it
        }
        for (Places.Fuel f : p.fuel) {
            XmlNode fp = fuelProduct(f, pl);
            if (lows != null && lows.containsKey(f.typeCode) && lows.get(f.typeCode) == f.price) {
                new XmlNode("low", fp);
            }
        }
        return pl;
    }

    private XmlNode fuelProduct(Places.Fuel f, XmlNode parent) {
        XmlNode fp = new XmlNode("fuel-product", parent);
        fp.setString("units", "gal");
        XmlNode price = new XmlNode("price", fp);
        price.setDouble("value", f.price);
        price.setString("currency", "USD");
        price.setUint("modtime", server.startSeconds());
        XmlNode ft = new XmlNode("fuel-type", fp);
        ft.setString("product-name", f.product);
        ft.setString("code", f.typeCode);
        ft.setString("type-name", f.product);
        return fp;
    }

    private static final String[] DAYS = {"su", "mo", "tu", "we", "th", "fr", "sa"};

    /** "Mo-Fr 06:00-18:00;Sa-Su 07:00-16:00" as time-range children (day 0 = Sunday, seconds). */
    private void hours(Places.Place p, XmlNode parent) {
        XmlNode h = new XmlNode("hours-of-operation", parent);
        h.setString("utc-offset", "-08:00");
        for (String part : p.hours.split(";")) {
            String[] dt = part.trim().split(" ");
            String[] days = dt[0].toLowerCase(Locale.US).split("-");
            String[] times = dt[1].split("-");
            int from = dayIndex(days[0]);
            int to = days.length > 1 ? dayIndex(days[1]) : from;
            for (int d = from; ; d = (d + 1) % 7) {
                XmlNode r = new XmlNode("time-range", h);
                r.setUint("day-of-week", d);
                r.setUint("start-time", seconds(times[0]));
                r.setUint("end-time", seconds(times[1]));
                if (d == to) {
                    break;
                }
            }
        }
    }

    private static int dayIndex(String d) {
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i].equals(d)) {
                return i;
            }
        }
        throw new IllegalArgumentException("day " + d);
    }

    private static long seconds(String hhmm) {
        String[] s = hhmm.split(":");
        return Integer.parseInt(s[0]) * 3600L + Integer.parseInt(s[1]) * 60L;
    }

    private XmlNode poiContent(Places.Place p, XmlNode parent) {
        XmlNode pc = new XmlNode("poi-content", parent);
        pc.setString("id", p.id);
        addPair(pc, "site-url", p.web);
        addPair(pc, "phone", p.phone);
        addPair(pc, "hours-of-operation", p.hours.replace(";", "; ")); // as text; structured below
        XmlNode r = new XmlNode("overall-rating", pc);
        r.setFloat("average-rating", (float) p.rating);
        r.setUint("rating-count", 10 + Math.abs(p.id.hashCode()) % 90);
        XmlNode tag = new XmlNode("tagline", pc);
        tag.setString("text", p.categoryName + " on " + p.street);
        // its photos: "photo-url", then "photo-url-2"... (the detail collects every key with that prefix)
        for (int i = 0; i < p.photos.size(); i++) {
            String url = server.baseUrl() + "/images/" + p.photos.get(i);
            addPair(pc, i == 0 ? "photo-url" : "photo-url-" + (i + 1), url);
            if (i == 0) {
                addPair(pc, "thumbnail-photo-url", url);
            }
        }
        hours(p, pc);
        // the reviews vendor: the place's rating; the deals vendor: its coupons, each redeemable once
        XmlNode reviews = new XmlNode("vendor-content", pc);
        reviews.setString("name", "TripAdvisor");
        addPair(reviews, "rating", String.valueOf(p.rating));
        addPair(reviews, "review-count", String.valueOf(r.getUint("rating-count")));
        new XmlNode("contact", reviews).setString("url", server.baseUrl() + "/reviews/" + p.id);
        if (!p.coupons.isEmpty()) {
            XmlNode deals = new XmlNode("vendor-content", pc);
            deals.setString("name", "Entertainment");
            for (Places.Coupon cp : p.coupons) {
                XmlNode offer = new XmlNode("coupon-offer", deals);
                addPair(offer, "id", cp.id);
                addPair(offer, "long-text", cp.title + " at " + p.name);
                addPair(offer, "redeemable", "1");
                addPair(offer, "offer-qualifier", cp.discount);
                addPair(offer, "valid-qualifier", "Valid " + cp.daysValid + " days|One per visit");
                addPair(offer, "disclaimer", "Code " + cp.code + "; not valid with other offers.");
            }
        }
        return pc;
    }

    private static void addPair(XmlNode parent, String key, String value) {
        XmlNode pr = new XmlNode("pair", parent);
        pr.setString("key", key);
        pr.setString("value", value);
    }

    private static XmlNode filter(XmlNode parent, String style, String... kv) {
        XmlNode f = new XmlNode("search-filter", parent);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            addPair(f, kv[i], kv[i + 1]);
        }
        XmlNode rs = new XmlNode("result-style", f);
        rs.setString("key", style);
        return f;
    }

    /** The paging state carried by iter-result: the start of the next slice. */
    private static void iterResult(XmlNode parent, int next, boolean exhausted) {
        XmlNode it = new XmlNode("iter-result", parent);
        it.setBinary("state", ("start=" + next).getBytes(StandardCharsets.US_ASCII));
        if (exhausted) {
            new XmlNode("exhausted", it);
        }
    }

    /** The start index the request asks for: its iter-command state (as iter-result wrote it). */
    private static int startOf(XmlNode q) {
        XmlNode it = find(q, "iter-command");
        if (it != null && it.hasAttribute("state")) {
            String s = new String(it.getAttribute("state"), StandardCharsets.US_ASCII);
            if (s.startsWith("start=")) {
                return Integer.parseInt(s.substring("start=".length()));
            }
        }
        return (int) num(q, "start", 0);
    }

    /** The slice size the request asks for (default 10). */
    private static int sliceOf(XmlNode q) {
        XmlNode it = find(q, "iter-command");
        double n = num(it, "number", num(q, "slice-size", num(q, "number", 10)));
        return n <= 0 ? 10 : (int) n;
    }

    /** The request's position; none, or -999 (no region), is the town centre. */
    private double[] centre(XmlNode q) {
        double[] p = point(q);
        return p != null && p[0] > -900 && p[1] > -900 ? p : new double[] {data.town.lat, data.town.lon};
    }

    // ---- reverse geocode and geocode

    private XmlNode reverseGeocode(XmlNode q) {
        double[] p = point(find(q, "position"));
        if (p == null) {
            return error(ERROR_NOT_FOUND, "no position");
        }
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("reverse-geocode", r);
        // the nearest of: a place, or a road point (the intersection there)
        Places.Place near = data.nearest(p[0], p[1]);
        Places.RoadPoint road = data.nearestRoad(p[0], p[1]);
        double dPlace = Places.distance(p[0], p[1], near.lat, near.lon);
        double dRoad = Places.distance(p[0], p[1], road.lat, road.lon);
        if (Math.min(dPlace, dRoad) > Router.MAX_SNAP) {
            return error(ERROR_NOT_FOUND, "nothing near " + p[0] + "," + p[1]);
        }
        XmlNode loc = dPlace <= dRoad ? location(near, r[0]) : location(road, r[0]);
        loc.setUint("accuracy", (long) Math.min(dPlace, dRoad));
        return doc;
    }

    private XmlNode geocode(XmlNode q) {
        XmlNode a = find(q, "address");
        String textQ = a == null ? text(q, "freeform", text(q, "text", ""))
                : text(a, "freeform", "").isEmpty()
                        ? (text(a, "sa", "") + " " + text(a, "str", "")
                                + (text(a, "xstr", "").isEmpty() ? "" : " & " + text(a, "xstr", ""))).trim()
                        : text(a, "freeform", "");
        double[] c = centre(q);
        List<Object> found = data.geocode(textQ, c[0], c[1]);
        if (found.isEmpty()) {
            return error(ERROR_NOT_FOUND, "no address matches " + textQ);
        }
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("geocode", r);
        int start = startOf(q);
        List<Object> page = Places.slice(found, start, sliceOf(q));
        for (Object o : page) {
            if (o instanceof Places.Place) {
                location((Places.Place) o, r[0]);
            } else {
                location((Places.RoadPoint) o, r[0]);
            }
        }
        iterResult(r[0], start + page.size(), start + page.size() >= found.size());
        return doc;
    }

    // ---- tiles

    private XmlNode mapTileSource(XmlNode q) {
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("maptile-source", r);
        boolean shared = find(q, "want-shared-maps") != null;
        boolean extended = shared || find(q, "want-extended-maps") != null;
        String lang = text(q, "language", "en-US");
        // a dense screen gets the large tiles
        int tileSize = num(q, "screen-resolution", 160) > 240 ? 512 : 256;
        XmlNode src = new XmlNode("maptile-source", r[0]);
        XmlNode url = new XmlNode("url", src);
        url.setString("value", server.baseUrl() + "/tiles/");
        src.setString("gen", "1");
        src.setString("projection", "web-mercator");
        String[] layers = extended ? Tiles.LAYERS : new String[] {"base_map", "traffic", "route"};
        for (int i = 0; i < layers.length; i++) {
            XmlNode t = new XmlNode("url-args-template", src);
            t.setString("template", layers[i] + "/$z/$x/$y.png?lang=" + lang);
            t.setString("type", layers[i]);
            t.setUint("min-zoom", 1);
            t.setUint("max-zoom", layers[i].equals("satellite") ? 18 : 20);
            t.setUint("cache-id", i + 1);
            t.setUint("tile-size", tileSize);
            if (shared) {
                t.setString("tile-store-template", layers[i] + "/$z/$x/$y");
            }
        }
        return doc;
    }

    private XmlNode metadataSource(XmlNode q) {
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("metadata-source", r);
        String lang = text(find(q, "metadata-source-query"), "language", text(q, "language", "en-US"));
        int tileSize = num(q, "screen-resolution", 160) > 240 ? 512 : 256;
        r[0].setString("language", lang);
        r[0].setLong("ts", server.startSeconds());
        XmlNode url = new XmlNode("url", r[0]);
        url.setString("value", server.baseUrl() + "/tiles/");
        for (int i = 0; i < Tiles.LAYERS.length; i++) {
            XmlNode t = new XmlNode("url-args-template", r[0]);
            t.setString("template", Tiles.LAYERS[i] + "/$z/$x/$y.png?lang=" + lang);
            t.setString("type", Tiles.LAYERS[i]);
            t.setUint("min-zoom", 1);
            t.setUint("max-zoom", 20);
            t.setUint("cache-id", i + 1);
            t.setUint("tile-size", tileSize);
        }
        // External-app templates: one per app named in want-extapp-contents (pairs key "name").
        XmlNode want = find(q, "want-extapp-contents");
        if (want != null) {
            XmlNode content = new XmlNode("extapp-templates-content", r[0]);
            for (java.util.Enumeration e = want.getChildren("pair"); e.hasMoreElements();) {
                XmlNode pair = (XmlNode) e.nextElement();
                String app = text(pair, "value", "");
                XmlNode extapp = new XmlNode("extapp", content);
                extapp.setString("name", app);
                new XmlNode("url", extapp).setString("value", server.baseUrl() + "/apps/" + app + "?");
                XmlNode args = new XmlNode("url-args-template", extapp);
                args.setString("template", "q=$GPSPOIlabel&city=$GPScity&lang=$GPSlang");
                args.setString("type", "query");
                XmlNode detail = new XmlNode("detail", extapp);
                detail.setString("name", app);
                detail.setString("value", server.baseUrl() + "/apps/" + app);
            }
        }
        return doc;
    }

    // ---- search

    /** What a search query asks for, read from its top-level search-filter and attributes. */
    private static final class SearchAsk {
        String style = "";
        String text = "";
        String category;
        String placeId;
        String movieId;
        String fuelType;
        boolean weather;
    }

    private static SearchAsk ask(String type, XmlNode q) {
        SearchAsk a = new SearchAsk();
        XmlNode sf = q.getChild("search-filter");
        if (sf != null) {
            XmlNode rs = sf.getChild("result-style");
            if (rs != null) {
                a.style = text(rs, "key", "");
            }
            for (Enumeration e = sf.getChildren("pair"); e.hasMoreElements();) {
                XmlNode p = (XmlNode) e.nextElement();
                String k = text(p, "key", "");
                String v = text(p, "value", "");
                switch (k) {
                case "name":
                case "keyword":
                    a.text = v;
                    break;
                case "category":
                    a.category = v;
                    break;
                case "search-result-id":
                    take(a, v);
                    break;
                case "place-id":
                case "static-poi-id":
                case "theater-id":
                case "venue-id":
                    a.placeId = v;
                    break;
                case "movie-id":
                case "event-content-id":
                    a.movieId = v;
                    break;
                case "weather-type":
                    a.weather = true;
                    break;
                case "fuel-type":
                    a.fuelType = fuelCode(v);
                    break;
                default:
                    break;
                }
            }
            // an interest (category or brand) is a nested search-filter
            for (Enumeration e = sf.getChildren("search-filter"); e.hasMoreElements();) {
                String sid = pair((XmlNode) e.nextElement(), "search-result-id");
                if (sid != null) {
                    take(a, sid);
                }
            }
        }
        // an event search names its kind (movie, theater, event, venue) apart from the filter
        a.style = text(q, "search-type", a.style);
        if (type.equals("weather")) {
            a.weather = true;
        }
        return a;
    }

    private static void take(SearchAsk a, String sid) {
        if (sid.startsWith("category=")) {
            a.category = sid.substring("category=".length());
        } else if (sid.startsWith("place=")) {
            a.placeId = sid.substring("place=".length());
        } else if (sid.startsWith("movie=")) {
            a.movieId = sid.substring("movie=".length());
        }
    }

    private XmlNode search(String type, XmlNode q) {
        SearchAsk a = ask(type, q);
        double[] c = centre(q);
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply(type, r);
        String style = a.style.toLowerCase(Locale.US);
        if (a.weather) {
            weather(c, r[0]);
            return doc;
        }
        if (style.equals("list-interest-suggest") || style.equals("suggest-list")) {
            suggestionLists(c, r[0]);
            return doc;
        }
        if (style.equals("suggest") || style.equals("add-interest-suggest")) {
            suggestions(a.text, c, r[0], q, style.equals("add-interest-suggest"));
            return doc;
        }
        if (type.equals("proxpoi") && style.equals("event")) {
            events(q, a, r[0]);
            return doc;
        }
        boolean movie = style.contains("movie") || style.contains("theater");
        boolean event = style.contains("event") || style.contains("venue");
        boolean fuel = style.contains("fuel") || "ACC".equalsIgnoreCase(a.category)
                || (type.equals("proxpoi") && !movie && !event);
        String category = a.category;
        if (fuel) {
            category = "ACC";
        } else if (movie && (category == null || category.isEmpty())) {
            category = "ABE";
        } else if (event && (category == null || category.isEmpty())) {
            category = "ABF";
        }
        List<Places.Place> all;
        if (a.placeId != null) {
            // the one place picked from an earlier answer
            all = new ArrayList<>();
            Places.Place one = data.places.get(a.placeId);
            if (one != null) {
                all.add(one);
            }
        } else if (a.movieId != null) {
            all = theatersShowing(a.movieId, c);
        } else if (style.equals("address-only") || style.equals("geocode")) {
            // an address lookup (a contact's postal address asks with style geocode)
            all = new ArrayList<>();
            for (Object o : data.geocode(a.text, c[0], c[1])) {
                if (o instanceof Places.Place) {
                    all.add((Places.Place) o);
                }
            }
        } else {
            all = data.search(a.text, category, c[0], c[1], 0);
            if (fuel && a.fuelType != null) {
                // only the stations that sell the fuel asked for
                List<Places.Place> selling = new ArrayList<>();
                for (Places.Place p : all) {
                    for (Places.Fuel f : p.fuel) {
                        if (f.typeCode.equals(a.fuelType) && !selling.contains(p)) {
                            selling.add(p);
                        }
                    }
                }
                all = selling;
            }
            if (movie && all.isEmpty() && !a.text.isEmpty()) {
                all = theatersShowing(a.text, c);
            }
        }
        int start = startOf(q);
        List<Places.Place> page = Places.slice(all, start, sliceOf(q));
        Map<String, Double> lows = null;
        if (fuel) {
            lows = new java.util.HashMap<>();
            for (Places.Place p : all) {
                for (Places.Fuel f : p.fuel) {
                    if (a.fuelType == null || a.fuelType.equals(f.typeCode)) {
                        lows.merge(f.typeCode, f.price, Math::min);
                    }
                }
            }
        }
        for (Places.Place p : page) {
            XmlNode pm = new XmlNode("proxmatch", r[0]);
            pm.setDouble("distance", Places.distance(c[0], c[1], p.lat, p.lon));
            pm.setUint("accuracy", 100);
            XmlNode pl = place(p, pm, lows);
            poiContent(p, pm);
            if (type.equals("proxpoi") && (movie || event)) {
                // a theater or venue: picked again (for its showtimes) by its id
                filter(pm, a.style, movie ? "theater-id" : "venue-id", p.id, "name", p.name);
            } else {
                filter(pm, "single-search", "place-id", p.id, "search-result-id", "place=" + p.id, "name", p.name);
            }
            // an event search reads a place's events inside its place, a single search beside it
            XmlNode events = type.equals("proxpoi") ? pl : pm;
            for (Places.Event e : p.events) {
                event(e, new XmlNode("event", events));
            }
            for (Places.Show s : p.shows) {
                if (a.movieId == null || s.movie.id.equals(a.movieId)) {
                    showing(s, new XmlNode("event", events));
                }
            }
            for (Places.Coupon cp : p.coupons) {
                coupon(cp, pm);
            }
            if (type.equals("proxpoi") && (movie || event)) {
                // the events there, each with the filter that asks for its showtimes
                for (Places.Event e : p.events) {
                    XmlNode pc = new XmlNode("proxmatch-content", r[0]);
                    event(e, pc);
                    filter(pc, "event", "event-content-id", e.id, "venue-id", p.id);
                }
            }
        }
        if ((type.equals("proxpoi") || style.equals("movie-list")) && movie) {
            // the movies at these theaters (a single-search movie list asks for them too)
            movies(page, a, pair(q.getChild("search-filter"), "sort-by"), r[0]);
        }
        if (fuel) {
            fuelSummary(page, r[0], a.fuelType);
        }
        XmlNode cookie = new XmlNode("search-event-cookie", r[0]);
        cookie.setString("provider-id", "stub");
        cookie.setBinary("state", (a.text + "|" + start).getBytes(StandardCharsets.UTF_8));
        iterResult(r[0], start + page.size(), start + page.size() >= all.size());
        return doc;
    }

    /**
     * The movies at these theaters, each once with all its showtimes there, in the order sort-by
     * asks: Alphabetical by title, MostPopular most showtimes first, MostRecent soonest showtime
     * first. Each carries the filter that asks for its theaters (and this theater, when one was named).
     */
    private void movies(List<Places.Place> theaters, SearchAsk a, String sortBy, XmlNode parent) {
        Map<Places.Movie, List<Places.Show>> byMovie = new java.util.LinkedHashMap<>();
        for (Places.Place p : theaters) {
            for (Places.Show s : p.shows) {
                if (a.movieId != null && !s.movie.id.equals(a.movieId)) {
                    continue; // the showtimes of the one movie asked for
                }
                byMovie.computeIfAbsent(s.movie, k -> new ArrayList<>()).add(s);
            }
        }
        List<Places.Movie> order = new ArrayList<>(byMovie.keySet());
        java.util.Comparator<Places.Movie> byTitle = java.util.Comparator.comparing(m -> m.title);
        if ("MostPopular".equals(sortBy)) {
            order.sort(java.util.Comparator.<Places.Movie>comparingInt(m -> -showtimes(byMovie.get(m)).size())
                    .thenComparing(byTitle));
        } else if ("MostRecent".equals(sortBy)) {
            order.sort(java.util.Comparator.<Places.Movie>comparingLong(m -> showtimes(byMovie.get(m)).get(0))
                    .thenComparing(byTitle));
        } else {
            order.sort(byTitle);
        }
        for (Places.Movie m : order) {
            XmlNode pc = new XmlNode("proxmatch-content", parent);
            List<Places.Show> shows = byMovie.get(m);
            showing(shows.get(0), pc);
            for (int i = 1; i < shows.size(); i++) {
                for (String time : shows.get(i).times) {
                    long start = epoch(shows.get(i).dayOffset, time);
                    performance(pc, start, start + m.minutes * 60L);
                }
            }
            if (a.placeId != null) {
                filter(pc, "movie-theater", "movie-id", m.id, "theater-id", a.placeId);
            } else {
                filter(pc, "movie-theater", "movie-id", m.id);
            }
            // the search the movie's detail runs for the theaters showing it
            XmlNode related = new XmlNode("related-search", pc);
            related.setString("line1", m.title);
            filter(related, "movie-theater", "movie-id", m.id);
        }
    }

    /** The start times (seconds since 1970) of these showings, soonest first. */
    private static List<Long> showtimes(List<Places.Show> shows) {
        List<Long> out = new ArrayList<>();
        for (Places.Show s : shows) {
            for (String time : s.times) {
                out.add(epoch(s.dayOffset, time));
            }
        }
        java.util.Collections.sort(out);
        return out;
    }

    /**
     * An event search. Without a proxmatch pair: one proxmatch-summary per event category found
     * (the categories and time window asked for, soonest first), each with the filter of its
     * drill-down. With it (the drill-down): the first count events of the category from
     * start-time, their venues as proxmatch and each event as proxmatch-content.
     */
    private void events(XmlNode q, SearchAsk a, XmlNode parent) {
        double[] c = centre(q);
        List<String> categories = new ArrayList<>();
        XmlNode sf = q.getChild("search-filter");
        long from = Long.MIN_VALUE;
        long to = Long.MAX_VALUE;
        if (sf != null) {
            for (Enumeration e = sf.getChildren("pair"); e.hasMoreElements();) {
                XmlNode p = (XmlNode) e.nextElement();
                String k = text(p, "key", "");
                String v = text(p, "value", "");
                if (k.equals("category") && !v.isEmpty()) {
                    categories.add(v);
                } else if (k.equals("start-time") && !v.isEmpty()) {
                    from = Long.parseLong(v);
                } else if (k.equals("end-time") && !v.isEmpty()) {
                    to = Long.parseLong(v);
                }
            }
        }
        boolean drill = pair(q, "proxmatch") != null;
        String countText = pair(q, "count");
        int count = drill && countText != null ? Integer.parseInt(countText) : Integer.MAX_VALUE;
        List<Places.Event> found = new ArrayList<>();
        for (Places.Event e : data.events) {
            long start = epoch(e.dayOffset, e.start);
            if ((categories.isEmpty() || categories.contains(e.category)) && start >= from && (drill || start <= to)
                    && (a.text.isEmpty() || data.matches(e.venue, a.text)
                            || e.title.toLowerCase(Locale.US).contains(a.text.toLowerCase(Locale.US)))) {
                found.add(e);
            }
        }
        found.sort(java.util.Comparator.comparingLong((Places.Event e) -> epoch(e.dayOffset, e.start))
                .thenComparing(e -> e.id));
        int start = startOf(q);
        int slice = sliceOf(q);
        if (!drill) {
            Map<String, List<Places.Event>> byCategory = new java.util.LinkedHashMap<>();
            for (Places.Event e : found) {
                byCategory.computeIfAbsent(e.category, k -> new ArrayList<>()).add(e);
            }
            List<String> kinds = Places.slice(new ArrayList<>(byCategory.keySet()), start, slice);
            for (String kind : kinds) {
                List<Places.Event> of = byCategory.get(kind);
                long first = epoch(of.get(0).dayOffset, of.get(0).start);
                XmlNode sum = new XmlNode("proxmatch-summary", parent);
                sum.setString("type", kind);
                sum.setUint("count", of.size());
                sum.setLong("time", first);
                sum.setInt("utc-offset", -8 * 3600);
                XmlNode cat = new XmlNode("category", sum);
                cat.setString("code", kind);
                cat.setString("name", kind);
                filter(sum, "event", "category", kind, "start-time", String.valueOf(first));
            }
            iterResult(parent, start + kinds.size(), start + kinds.size() >= byCategory.size());
            return;
        }
        List<Places.Event> wanted = found.subList(0, Math.min(count, found.size()));
        List<Places.Event> page = Places.slice(wanted, start, slice);
        List<Places.Place> venues = new ArrayList<>();
        for (Places.Event e : page) {
            if (!venues.contains(e.venue)) {
                venues.add(e.venue);
            }
        }
        Places.sortByDistance(venues, c[0], c[1]);
        for (Places.Place v : venues) {
            XmlNode pm = new XmlNode("proxmatch", parent);
            pm.setDouble("distance", Places.distance(c[0], c[1], v.lat, v.lon));
            XmlNode pl = place(v, pm);
            // the venue's events of this page inside its place, as for any event search
            for (Places.Event e : page) {
                if (e.venue == v) {
                    event(e, new XmlNode("event", pl));
                }
            }
            filter(pm, "single-search", "place-id", v.id, "search-result-id", "place=" + v.id, "name", v.name);
        }
        for (Places.Event e : page) {
            XmlNode pc = new XmlNode("proxmatch-content", parent);
            event(e, pc);
            filter(pc, "event", "event-content-id", e.id, "venue-id", e.venue.id);
        }
        iterResult(parent, start + page.size(), start + page.size() >= wanted.size());
    }

    /** Theaters showing the movie of this id or with this text in its title, nearest first. */
    private List<Places.Place> theatersShowing(String movie, double[] c) {
        List<Places.Place> out = new ArrayList<>();
        String t = movie.toLowerCase(Locale.US);
        for (Places.Place p : data.places.values()) {
            for (Places.Show s : p.shows) {
                if ((s.movie.id.equalsIgnoreCase(movie) || s.movie.title.toLowerCase(Locale.US).contains(t))
                        && !out.contains(p)) {
                    out.add(p);
                }
            }
        }
        Places.sortByDistance(out, c[0], c[1]);
        return out;
    }

    private void suggestions(String textQ, double[] c, XmlNode parent, XmlNode q, boolean interestsOnly) {
        Map<String, String> categories = data.categories(c[0], c[1]);
        List<String> all = new ArrayList<>();
        for (String s : data.suggest(textQ == null ? "" : textQ, c[0], c[1])) {
            if (!interestsOnly || categories.containsValue(s)) {
                all.add(s);
            }
        }
        int start = startOf(q);
        List<String> page = Places.slice(all, start, sliceOf(q));
        for (String s : page) {
            XmlNode m = new XmlNode("suggest-match", parent);
            Places.Place p = null;
            for (Places.Place x : data.search(null, null, c[0], c[1], 0)) {
                if (x.name.equals(s)) {
                    p = x;
                    break;
                }
            }
            if (p != null) {
                m.setDouble("distance", Places.distance(c[0], c[1], p.lat, p.lon));
                m.setString("line1", s);
                m.setString("line2", p.address() + ", " + data.town.name);
                m.setString("match-type", "poi");
                addPair(m, "icon-id", p.categoryCode);
                filter(m, "single-search", "place-id", p.id, "search-result-id", "place=" + p.id, "name", p.name);
            } else {
                String code = "";
                for (Map.Entry<String, String> e : categories.entrySet()) {
                    if (e.getValue().equals(s)) {
                        code = e.getKey();
                    }
                }
                m.setDouble("distance", nearestOf(code, c));
                m.setString("line1", s);
                m.setString("line2", "Category");
                m.setString("match-type", "category");
                addPair(m, "icon-id", code);
                XmlNode f = filter(m, "interest-search", "name", s);
                XmlNode nested = filter(null, "interest", "name", s, "search-result-id", "category=" + code);
                f.addChild(nested);
            }
        }
        iterResult(parent, start + page.size(), start + page.size() >= all.size());
    }

    private double nearestOf(String category, double[] c) {
        double nearest = Double.MAX_VALUE;
        for (Places.Place p : data.search(null, category, c[0], c[1], 0)) {
            nearest = Math.min(nearest, Places.distance(c[0], c[1], p.lat, p.lon));
        }
        return nearest;
    }

    private void suggestionLists(double[] c, XmlNode parent) {
        XmlNode list = new XmlNode("suggest-list", parent);
        list.setString("name", "interests");
        for (Map.Entry<String, String> e : data.categories(c[0], c[1]).entrySet()) {
            XmlNode m = new XmlNode("suggest-match", list);
            m.setDouble("distance", nearestOf(e.getKey(), c));
            m.setString("line1", e.getValue());
            m.setString("match-type", "category");
            addPair(m, "icon-id", e.getKey());
            XmlNode f = filter(m, "interest-search", "name", e.getValue());
            f.addChild(filter(null, "interest", "name", e.getValue(), "search-result-id", "category=" + e.getKey()));
        }
    }

    /** The fuel-type letters of a fuel search (r regular, m/plus midgrade, p premium, d diesel) as data codes. */
    private static String fuelCode(String letter) {
        switch (letter.toLowerCase(Locale.US)) {
        case "r":
            return "1";
        case "m":
        case "plus":
            return "2";
        case "p":
            return "3";
        case "d":
            return "4";
        case "e":
            return "5"; // ethanol: no station of the data file sells it
        default:
            return null;
        }
    }

    private void fuelSummary(List<Places.Place> page, XmlNode parent, String onlyType) {
        XmlNode sum = new XmlNode("fuel-price-summary", parent);
        Map<String, List<Places.Fuel>> byType = new java.util.LinkedHashMap<>();
        for (Places.Place p : page) {
            for (Places.Fuel f : p.fuel) {
                if (onlyType == null || onlyType.equals(f.typeCode)) {
                    byType.computeIfAbsent(f.typeCode, k -> new ArrayList<>()).add(f);
                }
            }
        }
        for (List<Places.Fuel> fs : byType.values()) {
            Places.Fuel low = fs.get(0);
            double total = 0;
            for (Places.Fuel f : fs) {
                total += f.price;
                if (f.price < low.price) {
                    low = f;
                }
            }
            XmlNode l = fuelProduct(low, sum);
            new XmlNode("low", l);
            Places.Fuel avg = new Places.Fuel();
            avg.product = low.product;
            avg.typeCode = low.typeCode;
            avg.price = Math.round(total / fs.size() * 100) / 100.0;
            XmlNode av = fuelProduct(avg, sum);
            new XmlNode("average", av);
        }
    }

    private static XmlNode fixedDate(int dayOffset, XmlNode parent) {
        LocalDate d = LocalDate.now(TOWN_ZONE).plusDays(dayOffset);
        XmlNode fd = new XmlNode("fixed-date", parent);
        fd.setInt("year", d.getYear());
        fd.setInt("month", d.getMonthValue());
        fd.setInt("day", d.getDayOfMonth());
        return fd;
    }

    /** The town's time zone: its days (today, day offsets) are counted there. */
    private static final java.time.ZoneOffset TOWN_ZONE = java.time.ZoneOffset.ofHours(-8);

    /** Seconds since 1970 of a local time (the town's offset, -8 h) on a day from today (the town's). */
    private static long epoch(int dayOffset, String hhmm) {
        return LocalDate.now(TOWN_ZONE).plusDays(dayOffset).toEpochDay() * 86400L + seconds(hhmm) + 8 * 3600L;
    }

    /** Seconds from 1970 to the GPS epoch (1980-01-06), as the client's DateTimeUtil takes them. */
    private static final long GPS_EPOCH = 315964800L;

    /** A performance: start and end in GPS seconds, utc-offset in seconds (the town's -8 h). */
    private static void performance(XmlNode parent, long start, long end) {
        XmlNode perf = new XmlNode("event-performance", parent);
        perf.setInt("start-time", (int) (start - GPS_EPOCH));
        perf.setInt("end-time", (int) (end - GPS_EPOCH));
        perf.setString("utc-offset", String.valueOf(-8 * 3600));
    }

    /** An event as EventXmlConverter reads it: event-content, then its performances. */
    private void event(Places.Event e, XmlNode ev) {
        XmlNode content = new XmlNode("event-content", ev);
        content.setString("name", e.title);
        content.setString("type", "event");
        new XmlNode("url", content).setString("value", server.baseUrl() + "/images/event-" + e.id + ".png");
        XmlNode cat = new XmlNode("category", content);
        cat.setString("code", e.category);
        cat.setString("name", e.category);
        fixedDate(e.dayOffset, content);
        addPair(content, "venue", e.venue.name);
        long start = epoch(e.dayOffset, e.start);
        performance(ev, start, start + e.minutes * 60L);
    }

    /** A movie at a theater as EventXmlConverter reads it, one performance a showtime. */
    private void showing(Places.Show s, XmlNode ev) {
        XmlNode content = new XmlNode("event-content", ev);
        content.setString("name", s.movie.title);
        content.setString("type", "movie");
        new XmlNode("url", content).setString("value", server.baseUrl() + "/images/movie-" + s.movie.id + ".png");
        XmlNode rating = new XmlNode("rating", content);
        rating.setInt("star", 3);
        rating.setString("mpaa", s.movie.rating);
        XmlNode cat = new XmlNode("category", content);
        cat.setString("code", s.movie.genre);
        cat.setString("name", s.movie.genre);
        fixedDate(s.dayOffset, content);
        addPair(content, "movie-id", s.movie.id);
        addPair(content, "runtime", String.valueOf(s.movie.minutes));
        for (String time : s.times) {
            long start = epoch(s.dayOffset, time);
            performance(ev, start, start + s.movie.minutes * 60L);
        }
    }

    /** A coupon as Coupon3 reads it: "50%" is a percent discount (type 1), "$4 off" an amount (2). */
    private void coupon(Places.Coupon cp, XmlNode parent) {
        XmlNode c = new XmlNode("coupon", parent);
        c.setString("id", cp.id);
        c.setString("title", cp.title);
        c.setString("description", cp.title + " at " + cp.place.name);
        c.setString("conditions", "One per visit.");
        c.setString("coupon-code", cp.code);
        c.setString("currency", "USD");
        c.setString("deal-url", server.baseUrl() + "/images/coupon-" + cp.id + ".png");
        boolean percent = cp.discount.endsWith("%");
        c.setInt("discount-type", percent ? 1 : 2);
        c.setDouble("discount-value", Double.parseDouble(cp.discount.replaceAll("[^0-9.]", "")));
        long now = server.startSeconds();
        c.setUint("start-date", now);
        c.setUint("expiration-date", now + cp.daysValid * 86400L);
    }

    /** How far from the town a weather search still gets the town's weather. */
    private static final double WEATHER_RANGE_METERS = 100000;

    private void weather(double[] c, XmlNode parent) {
        if (Places.distance(c[0], c[1], data.town.lat, data.town.lon) > WEATHER_RANGE_METERS) {
            return; // the town's weather is all there is
        }
        Places.Place near = data.nearest(c[0], c[1]);
        XmlNode pm = new XmlNode("proxmatch", parent);
        pm.setDouble("distance", Places.distance(c[0], c[1], data.town.lat, data.town.lon));
        XmlNode pl = new XmlNode("place", pm);
        pl.setString("name", data.town.name);
        XmlNode loc = new XmlNode("location", pl);
        loc.setString("name", data.town.name);
        XmlNode a = new XmlNode("address", loc);
        a.setString("type", "street");
        a.setString("sa", near.number);
        a.setString("str", near.street);
        a.setString("xstr", "");
        fillTown(a);
        pointNode("point", data.town.lat, data.town.lon, loc);
        Places.Weather w = data.weather;
        XmlNode cond = new XmlNode("weather-conditions", pl);
        cond.setString("condition", w.condition);
        cond.setLong("condition-code", Long.parseLong(w.code));
        cond.setDouble("temperature", w.tempC);
        cond.setDouble("max-temp-24hr", w.forecast.get(0)[0]);
        cond.setDouble("min-temp-24hr", w.forecast.get(0)[1]);
        cond.setLong("rel-humidity", w.humidity);
        cond.setDouble("wind-speed", w.windKph);
        cond.setLong("wind-direction", compass(w.windDir));
        cond.setString("utc-offset", "-8");
        cond.setLong("update-time", server.startSeconds());
        LocalDate today = LocalDate.now();
        for (int i = 0; i < w.forecast.size(); i++) {
            XmlNode f = new XmlNode("weather-forecast", pl);
            f.setLong("date", today.plusDays(i).toEpochDay() * 86400L);
            f.setDouble("high-temperature", w.forecast.get(i)[0]);
            f.setDouble("low-temperature", w.forecast.get(i)[1]);
            f.setLong("relative-humidity", w.humidity);
            f.setDouble("wind-speed", w.windKph);
            f.setLong("wind-direction", compass(w.windDir));
            f.setString("condition", w.condition);
            f.setLong("condition-code", Long.parseLong(w.code));
        }
    }

    /** "N", "NE", … "NW" in degrees. */
    private static long compass(String dir) {
        String[] points = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        for (int i = 0; i < points.length; i++) {
            if (points[i].equalsIgnoreCase(dir)) {
                return i * 45L;
            }
        }
        return 0;
    }

    // ---- route

    private XmlNode route(XmlNode q) {
        double[] o = point(find(q, "origin"));
        double[] d = point(find(q, "destination"));
        XmlNode doc = new XmlNode("reply");
        XmlNode nav = new XmlNode("nav-reply", doc);
        if (o == null || d == null) {
            routeError(nav, o == null ? "bad-origin" : "bad-destination");
            return doc;
        }
        List<String> avoid = new ArrayList<>();
        XmlNode detour = find(q, "detour");
        if (detour != null) {
            for (Enumeration e = detour.getChildren("avoid-link"); e.hasMoreElements();) {
                XmlNode l = (XmlNode) e.nextElement();
                avoid.add(Router.link(text(l, "a", ""), text(l, "b", "")));
            }
        }
        // the route style: shortest or fastest, on foot or by car, off highways (RouteParams.AVOID_HIGHWAY)
        Router.Style style = new Router.Style();
        XmlNode rs = find(q, "route-style");
        if (rs != null) {
            style.shortest = text(rs, "optimize", "").equals("shortest");
            style.pedestrian = text(rs, "vehicle-type", "").equals("pedestrian");
            style.noHighways = ((long) num(rs, "avoid", 0) & 4) != 0;
        }
        int wanted = (int) num(find(q, "want-alternate-routes"), "count", 1);
        boolean summary = find(q, "want-route-summary") != null;
        List<Router.Route> routes = new ArrayList<>();
        try {
            routes.add(server.router().route(o[0], o[1], d[0], d[1], avoid, style));
        } catch (Router.NoRoute e) {
            routeError(nav, e.reason);
            return doc;
        }
        // alternatives: leave out, in turn, the links of the routes found so far
        java.util.Set<String> used = new java.util.LinkedHashSet<>(avoid);
        while (routes.size() < wanted) {
            if (!used.addAll(Router.links(routes.get(routes.size() - 1)))) {
                break; // nothing more to leave out: the same route would come again
            }
            try {
                Router.Route alt = server.router().route(o[0], o[1], d[0], d[1], used, style);
                routes.add(alt);
            } catch (Router.NoRoute e) {
                break;
            }
        }
        for (Router.Route r : routes) {
            navRoute(r, nav, summary);
        }
        return doc;
    }

    /** The error is named under code (CODEC.md) and type (RouteResponse reads type). */
    private static void routeError(XmlNode nav, String reason) {
        XmlNode e = new XmlNode("route-error", nav);
        e.setString("code", reason);
        e.setString("type", reason);
    }

    private void navRoute(Router.Route r, XmlNode nav, boolean summaryOnly) {
        XmlNode nr = new XmlNode("nav-route", nav);
        nr.setString("route-id", r.id);
        nr.setDouble("distance", r.distance);
        nr.setUint("travel-time", Math.round(r.time));
        nr.setUint("delay", Math.round(r.delay));
        XmlNode ext = new XmlNode("route-extents", nr);
        pointNode("point", r.minLat, r.minLon, ext);
        pointNode("point", r.maxLat, r.maxLon, ext);
        if (!summaryOnly) {
            XmlNode pl = new XmlNode("polyline", nr);
            for (double[] p : r.points) {
                XmlNode pt = pointNode("point", p[0], p[1], pl);
                String id = roadPointAt(p);
                if (id != null) {
                    pt.setString("id", id);
                }
            }
            for (Router.Maneuver m : r.maneuvers) {
                XmlNode nm = new XmlNode("nav-maneuver", nr);
                nm.setString("command", m.turn.code);
                nm.setDouble("distance", m.distance);
                nm.setUint("travel-time", Math.round(m.time));
                nm.setDouble("heading", m.headingOut);
                nm.setUint("speed-limit", m.speedKph);
                nm.setUint("lanes", m.lanes);
                pointNode("point", m.lat, m.lon, nm);
                new XmlNode("current-roadinfo", nm).setString("primary", m.fromStreet);
                new XmlNode("turn-roadinfo", nm).setString("primary", m.toStreet);
                Places.Sign g = data.signs.get(roadPointAt(new double[] {m.lat, m.lon}));
                if (g != null) {
                    XmlNode rs = new XmlNode("realistic-sign", nm);
                    rs.setString("sign-id", g.id);
                    rs.setString("sign-type", g.type);
                    rs.setString("image-id", g.image);
                    rs.setString("alternate-image-id", g.portraitImage);
                    rs.setString("version", "1");
                    file(nr, g.image);
                    file(nr, g.portraitImage);
                }
            }
            specialRegions(r, nr);
        }
        for (Places.Traffic t : r.incidents) {
            trafficIncident(t, nr);
        }
    }

    /** An image the reply's signs name, as a file of the reply (the PNG that GET /images/NAME gives). */
    private static void file(XmlNode parent, String name) {
        XmlNode f = new XmlNode("file", parent);
        f.setString("name", name);
        f.setBinary("data", Tiles.png(Tiles.colourOf(name), 64));
    }

    /**
     * The special regions on the route's links, each placed by the last maneuver before it (start
     * and end offsets from that maneuver's point) with the next occurrence of its daily hours.
     */
    private void specialRegions(Router.Route r, XmlNode nr) {
        XmlNode all = null;
        double along = 0;
        for (int i = 0; i + 1 < r.points.size(); i++) {
            double[] a = r.points.get(i), b = r.points.get(i + 1);
            double length = Places.distance(a[0], a[1], b[0], b[1]);
            String from = roadPointAt(a), to = roadPointAt(b);
            for (Places.Region g : data.regions) {
                if (g.from.equals(from) && g.to.equals(to) || g.from.equals(to) && g.to.equals(from)) {
                    int index = 0;
                    double at = 0;
                    for (int k = 0; k < r.maneuvers.size() && at + r.maneuvers.get(k).distance <= along + 0.5; k++) {
                        at += r.maneuvers.get(k).distance;
                        index = k;
                    }
                    long start = epoch(0, g.start), end = epoch(0, g.end), now = System.currentTimeMillis() / 1000;
                    end += end <= start ? 86400 : 0;
                    if (end <= now) {
                        start += 86400;
                        end += 86400;
                    }
                    all = all != null ? all : new XmlNode("special-regions-data", nr);
                    XmlNode sr = new XmlNode("special-region", all);
                    sr.setString("region-type", g.type);
                    sr.setString("region-description", g.description);
                    sr.setString("sign-id", g.signId);
                    sr.setString("version", "1");
                    sr.setString("dataset-id", data.town.name);
                    sr.setUint("start-maneuver-index", index);
                    sr.setDouble("start-maneuver-offset", along - at);
                    sr.setUint("end-maneuver-index", index);
                    sr.setDouble("end-maneuver-offset", along + length - at);
                    sr.setLong("next-occurrence-start-time", start);
                    sr.setLong("next-occurrence-end-time", end);
                    file(nr, g.signId);
                }
            }
            along += length;
        }
    }

    private String roadPointAt(double[] p) {
        for (Places.RoadPoint rp : data.roads.values()) {
            if (Places.distance(rp.lat, rp.lon, p[0], p[1]) < 1) {
                return rp.id;
            }
        }
        return null;
    }

    private void trafficIncident(Places.Traffic t, XmlNode parent) {
        XmlNode ti = new XmlNode("traffic-incident", parent);
        ti.setString("id", t.id);
        ti.setUint("severity", t.severity);
        ti.setUint("delay", t.delaySeconds);
        ti.setString("description", t.description);
        Places.RoadPoint a = data.roads.get(t.from), b = data.roads.get(t.to);
        pointNode("point", (a.lat + b.lat) / 2, (a.lon + b.lon) / 2, ti);
    }

    // ---- stores and messages

    /** A coupon redeem: refused as unpaid (this stand-in takes no payment). */
    private XmlNode transaction(XmlNode q) {
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("transaction", r);
        XmlNode e = new XmlNode("transaction-error", r[0]);
        e.setUint("code", ERROR_UNPAID);
        e.setString("description", "not paid: " + text(q, "type", "") + " " + text(q, "offer-id", ""));
        return doc;
    }

    private XmlNode dataStore(XmlNode q) {
        String action = text(q, "saved-data-action", "");
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("datastore", r);
        List<XmlNode> elems = new ArrayList<>();
        for (Enumeration e = q.getChildren("data-elem"); e.hasMoreElements();) {
            elems.add((XmlNode) e.nextElement());
        }
        int code = 0;
        for (XmlNode el : elems) {
            if ("store".equals(action)) {
                String id = server.store(el.getAttribute("data"));
                new XmlNode("data-elem", r[0]).setString("id", id);
            } else if ("retrieve".equals(action)) {
                byte[] stored = server.stored(text(el, "id", ""));
                if (stored == null) {
                    code = 1;
                    break;
                }
                XmlNode out = new XmlNode("data-elem", r[0]);
                out.setString("id", text(el, "id", ""));
                out.setBinary("data", stored);
            } else if ("delete".equals(action)) {
                if (!server.unstore(text(el, "id", ""))) {
                    code = 1;
                }
            } else {
                code = 1;
            }
        }
        r[0].setUint("completion-code", code);
        return doc;
    }

    /**
     * Each fileset asked for that the data holds, with its time stamp; a "fileset" answer also
     * carries its one file "places" (a line a place: id|name|lat|lon). One the data doesn't hold
     * is left out of the reply.
     */
    private XmlNode fileSets(String type, XmlNode q) {
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply(type, r);
        List<String> names = new ArrayList<>();
        collectNames(q, names);
        for (String n : names) {
            List<Places.Place> held = fileSetPlaces(n);
            if (held.isEmpty()) {
                continue;
            }
            XmlNode fs = new XmlNode("fileset", r[0]);
            fs.setString("name", n);
            fs.setLong("ts", server.dataSeconds());
            if (type.equals("fileset")) {
                StringBuilder lines = new StringBuilder();
                for (Places.Place p : held) {
                    lines.append(p.id).append('|').append(p.name).append('|').append(p.lat).append('|').append(p.lon).append('\n');
                }
                XmlNode file = new XmlNode("file", fs);
                file.setString("name", "places");
                file.setBinary("data", lines.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return doc;
    }

    /**
     * The places of a custom category's fileset ("cpoi_" and the category name in lower case,
     * other characters runs of '_'), none for a name that names no category of the data.
     */
    private List<Places.Place> fileSetPlaces(String name) {
        List<Places.Place> out = new ArrayList<>();
        for (Places.Place p : data.places.values()) {
            if (name.equals("cpoi_" + p.categoryName.trim().toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_"))) {
                out.add(p);
            }
        }
        return out;
    }

    private static void collectNames(XmlNode n, List<String> out) {
        if (n.hasAttribute("name") && !out.contains(text(n, "name", ""))) {
            out.add(text(n, "name", ""));
        }
        for (int i = 0; i < n.getChildCount(); i++) {
            collectNames(n.getChild(i), out);
        }
    }

    private XmlNode messages(XmlNode q) {
        long since = (long) num(q, "ts", 0);
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("message", r);
        long latest = since;
        for (StubServer.Message m : server.messagesSince(since)) {
            XmlNode msg = new XmlNode("message", r[0]);
            msg.setString("id", m.id);
            msg.setLong("ts", m.ts);
            msg.setString("from", m.from);
            msg.setString("text", m.text);
            latest = Math.max(latest, m.ts);
        }
        r[0].setLong("ts", latest);
        return doc;
    }

    private XmlNode sendMessage(XmlNode q) {
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("send-message", r);
        String from = text(q, "from", "");
        XmlNode textNode = find(q, "message-text");
        String body = textNode == null ? "" : text(textNode, "text", "");
        for (Enumeration e = q.getChildren("msg-recipient"); e.hasMoreElements();) {
            XmlNode rec = (XmlNode) e.nextElement();
            String to = text(rec, "to", "");
            XmlNode res = new XmlNode("send-msg-result", r[0]);
            res.setString("to", to);
            if (to.isEmpty()) {
                XmlNode err = new XmlNode("error-msg", res);
                err.setString("code", "bad-recipient");
                err.setString("description", "no address");
            } else {
                String id = server.addMessage(from, to, body);
                new XmlNode("message-id", res).setString("id", id);
            }
        }
        return doc;
    }

    /**
     * Sync of favorites/recents: the device's items of each category are applied to the
     * server's copy (new ones get server ids), and the answer brings what the device lacks: all
     * items on a generation change, else those changed after the device's revision.
     */
    private XmlNode syncPlaces(XmlNode q) {
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("sync-places", r);
        for (Enumeration e = q.getChildren("sync-data"); e.hasMoreElements();) {
            XmlNode sd = (XmlNode) e.nextElement();
            String name = text(sd, "name", "");
            long clientRevision = (long) num(sd, "revision", 0);
            long clientGeneration = (long) num(sd, "generation", 0);
            XmlNode cat = new XmlNode("category", r[0]);
            synchronized (server) {
                StubServer.SyncCategory sc = server.syncCategory(name);
                List<String> fromDevice = new ArrayList<>();
                for (Enumeration i = sd.getChildren("sync-item"); i.hasMoreElements();) {
                    XmlNode item = (XmlNode) i.nextElement();
                    String id = text(item, "id", "");
                    int op = (int) num(item, "op", 1);
                    boolean deviceId = "device".equals(text(item, "id-type", "device"));
                    StubServer.SyncEntry entry = deviceId && op == 1 ? null : sc.items.get(id);
                    if (entry == null) {
                        if (op == 3) {
                            continue;
                        }
                        // server ids are numbers (the device keeps them in an integer column)
                        entry = new StubServer.SyncEntry(String.valueOf(1000 + (++sc.lastId)));
                        sc.items.put(entry.id, entry);
                        if (deviceId) {
                            XmlNode map = new XmlNode("id-map", cat);
                            map.setString("server-id", entry.id);
                            map.setString("device-id", id);
                        }
                    }
                    entry.op = op;
                    entry.ts = (long) num(item, "ts", 0);
                    if (item.hasAttribute("place")) {
                        entry.place = item.getAttribute("place");
                    }
                    entry.pairs.clear();
                    for (Enumeration p = item.getChildren("pair"); p.hasMoreElements();) {
                        XmlNode pr = (XmlNode) p.nextElement();
                        entry.pairs.add(new String[] {text(pr, "key", ""), text(pr, "value", "")});
                    }
                    entry.revision = ++sc.revision;
                    fromDevice.add(entry.id);
                }
                boolean full = clientGeneration != sc.generation;
                for (StubServer.SyncEntry entry : sc.items.values()) {
                    if (fromDevice.contains(entry.id) || (full ? entry.op == 3 : entry.revision <= clientRevision)) {
                        continue;
                    }
                    XmlNode it = new XmlNode("sync-item", cat);
                    it.setString("id", entry.id);
                    it.setInt("op", full ? 1 : entry.op);
                    it.setLong("ts", entry.ts);
                    if (entry.place != null) {
                        it.setBinary("place", entry.place);
                    }
                    for (String[] kv : entry.pairs) {
                        XmlNode pr = new XmlNode("pair", it);
                        pr.setString("key", kv[0]);
                        pr.setString("value", kv[1]);
                    }
                }
                cat.setString("name", name);
                cat.setUint("generation", sc.generation);
                cat.setUint("revision", sc.revision);
            }
        }
        return doc;
    }

    /** How far each asked category has got: its revision on this server. */
    private XmlNode syncStatus(XmlNode q) {
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("sync-status", r);
        for (Enumeration e = q.getChildren("category"); e.hasMoreElements();) {
            String name = text((XmlNode) e.nextElement(), "name", "");
            XmlNode seg = new XmlNode("segment", r[0]);
            seg.setString("name", name);
            synchronized (server) {
                seg.setUint("count", server.syncCategory(name).revision);
            }
        }
        return doc;
    }

    /** The account's values of the asked keys (a key it doesn't hold: no pair), after set-values stored its pairs. */
    private XmlNode values(String t, XmlNode q) {
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply(t, r);
        for (Enumeration e = q.getChildren("pair"); e.hasMoreElements();) {
            XmlNode pair = (XmlNode) e.nextElement();
            String key = text(pair, "key", "");
            synchronized (server) {
                if ("set-values".equals(t)) {
                    data.values.put(key, text(pair, "value", ""));
                }
                String value = data.values.get(key);
                if (value != null) {
                    XmlNode out = new XmlNode("pair", r[0]);
                    out.setString("key", key);
                    out.setString("value", value);
                }
            }
        }
        return doc;
    }

    /** load-image: the PNG that GET /images/NAME gives, for the image-url asked for. */
    private XmlNode loadImage(XmlNode q) {
        XmlNode req = q.getChild("load-image-request");
        String url = req == null ? "" : text(req, "image-url", "");
        int at = url.indexOf("/images/");
        if (at < 0) {
            return error(ERROR_NOT_FOUND, "no image at " + url);
        }
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("load-image", r);
        r[0].setBinary("image", Tiles.png(Tiles.colourOf(url.substring(at + "/images/".length())), 64));
        return doc;
    }

    private XmlNode accepted(String type, XmlNode q) {
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply(type, r);
        if (q.hasAttribute("log-id")) {
            r[0].setString("log-id", text(q, "log-id", ""));
        } else if ("qalog-upload".equals(type)) {
            r[0].setString("log-id", "log-" + server.received().size());
        }
        r[0].setUint("received", server.received().size());
        if (type.startsWith("analytics")) {
            // names the analytics session: this stand-in's run
            r[0].setBinary("client-guid", ("stub-" + server.port()).getBytes(StandardCharsets.US_ASCII));
            r[0].setBinary("session-guid", ("session-" + server.startSeconds()).getBytes(StandardCharsets.US_ASCII));
        }
        return doc;
    }

    /**
     * One chunk of a speech session. The stand-in has no speech engine: it takes the session's audio,
     * joined over its chunks, as the UTF-8 text of what was said, and on the last chunk (end-speech 1)
     * recognizes the names of the places in its data that match those words, nearest the town centre
     * first (at most five). Earlier chunks are acknowledged with no result.
     */
    private XmlNode speech(XmlNode q) {
        String session = text(q, "session-id", "");
        XmlNode audio = q.getChild("audio");
        byte[] bytes = audio == null || !audio.hasAttribute("data") ? new byte[0] : audio.getBinary("data");
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("asr-stream", r);
        r[0].setInt("completion-code", 0);
        r[0].setString("session-id", session);
        r[0].setString("provider-session-id", "stub-" + session);
        synchronized (speech) {
            speech.computeIfAbsent(session, k -> new java.io.ByteArrayOutputStream()).write(bytes, 0, bytes.length);
            if (!"1".equals(text(q, "end-speech", "0"))) {
                return doc;
            }
            bytes = speech.remove(session).toByteArray();
        }
        String said = new String(bytes, StandardCharsets.UTF_8).trim();
        if (!said.isEmpty()) {
            List<Places.Place> heard = data.search(said, null, data.town.lat, data.town.lon, 0);
            for (Places.Place p : Places.slice(heard, 0, 5)) {
                new XmlNode("asr-result", r[0]).setString("text", p.name);
            }
        }
        return doc;
    }

    /**
     * Spoken fields of an address: the places and crossings of its data that the street's text (else the
     * whole text said) names, as geocode finds them; completion-code 0, none when nothing matches.
     */
    private XmlNode recognizeFields(XmlNode q) {
        String street = "";
        StringBuilder all = new StringBuilder();
        for (Enumeration e = q.getChildren("field-data"); e.hasMoreElements();) {
            XmlNode field = (XmlNode) e.nextElement();
            String said = text(field, "field-text", "");
            String name = text(field, "field-name", "");
            if (name.equals("address-street") || name.equals("address-full")) {
                street = said;
            }
            all.append(said).append(' ');
        }
        String said = (street.isEmpty() ? all.toString() : street).trim();
        XmlNode[] r = new XmlNode[1];
        XmlNode doc = reply("asr-reco", r);
        r[0].setInt("completion-code", 0);
        r[0].setString("asr-id", text(q, "asr-id", ""));
        if (!said.isEmpty()) {
            for (Object o : Places.slice(data.geocode(said, data.town.lat, data.town.lon), 0, 5)) {
                if (o instanceof Places.Place) {
                    location((Places.Place) o, r[0]);
                } else {
                    location((Places.RoadPoint) o, r[0]);
                }
            }
        }
        return doc;
    }
}
