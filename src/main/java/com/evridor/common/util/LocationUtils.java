package com.evridor.common.util;

import com.evridor.common.data.MapLocation;
import com.evridor.navigation.widget.util.NavMapUtil;

import java.util.Locale;

/**
 * Text and distance helpers for locations.
 */
public class LocationUtils {

    /**
     * The address of a location on up to two lines: the street line, then "city, state postal".
     * A location whose server gave compact address lines is written with those lines.
     *
     * @return the text, or "" when the location has no address
     */
    public static String formatLocation(MapLocation location) {
        if (location == null) {
            return "";
        }
        int count = location.getCompactAddressCount();
        if (count > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < count; i++) {
                appendLine(sb, location.getCompactAddress(i));
            }
            return sb.toString();
        }
        return formatLocation(location, false);
    }

    /**
     * The address of a location from its parts: the street line, then "city, state postal".
     *
     * @param withCoordinates when true, a location without any address is written as its
     *        latitude and longitude
     * @return the text, or "" when there is nothing to write
     */
    public static String formatLocation(MapLocation location, boolean withCoordinates) {
        if (location == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        appendLine(sb, formatLocationStreetInfo(location));
        StringBuilder area = new StringBuilder(nonNull(location.getCity()));
        String state = nonNull(location.getState());
        if (state.length() > 0) {
            if (area.length() > 0) {
                area.append(", ");
            }
            area.append(state);
        }
        String postal = nonNull(location.getPostalCode());
        if (postal.length() > 0) {
            if (area.length() > 0) {
                area.append(' ');
            }
            area.append(postal);
        }
        appendLine(sb, area.toString());
        if (sb.length() == 0 && withCoordinates) {
            sb.append(String.format(Locale.US, "%.5f, %.5f", location.getLatitude(),
                    location.getLongitude()));
        }
        return sb.toString();
    }

    /**
     * The street line of a location: its street address (house number and street), or the street
     * and cross street of an intersection, or the airport, or the free-form text.
     *
     * @return the line, or "" when the location has none
     */
    public static String formatLocationStreetInfo(MapLocation location) {
        if (location == null) {
            return "";
        }
        String address = nonNull(location.getAddress());
        String street = nonNull(location.getStreet());
        if (address.length() > 0) {
            return street.length() > 0 ? address + " " + street : address;
        }
        String cross = nonNull(location.getCrossStreet());
        if (street.length() > 0 && cross.length() > 0) {
            return street + " & " + cross;
        }
        if (street.length() > 0) {
            return street;
        }
        String airport = nonNull(location.getAirport());
        if (airport.length() > 0) {
            return airport;
        }
        return nonNull(location.getFreeform());
    }

    /**
     * The distance in meters between two points along the earth's surface; see
     * {@link NavMapUtil#losDistance}.
     *
     * @param bearingDegrees null, or an array whose first element gets the bearing from the
     *        first point to the second
     */
    public static double losDistance(double latitude1, double longitude1, double latitude2,
            double longitude2, double[] bearingDegrees) {
        return NavMapUtil.losDistance(latitude1, longitude1, latitude2, longitude2, bearingDegrees);
    }

    /**
     * @return the price with two decimals (for example "3.49"), or "" for no price
     */
    public static String formatPrice(Double price) {
        if (price == null) {
            return "";
        }
        return String.format(Locale.US, "%.2f", price.doubleValue());
    }

    private static void appendLine(StringBuilder sb, String line) {
        if (line != null && line.length() > 0) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
