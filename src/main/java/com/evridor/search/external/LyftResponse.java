/*
 * Holds the lists one ride-service answer can carry, read from JSON by parse. A caller combines
 * the answers of separate requests and then looks up the cost and pickup time of a ride type by
 * its code. A list stays null when the answer lacked its array. The raw List fields hold RideType,
 * Cost or ETA objects that the lookups cast back.
 */
package com.evridor.search.external;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the ride service answered: ride types near the pickup, cost estimates for a trip and pickup
 * times. Each request fills one of the three lists; merge collects them.
 */
public class LyftResponse {

    /** A kind of ride offered near the pickup. */
    public static class RideType {
        private final String rideType;
        private final String displayName;
        private final String imageUrl;

        public RideType(String rideType, String displayName, String imageUrl) {
            this.rideType = rideType;
            this.displayName = displayName;
            this.imageUrl = imageUrl;
        }

        public String getRideType() {
            return rideType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The string form is the ride type code, not the display name.
         */
        @Override
        public String toString() {
            return rideType;
        }
    }

    /** The estimated cost of the trip for one ride type. */
    public static class Cost {
        private final String rideType;
        /**
         * Whole cents as parsed; 0 when the answer lacked the field.
         */
        private final int minCents;
        private final int maxCents;
        /**
         * parse defaults this to USD when the answer gives none.
         */
        private final String currency;

        public Cost(String rideType, int minCents, int maxCents, String currency) {
            this.rideType = rideType;
            this.minCents = minCents;
            this.maxCents = maxCents;
            this.currency = currency;
        }

        public String getRideType() {
            return rideType;
        }

        /** The cost as shown to the user, e.g. "$12-15". */
        public String getEstimatedCost() {
            // Only USD gets a symbol; any other code is shown as the code and a space, e.g. EUR
            // 12-15.
            String symbol = "USD".equalsIgnoreCase(currency) ? "$" : currency + " ";
            // Rounded to whole units: 1249 cents gives 12, and 1250 gives 13 because Math.round
            // rounds halves up.
            int min = Math.round(minCents / 100f);
            int max = Math.round(maxCents / 100f);
            // Equal rounded ends show one number: 1180 and 1220 cents both round to 12, giving
            // $12.
            return min == max ? String.format(Locale.US, "%s%d", symbol, min)
                    : String.format(Locale.US, "%s%d-%d", symbol, min, max);
        }
    }

    /** How soon a ride of one type can be at the pickup. */
    public static class ETA {
        private final String rideType;
        private final long seconds;

        public ETA(String rideType, long seconds) {
            this.rideType = rideType;
            this.seconds = seconds;
        }

        public String getRideType() {
            return rideType;
        }

        public long getEstimatedPickupETASeconds() {
            return seconds;
        }
    }

    /**
     * Each list holds only its own element type. Null means the answer lacked that list, while an
     * empty list means the answer had the array with no entries.
     */
    private List rideTypes;
    private List costs;
    private List etas;

    public List getRideTypes() {
        return rideTypes;
    }

    public void setRideTypes(List rideTypes) {
        this.rideTypes = rideTypes;
    }

    public List getCosts() {
        return costs;
    }

    public void setCosts(List costs) {
        this.costs = costs;
    }

    public List getETAs() {
        return etas;
    }

    public void setETAs(List etas) {
        this.etas = etas;
    }

    /** Takes over the lists the other response has. */
    public void merge(LyftResponse other) {
        // Only non-null lists replace, so merging answers from different requests in any order
        // keeps each list; a later answer with the same list overwrites the earlier one. The list
        // objects are shared, not copied.
        if (other.rideTypes != null) {
            rideTypes = other.rideTypes;
        }
        if (other.costs != null) {
            costs = other.costs;
        }
        if (other.etas != null) {
            etas = other.etas;
        }
    }

    public Cost getCostByRideType(String rideType) {
        // First match wins; the result is null when costs is null or no entry has that type.
        for (int i = 0; costs != null && i < costs.size(); i++) {
            if (((Cost) costs.get(i)).getRideType().equals(rideType)) {
                return (Cost) costs.get(i);
            }
        }
        return null;
    }

    public ETA getETAByRideType(String rideType) {
        // Same search as getCostByRideType, over the pickup times.
        for (int i = 0; etas != null && i < etas.size(); i++) {
            if (((ETA) etas.get(i)).getRideType().equals(rideType)) {
                return (ETA) etas.get(i);
            }
        }
        return null;
    }

    /** Reads the lists a service answer holds ("ride_types", "cost_estimates", "eta_estimates"). */
    static LyftResponse parse(String body) throws JSONException {
        // Throws JSONException when the body is not a JSON object; LyftRequest.handleResponse
        // turns that into onFailure.
        JSONObject json = new JSONObject(body);
        LyftResponse response = new LyftResponse();
        // optJSONArray gives null for a missing or non-array key, so that list stays null and
        // merge will not overwrite it.
        JSONArray array = json.optJSONArray("ride_types");
        if (array != null) {
            response.rideTypes = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // ride_type is required: getString throws when it is absent, failing the whole
                // parse, while display name and image URL default to empty strings.
                response.rideTypes.add(new RideType(o.getString("ride_type"), o.optString("display_name"),
                        o.optString("image_url")));
            }
        }
        array = json.optJSONArray("cost_estimates");
        if (array != null) {
            response.costs = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Missing cent fields read as 0.
                response.costs.add(new Cost(o.getString("ride_type"), o.optInt("estimated_cost_cents_min"),
                        o.optInt("estimated_cost_cents_max"), o.optString("currency", "USD")));
            }
        }
        array = json.optJSONArray("eta_estimates");
        if (array != null) {
            response.etas = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing eta_seconds reads as 0, which cannot be told apart from an immediate
                // pickup.
                response.etas.add(new ETA(o.getString("ride_type"), o.optLong("eta_seconds")));
            }
        }
        return response;
    }
}
