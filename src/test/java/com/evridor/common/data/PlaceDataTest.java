/*
 * Exercises the place and traffic data types through what they do. The first test builds a Place
 * with an address, coordinates, a phone, details and a search filter, and wraps it in a
 * FavoritePlace. It then turns the favorite into bytes with write, reads them into a fresh
 * FavoritePlace with read, and checks that every field came back. The second test checks a Place
 * built from a GPS Location and how LocationUtils formats places. The third builds
 * RawTrafficEvents over fake route regions from region and checks when two TrafficEvents are
 * equal.
 */
package com.evridor.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evridor.common.util.LocationUtils;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.RawTrafficEvent;
import com.jalnetec.nb.data.RouteItem;
import com.jalnetec.nb.data.RoutePoint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/** The place and traffic data rules that favorites, recents and guidance rest on. */
public class PlaceDataTest {

    /**
     * Serializes the place into an in-memory byte array, so that with read it gives a full round
     * trip without touching files.
     */
    private static byte[] write(Place place) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        place.serialize(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    /**
     * Fills an existing instance from the bytes, so the caller passes in a freshly constructed,
     * empty object.
     */
    private static void read(Place place, byte[] data) throws IOException {
        place.deserialize(new DataInputStream(new ByteArrayInputStream(data)));
    }

    @Test
    public void storedPlaceReadsBackWithItsDetailsAndFavoriteType() throws IOException {
        MapLocation location = new MapLocation();
        location.setAddress("1 Main St");
        location.setCity("Springfield");
        location.setLatLon(37.5, -122.25);
        Place place = new Place("Cafe", location);
        // The formatted text checked later, (858) 555-1234, shows the area code in parentheses and
        // the number split after its third digit.
        place.addPhoneNumber(new Phone(0, "", "858", "5551234"));
        place.addPlaceDetail(new Pair("image-url", "a.png"));
        place.addPlaceDetail(new Pair("image-url", "b.png"));
        SearchFilter filter = new SearchFilter();
        filter.addKeyValuePair("name", "Cafe");
        filter.setResultStyle("interest");
        place.setSearchFilter(filter);

        FavoritePlace favorite = new FavoritePlace(place);
        favorite.setFavoriteType(FavoritePlace.Type.SUPER);
        FavoritePlace back = new FavoritePlace();
        read(back, write(favorite));

        assertEquals("Cafe", back.getName());
        // A delta of 0.0 demands exact equality, so the coordinates must come back from
        // serialization unchanged.
        assertEquals(37.5, back.getLocation().getLatitude(), 0.0);
        assertEquals(-122.25, back.getLocation().getLongitude(), 0.0);
        assertEquals("(858) 555-1234", back.getPhoneNumber(0).toString());
        // a detail added again under the same key replaces the first one
        assertEquals("b.png", back.getPlaceDetail("image-url"));
        assertEquals("Cafe", back.getSearchFilter().getSearchPair(0).getValue());
        assertEquals("interest", back.getSearchFilter().getResultStyle());
        assertEquals(FavoritePlace.Type.SUPER, back.getFavoriteType());
        // the copy made for the favorite does not share data with the place it came from
        place.setName("Other");
        assertEquals("Cafe", favorite.getName());
    }

    @Test
    public void placeFromAFixCarriesItsCoordinatesAndFormatsAsThem() {
        Location fix = new Location();
        fix.setLatitude(40.75);
        fix.setLongitude(-73.5);
        Place place = new Place(fix);
        assertEquals(40.75, place.getLocation().getLatitude(), 0.0);
        assertEquals(-73.5, place.getLocation().getLongitude(), 0.0);
        assertNull(place.getSearchFilter());
        // Without the second argument, formatLocation gives an empty string for a place that has
        // only coordinates. With true it prints latitude and longitude to five decimals, so 40.75
        // becomes 40.75000.
        assertEquals("", LocationUtils.formatLocation(place.getLocation()));
        assertEquals("40.75000, -73.50000", LocationUtils.formatLocation(place.getLocation(), true));

        // formatLocation puts the number and the street on one line and the city, state and
        // postcode on the next, while the street-only variant keeps just the first line.
        MapLocation address = new MapLocation(new NavLocation("Area", "1", "Main St",
                "Springfield", "", "IL", "62701", "US"));
        assertEquals("1 Main St\nSpringfield, IL 62701", LocationUtils.formatLocation(address));
        assertEquals("1 Main St", LocationUtils.formatLocationStreetInfo(address));
    }

    /**
     * Builds a RouteItem that covers start to start + length metres of the trip at a fixed
     * congestion level, with every timing value zero and never closed or blocked. isWithinDistance
     * includes both ends, so with start 1200 and length 400 both 1200 and 1600 count.
     */
    private static RouteItem region(final double start, final double length, final byte level) {
        return new RouteItem() {
            public boolean isWithinDistance(double distance) { return distance >= start && distance <= start + length; }
            public double getTravelTime() { return 0; }
            public double getSpeed() { return 0; }
            public byte getCongestionLevel() { return level; }
            public double getLength() { return length; }
            public double getDuration() { return 0; }
            public double getStartFromTrip() { return start; }
            public boolean isClosed() { return false; }
            public boolean isBlocked() { return false; }
            public int getManeuverNumber() { return 0; }
        };
    }

    @Test
    public void repeatedTrafficAlertEqualsTheFirstButAChangedOneDoesNot() {
        // Same region, level, road name and 300 delay as the repeat. Only the current distance
        // differs (100 against 700), and the equality check shows that TrafficEvent ignores it.
        RawTrafficEvent first = new RawTrafficEvent(region(1200, 400, RouteItem.SEVERE_CONGESTION), "I-5");
        first.setDelay(300);
        first.setCurrentDistance(100);
        RawTrafficEvent repeat = new RawTrafficEvent(region(1200, 400, RouteItem.SEVERE_CONGESTION), "I-5");
        repeat.setDelay(300);
        repeat.setCurrentDistance(700);
        assertEquals(new TrafficEvent(first), new TrafficEvent(repeat));
        assertEquals(TrafficEvent.TYPE_CONGESTION, new TrafficEvent(first).getType());
        // A SEVERE_CONGESTION region gives a congestion event of severity 2.
        assertEquals(2, new TrafficEvent(first).getSeverity());

        RawTrafficEvent worse = new RawTrafficEvent(region(1200, 400, RouteItem.SEVERE_CONGESTION), "I-5");
        // Only the delay differs from first, and that alone makes the two events unequal.
        worse.setDelay(420);
        assertFalse(new TrafficEvent(first).equals(new TrafficEvent(worse)));

        // A named RoutePoint gives an incident, whose description is the point's name. It starts
        // at 1200 like the congestion region, yet the two are unequal, so a shared start distance
        // is not enough for equality.
        RoutePoint crash = new RoutePoint();
        crash.setName("Accident");
        crash.setRouteDistance(1200);
        TrafficEvent incident = new TrafficEvent(new RawTrafficEvent(crash));
        assertFalse(incident.equals(new TrafficEvent(first)));
        assertEquals("Accident", incident.getDescription());
        assertEquals(1200, incident.getStartFromTrip(), 0.0);
    }
}
