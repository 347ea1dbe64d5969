package com.evridor.common.data;

import com.jalnetec.nb.search.PoiDetails;
import com.jalnetec.nb.search.VendorSearchInfo;

/**
 * The reviews vendor's content for a POI: the average rating and the number of reviews (its
 * "rating" and "review-count" pairs) and the page with the reviews.
 */
public class VendorTripAdvisor extends VendorContent {

    /** The vendor name of the reviews vendor in a search reply. */
    public static final String VANDER_NAME_TA = "TripAdvisor";

    public VendorTripAdvisor(VendorSearchInfo vendorSearchInfo) {
        super(vendorSearchInfo);
    }

    /** @return the average rating, or null when the vendor sent none or not a number */
    public Float getAverageRating() {
        String rating = getContentValue(PoiDetails.KEY_RATING);
        if (rating == null) {
            return null;
        }
        try {
            return Float.valueOf(rating.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** @return the number of reviews as the vendor wrote it, or null */
    public String getReviewCounts() {
        return getContentValue(PoiDetails.KEY_REVIEW_COUNT);
    }
}
