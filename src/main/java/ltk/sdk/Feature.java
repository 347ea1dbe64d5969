/*
 * Keeps a set of feature flags in a BitSet, each flag addressed by one of the int constants below.
 * Callers switch single flags with set or setEnabled, test them with isEnabled, and combine whole
 * sets with merge or the copy constructor, which merges into an empty set. Several constants are
 * aliases holding the same index as another, so setting either name sets the one shared bit.
 */
package ltk.sdk;

import java.util.BitSet;

/**
 * The set of route and guidance features a route request asks the server for. Each constant is
 * the index of one feature; a set holds the ones that are on.
 */
public class Feature {

    /**
     * The indices run from 0 to 65 without gaps; a new feature needs an unused index, because a
     * reused one shares its bit with the existing feature.
     */
    public static final int ALTERNATE_GUIDANCE = 0;
    public static final int BRIDGE_MANEUVERS = 1;
    public static final int BUNDLED_AUDIO = 2;
    public static final int CITY_MODELS = 3;
    public static final int COMPLETE_ROUTE = 4;
    public static final int DEFAULT_OFF = 5;
    public static final int DEFAULT_ON = 6;
    public static final int DELAYED_STARTUP = 7;
    public static final int ENHANCED_CITY_MODEL = 8;
    public static final int ENHANCED_STARTUP = 9;
    public static final int EXIT_NUMBERS = 10;
    public static final int EXTENDED_PRONUNCIATION = 11;
    public static final int FINAL_PASS = 12;
    public static final int FUEL_SEARCH = 13;
    public static final int JUNCTION_OBJECTS = 14;
    public static final int LANE_GUIDANCE = 15;
    public static final int MANEUVERS = 16;
    public static final int MANEUVER_DETAILS = 17;
    public static final int MANEUVER_GUIDANCE_POINTS = 18;
    public static final int MANEUVER_HINTS = 19;
    public static final int MILE_MARKERS = 20;
    public static final int MODE_SPECIFIC = 21;
    public static final int MULTIPLE_ROUTES = 22;
    public static final int NATURAL_GUIDANCE = 23;
    public static final int NATURAL_GUIDANCE_ADDITIONAL = 24;
    public static final int NATURAL_GUIDANCE_EXTENDED = 25;
    public static final int NATURAL_GUIDANCE_IMAGES = 26;
    public static final int NATURAL_GUIDANCE_MEDIA = 27;
    public static final int NAVIGATION_REGIONS = 28;
    public static final int OVERHEAD_SIGNS = 29;
    public static final int PHONETICS = 30;
    public static final int POI_SEARCH = 31;
    public static final int POWER_SEARCH = 32;
    public static final int PREVIOUS_ROUTE = 33;
    public static final int REALTIME_ETA = 34;
    public static final int ROUTE_GEOMETRY = 35;
    public static final int ROUTE_OPTIONS = 36;
    public static final int SAR_IMAGES = 37;
    public static final int SERVER_GUIDANCE = 38;
    public static final int SPEED_LIMITS = 39;
    public static final int STACKED_TURN_IMAGES = 40;
    public static final int STARTUP_ROUTE = 41;
    public static final int STARTUP_ROUTE_REUSE = 42;
    public static final int TRAFFIC = 43;
    public static final int TUNNEL_MANEUVERS = 44;
    public static final int TURN_IMAGES = 45;
    public static final int UNSUPPORTED_COUNTRY_CHECK = 46;
    public static final int UPCOMING_MANEUVERS = 47;
    public static final int ROUTE_SUMMARY = 48;
    /** Same feature, other spelling. */
    public static final int OVERHEAD_SIGN = OVERHEAD_SIGNS;
    public static final int SPEED_LIMIT = SPEED_LIMITS;
    public static final int FEATURE_A = 49;
    /**
     * FEATURE_B holds index 22, the same bit as MULTIPLE_ROUTES, so a set cannot tell the two
     * apart.
     */
    public static final int FEATURE_B = MULTIPLE_ROUTES;
    public static final int FEATURE_C = 50;
    public static final int FEATURE_D = 51;
    public static final int FEATURE_E = 52;
    public static final int FEATURE_F = 53;
    public static final int FEATURE_H = 54;
    public static final int FEATURE_I = 55;
    public static final int FEATURE_J = 56;
    public static final int FEATURE_K = 57;
    public static final int FEATURE_L = 58;
    public static final int FEATURE_M = 59;
    public static final int FEATURE_N = 60;
    public static final int FEATURE_O = 61;
    public static final int FEATURE_P = 62;
    public static final int FEATURE_Q = 63;
    public static final int FEATURE_R = 64;
    public static final int FEATURE_S = 65;
    /**
     * These five are aliases of the plainly named constants above and share their indices.
     */
    public static final int FEATURE_TUNNEL_MANEUVERS = TUNNEL_MANEUVERS;
    public static final int FEATURE_BRIDGE_MANEUVERS = BRIDGE_MANEUVERS;
    public static final int FEATURE_COMPLETE_ROUTE = COMPLETE_ROUTE;
    public static final int FEATURE_CHECK_UNSUPPORTED_COUNTRIES = UNSUPPORTED_COUNTRY_CHECK;
    public static final int FEATURE_ROUTE_SUMMARY = ROUTE_SUMMARY;

    /**
     * A BitSet grows on demand, so any non-negative index can be set; a negative one makes BitSet
     * throw IndexOutOfBoundsException.
     */
    private final BitSet bits = new BitSet();

    public Feature() {
    }

    public Feature(Feature other) {
        // Merging into the new empty set copies other's bits, so later changes to either object do
        // not affect the other; a null other gives an empty set.
        merge(other);
    }

    public void set(int feature, boolean on) {
        bits.set(feature, on);
    }

    public void setEnabled(int feature, boolean on) {
        set(feature, on);
    }

    public boolean isEnabled(int feature) {
        // An index never set, including one beyond the highest set bit, reads as false.
        return bits.get(feature);
    }

    /** Turns on every feature that is on in other; null adds nothing. */
    public void merge(Feature other) {
        if (other != null) {
            // A bitwise OR only turns bits on, so merge never switches a feature off; turning one
            // off needs set(feature, false).
            bits.or(other.bits);
        }
    }

    @Override
    public String toString() {
        // BitSet prints the indices of the bits that are on; for example, LANE_GUIDANCE and
        // TRAFFIC give "Feature{15, 43}".
        return "Feature" + bits;
    }
}
