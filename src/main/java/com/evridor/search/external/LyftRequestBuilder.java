package com.evridor.search.external;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the three requests the detail page makes to the ride service: ride types and pickup times
 * near the pickup, and the cost of the trip. The service address comes from the system property
 * "lyft.api.url" and its access token from "lyft.api.token".
 */
public final class LyftRequestBuilder {

    /** Receives the parsed answer of one request. */
    public interface Listener {
        void onResponse(LyftResponse response);
    }

    private static final String DEFAULT_URL = "https://api.lyft.com/v1";

    private LyftRequestBuilder() {
    }

    private static String base() {
        return System.getProperty("lyft.api.url", DEFAULT_URL);
    }

    private static Map headers() {
        Map headers = new HashMap();
        String token = System.getProperty("lyft.api.token");
        if (token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }

    public static LyftRequest buildCostRequest(double startLat, double startLng, double endLat, double endLng,
            Listener listener) {
        return new LyftRequest(String.format(Locale.US, "%s/cost?start_lat=%f&start_lng=%f&end_lat=%f&end_lng=%f",
                base(), startLat, startLng, endLat, endLng), headers(), listener);
    }

    public static LyftRequest buildETARequest(double lat, double lng, Listener listener) {
        return new LyftRequest(String.format(Locale.US, "%s/eta?lat=%f&lng=%f", base(), lat, lng), headers(), listener);
    }

    public static LyftRequest buildRideTypesRequest(double lat, double lng, Listener listener) {
        return new LyftRequest(String.format(Locale.US, "%s/ridetypes?lat=%f&lng=%f", base(), lat, lng), headers(),
                listener);
    }
}
