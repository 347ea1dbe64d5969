/*
 * Stand-in for the app's navigation/search server (test scope, see README.md "Stand-ins"):
 * the place index of the stand-in. It reads stubs/server/places.txt and
 * answers the queries that the stand-in's request handlers make: text match, distance order,
 * paging, nearest place, categories, suggestions, fuel, movies, events, traffic, coupons, weather.
 */
package stub.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Places {

    public static final class Town {
        public String name, county, state, postal, country;
        public double lat, lon;
    }

    public static final class Street {
        public String name;
        public int speedKph;
        public int lanes;
    }

    public static final class RoadPoint {
        public String id;
        public double lat, lon;
        public final List<String> streets = new ArrayList<>();
        public final List<String> links = new ArrayList<>();
    }

    public static final class Place {
        public String id, name, categoryCode, categoryName, number, street, phone, hours, web;
        public double lat, lon, rating;
        public final List<Fuel> fuel = new ArrayList<>();
        public final List<Show> shows = new ArrayList<>();
        public final List<Event> events = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        /** Image names of the place's photos, served at /images/NAME. */
        public final List<String> photos = new ArrayList<>();

        public String address() {
            return number + " " + street;
        }
    }

    public static final class Fuel {
        public Place place;
        public String product, typeCode;
        public double price;
    }

    public static final class Movie {
        public String id, title, rating, genre;
        public int minutes;
    }

    public static final class Show {
        public Place theater;
        public Movie movie;
        public int dayOffset;
        public final List<String> times = new ArrayList<>();
    }

    public static final class Event {
        public String id, title, category, start;
        public Place venue;
        public int dayOffset, minutes;
    }

    public static final class Traffic {
        public String id, from, to, description;
        public int severity, delaySeconds;
    }

    /** An overhead sign over the maneuvers made at a road point: its landscape and portrait images. */
    public static final class Sign {
        public String road, id, type, image, portraitImage;
    }

    /** A special region over the link between two road points (either way), with its daily hours. */
    public static final class Region {
        public String from, to, type, description, signId, start, end;
    }

    public static final class Coupon {
        public String id, title, discount, code;
        public Place place;
        public int daysValid;
    }

    /** An offer of the licence refusal: a bundle of features and its prices. */
    public static final class Bundle {
        public String name, title, description, featureCodes;
        public int token;
        public final List<Price> prices = new ArrayList<>();
    }

    public static final class Price {
        public String type, text;
        public int endDate;
        public boolean recommended;
    }

    public static final class Weather {
        public String condition, code, windDir;
        public int tempC, humidity, windKph;
        public final List<int[]> forecast = new ArrayList<>();
    }

    public final Town town = new Town();
    public final Map<String, Street> streets = new LinkedHashMap<>();
    public final Map<String, RoadPoint> roads = new LinkedHashMap<>();
    public final Map<String, Place> places = new LinkedHashMap<>();
    public final Map<String, Movie> movies = new LinkedHashMap<>();
    public final List<Event> events = new ArrayList<>();
    public final List<Traffic> traffic = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final Map<String, Sign> signs = new LinkedHashMap<>();
    public final List<Region> regions = new ArrayList<>();
    public final Weather weather = new Weather();
    public final Map<String, Bundle> bundles = new LinkedHashMap<>();
    /** The account's values (value records; get-values reads them, set-values changes them). */
    public final Map<String, String> values = new LinkedHashMap<>();

    /**
     * Loads the data file: the system property stub.server.data, else stubs/server/places.txt
     * (from the working directory, or from the project's basedir that Maven names).
     */
    public static Places load() throws IOException {
        try (InputStream in = new FileInputStream(dataFile())) {
            return parse(in);
        }
    }

    static File dataFile() {
        File f = new File(System.getProperty("stub.server.data", "stubs/server/places.txt"));
        if (!f.isFile() && !f.isAbsolute() && System.getProperty("basedir") != null) {
            f = new File(System.getProperty("basedir"), f.getPath());
        }
        return f;
    }

    public static Places parse(InputStream in) throws IOException {
        Places p = new Places();
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            p.add(line.split("\\|", -1));
        }
        return p;
    }

    private void add(String[] f) {
        switch (f[0]) {
        case "town":
            town.name = f[1]; town.county = f[2]; town.state = f[3]; town.postal = f[4];
            town.country = f[5]; town.lat = d(f[6]); town.lon = d(f[7]);
            break;
        case "street": {
            Street s = new Street();
            s.name = f[1]; s.speedKph = i(f[2]); s.lanes = i(f[3]);
            streets.put(s.name, s);
            break;
        }
        case "road": {
            RoadPoint rp = new RoadPoint();
            rp.id = f[1]; rp.lat = d(f[2]); rp.lon = d(f[3]);
            Collections.addAll(rp.streets, f[4].split(";"));
            Collections.addAll(rp.links, f[5].split(","));
            roads.put(rp.id, rp);
            break;
        }
        case "place": {
            Place pl = new Place();
            pl.id = f[1]; pl.name = f[2]; pl.categoryCode = f[3]; pl.categoryName = f[4];
            pl.number = f[5]; pl.street = f[6]; pl.phone = f[7]; pl.hours = f[8];
            pl.lat = d(f[9]); pl.lon = d(f[10]); pl.web = f[11]; pl.rating = d(f[12]);
            places.put(pl.id, pl);
            break;
        }
        case "fuel": {
            Fuel fu = new Fuel();
            fu.place = places.get(f[1]); fu.product = f[2]; fu.typeCode = f[3]; fu.price = d(f[4]);
            fu.place.fuel.add(fu);
            break;
        }
        case "movie": {
            Movie m = new Movie();
            m.id = f[1]; m.title = f[2]; m.rating = f[3]; m.genre = f[4]; m.minutes = i(f[5]);
            movies.put(m.id, m);
            break;
        }
        case "show": {
            Show s = new Show();
            s.theater = places.get(f[1]); s.movie = movies.get(f[2]); s.dayOffset = i(f[3]);
            Collections.addAll(s.times, f[4].split(","));
            s.theater.shows.add(s);
            break;
        }
        case "event": {
            Event e = new Event();
            e.id = f[1]; e.venue = places.get(f[2]); e.title = f[3]; e.category = f[4];
            e.dayOffset = i(f[5]); e.start = f[6]; e.minutes = i(f[7]);
            e.venue.events.add(e);
            events.add(e);
            break;
        }
        case "traffic": {
            Traffic t = new Traffic();
            t.id = f[1]; t.from = f[2]; t.to = f[3]; t.severity = i(f[4]);
            t.delaySeconds = i(f[5]); t.description = f[6];
            traffic.add(t);
            break;
        }
        case "coupon": {
            Coupon c = new Coupon();
            c.id = f[1]; c.place = places.get(f[2]); c.title = f[3]; c.discount = f[4];
            c.code = f[5]; c.daysValid = i(f[6]);
            c.place.coupons.add(c);
            coupons.add(c);
            break;
        }
        case "sign": {
            Sign g = new Sign();
            g.road = f[1]; g.id = f[2]; g.type = f[3]; g.image = f[4]; g.portraitImage = f[5];
            signs.put(g.road, g);
            break;
        }
        case "region": {
            Region g = new Region();
            g.from = f[1]; g.to = f[2]; g.type = f[3]; g.description = f[4]; g.signId = f[5];
            g.start = f[6]; g.end = f[7];
            regions.add(g);
            break;
        }
        case "photo":
            places.get(f[1]).photos.add(f[2]);
            break;
        case "weather":
            weather.condition = f[1]; weather.code = f[2]; weather.tempC = i(f[3]);
            weather.humidity = i(f[4]); weather.windKph = i(f[5]); weather.windDir = f[6];
            for (String day : f[7].split(",")) {
                String[] hl = day.split("/");
                weather.forecast.add(new int[] {i(hl[0]), i(hl[1])});
            }
            break;
        case "bundle": {
            Bundle b = new Bundle();
            b.name = f[1]; b.title = f[2]; b.description = f[3]; b.token = i(f[4]); b.featureCodes = f[5];
            bundles.put(b.name, b);
            break;
        }
        case "price": {
            Price pr = new Price();
            pr.type = f[2]; pr.text = f[3]; pr.endDate = i(f[4]); pr.recommended = "1".equals(f[5]);
            bundles.get(f[1]).prices.add(pr);
            break;
        }
        case "value":
            values.put(f[1], f[2]);
            break;
        default:
            throw new IllegalArgumentException("unknown record " + f[0]);
        }
    }

    private static double d(String s) {
        return Double.parseDouble(s.trim());
    }

    private static int i(String s) {
        return Integer.parseInt(s.trim());
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000.0;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Initial heading from the first point to the second, degrees clockwise from north. */
    public static double heading(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.US);
    }

    /** Every word of the text occurs in the name, category or address of the place. */
    public boolean matches(Place p, String text) {
        String hay = norm(p.name + " " + p.categoryName + " " + p.categoryCode + " " + p.address());
        for (String w : norm(text).trim().split("\\s+")) {
            if (!w.isEmpty() && !hay.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Places matching the text (any place for empty text) and, when given, the category code,
     * within radius metres (0: any) of the point, nearest first.
     */
    public List<Place> search(String text, String category, double lat, double lon, double radius) {
        List<Place> out = new ArrayList<>();
        for (Place p : places.values()) {
            if (category != null && !category.isEmpty() && !p.categoryCode.equalsIgnoreCase(category)
                    && !norm(p.categoryName).contains(norm(category))) {
                continue;
            }
            if (text != null && !matches(p, text)) {
                continue;
            }
            if (radius > 0 && distance(lat, lon, p.lat, p.lon) > radius) {
                continue;
            }
            out.add(p);
        }
        sortByDistance(out, lat, lon);
        return out;
    }

    public static void sortByDistance(List<Place> list, final double lat, final double lon) {
        list.sort(Comparator.comparingDouble(p -> distance(lat, lon, p.lat, p.lon)));
    }

    /** The part of the list from start, at most count long (count <= 0: to the end). */
    public static <T> List<T> slice(List<T> list, int start, int count) {
        int from = Math.max(0, Math.min(start, list.size()));
        int to = count <= 0 ? list.size() : Math.min(list.size(), from + count);
        return new ArrayList<>(list.subList(from, to));
    }

    /** Suggestions: names and category names with a word starting with the text, nearest first. */
    public List<String> suggest(String text, double lat, double lon) {
        String t = norm(text).trim();
        List<Place> near = new ArrayList<>(places.values());
        sortByDistance(near, lat, lon);
        Set<String> out = new LinkedHashSet<>();
        for (Place p : near) {
            if (wordStarts(p.name, t)) {
                out.add(p.name);
            }
        }
        for (Place p : near) {
            if (wordStarts(p.categoryName, t)) {
                out.add(p.categoryName);
            }
        }
        return new ArrayList<>(out);
    }

    private static boolean wordStarts(String s, String prefix) {
        if (prefix.isEmpty()) {
            return false;
        }
        String n = norm(s);
        if (n.startsWith(prefix)) {
            return true;
        }
        for (String w : n.split("[\\s&'-]+")) {
            if (w.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Categories (code, name) in the order of the file, those with places near the point first. */
    public Map<String, String> categories(double lat, double lon) {
        List<Place> near = new ArrayList<>(places.values());
        sortByDistance(near, lat, lon);
        Map<String, String> out = new LinkedHashMap<>();
        for (Place p : near) {
            out.putIfAbsent(p.categoryCode, p.categoryName);
        }
        return out;
    }

    /** The place nearest to the point. */
    public Place nearest(double lat, double lon) {
        Place best = null;
        double bd = Double.MAX_VALUE;
        for (Place p : places.values()) {
            double dd = distance(lat, lon, p.lat, p.lon);
            if (dd < bd) {
                bd = dd;
                best = p;
            }
        }
        return best;
    }

    /** The road point nearest to the point. */
    public RoadPoint nearestRoad(double lat, double lon) {
        RoadPoint best = null;
        double bd = Double.MAX_VALUE;
        for (RoadPoint p : roads.values()) {
            double dd = distance(lat, lon, p.lat, p.lon);
            if (dd < bd) {
                bd = dd;
                best = p;
            }
        }
        return best;
    }

    /**
     * Geocode: places whose address matches the text ("120 Main St"), and road points where both
     * streets of "A & B" / "A and B" meet; nearest to the point first.
     */
    public List<Object> geocode(String text, double lat, double lon) {
        List<Object> out = new ArrayList<>();
        String t = norm(text).trim();
        String[] cross = t.split("\\s+(&|and|at)\\s+");
        if (cross.length == 2) {
            for (RoadPoint rp : roads.values()) {
                if (hasStreet(rp, cross[0]) && hasStreet(rp, cross[1])) {
                    out.add(rp);
                }
            }
        }
        List<Place> byAddress = new ArrayList<>();
        for (Place p : places.values()) {
            String addr = norm(p.address() + " " + town.name + " " + town.state + " " + town.postal);
            boolean all = !t.isEmpty();
            for (String w : t.replace(",", " ").split("\\s+")) {
                if (!w.isEmpty() && !addr.contains(w)) {
                    all = false;
                }
            }
            if (all) {
                byAddress.add(p);
            }
        }
        sortByDistance(byAddress, lat, lon);
        out.addAll(byAddress);
        return out;
    }

    private static boolean hasStreet(RoadPoint rp, String s) {
        for (String st : rp.streets) {
            if (norm(st).startsWith(s.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The street a link between two road points runs along (the one both points lie on). */
    public String streetBetween(RoadPoint a, RoadPoint b) {
        for (String s : a.streets) {
            if (b.streets.contains(s)) {
                return s;
            }
        }
        return a.streets.get(0);
    }

    /** Traffic incidents on the link between two road points (either direction). */
    public Traffic trafficOn(String a, String b) {
        for (Traffic t : traffic) {
            if ((t.from.equals(a) && t.to.equals(b)) || (t.from.equals(b) && t.to.equals(a))) {
                return t;
            }
        }
        return null;
    }
}
