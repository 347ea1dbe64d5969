/*
 * Builds search replies by hand as XmlNode trees and parses them into a SearchResultSet with
 * SearchResultParser.parseSearchResults. It then wraps the result items in POI or FuelPOI to check
 * what they expose. The helpers add key/value pairs, a place with fixed coordinates under a
 * proxmatch, and a fuel product with a USD price and an optional low marker. The tests cover full
 * place content, places with missing content or unusable values, a fuel reply with summary prices,
 * and copying parsed event content.
 */
package com.evridor.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnetec.nb.data.SearchResult3;
import com.jalnetec.nb.internal.data.EventXmlConverter;
import com.jalnetec.nb.internal.data.SearchResultParser;
import com.jalnetec.xml.XmlNode;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ltk.sdk.SearchQuery;
import ltk.sdk.SearchResultSet;

import org.junit.Test;

/** Place detail content read from a search reply: hours, reviews, deals, fuel prices, event content. */
public class SearchReplyContentTest {

    /**
     * Only getId is overridden, returning a fixed id. It is the single query passed to every
     * parse.
     */
    private static final SearchQuery QUERY = new SearchQuery() {
        public String getId() {
            return "q1";
        }
    };

    /**
     * Adds a pair child holding key and value attributes. This is the shape the parser reads for
     * content values, coupon fields and search filters.
     */
    private static XmlNode pair(XmlNode parent, String key, String value) {
        XmlNode p = new XmlNode("pair", parent);
        p.setString("key", key);
        p.setString("value", value);
        return p;
    }

    /**
     * Sets the match distance and adds a place named name at 47.1, -122.2. It returns the place
     * node so that callers can hang fuel products under it.
     */
    private static XmlNode place(XmlNode proxmatch, String name) {
        proxmatch.setDouble("distance", 120);
        XmlNode place = new XmlNode("place", proxmatch);
        place.setString("name", name);
        XmlNode location = new XmlNode("location", place);
        XmlNode point = new XmlNode("point", location);
        point.setDouble("lat", 47.1);
        point.setDouble("lon", -122.2);
        return place;
    }

    /**
     * Adds a fuel product with a USD price and a fuel type name. An empty low child marks the
     * product as the cheapest, which is what getCheapestPrice and the summary's getLow pick up.
     */
    private static XmlNode fuelProduct(XmlNode parent, String type, float price, boolean low) {
        XmlNode fp = new XmlNode("fuel-product", parent);
        XmlNode p = new XmlNode("price", fp);
        p.setFloat("value", price);
        p.setString("currency", "USD");
        new XmlNode("fuel-type", fp).setString("type-name", type);
        if (low) {
            new XmlNode("low", fp);
        }
        return fp;
    }

    @Test
    public void placeDetailCarriesTodaysHoursReviewsAndDeals() {
        XmlNode reply = new XmlNode("single-search");
        XmlNode match = new XmlNode("proxmatch", reply);
        place(match, "Harbor Diner");
        XmlNode content = new XmlNode("poi-content", match);
        content.setString("id", "p7");
        pair(content, "site-url", "http://diner.example/");
        XmlNode hours = new XmlNode("hours-of-operation", content);
        // Times below are seconds after midnight, in the place's UTC-8 zone; for example, 11 *
        // 3600 + 30 * 60 is 11:30.
        hours.setString("utc-offset", "-08:00");
        // Each of the seven days gets 06:00-11:30 plus a second range from 13:00 that ends at 14 +
        // day o'clock. The expected text therefore differs per day and shows whether the right day
        // was chosen.
        for (int day = 0; day < 7; day++) {
            XmlNode morning = new XmlNode("time-range", hours);
            morning.setUint("day-of-week", day);
            morning.setUint("start-time", 6 * 3600);
            morning.setUint("end-time", 11 * 3600 + 30 * 60);
            XmlNode evening = new XmlNode("time-range", hours);
            evening.setUint("day-of-week", day);
            evening.setUint("start-time", 13 * 3600);
            evening.setUint("end-time", (14 + day) * 3600);
        }
        XmlNode reviews = new XmlNode("vendor-content", content);
        // The vendor-content name decides which vendor the content is read as, here the review
        // vendor and below the coupon vendor.
        reviews.setString("name", VendorTripAdvisor.VANDER_NAME_TA);
        pair(reviews, "rating", "4.5");
        pair(reviews, "review-count", "128");
        new XmlNode("contact", reviews).setString("url", "http://reviews.example/p7");
        XmlNode deals = new XmlNode("vendor-content", content);
        deals.setString("name", VendorEntertainment.VANDER_NAME_ENT);
        XmlNode used = new XmlNode("coupon-offer", deals);
        pair(used, "id", "o1");
        pair(used, "redeemable", "0");
        XmlNode open = new XmlNode("coupon-offer", deals);
        pair(open, "id", "o2");
        pair(open, "long-text", "2 for 1 breakfast");
        pair(open, "redeemable", "1");

        SearchResultSet results = SearchResultParser.parseSearchResults(reply, QUERY);
        POI poi = new POI(results.getItem(0));

        assertEquals("Harbor Diner", poi.getPlace().getName());
        assertEquals("http://diner.example/", poi.getExtendedPlaceData().getDataValue("site-url"));
        // Today's weekday in the reply's UTC-8 zone, counted from Sunday as 0. On a Wednesday
        // DAY_OF_WEEK is 4, so today is 3 and the expected text is 06:00-11:30, 13:00-17:00.
        int today = Calendar.getInstance(TimeZone.getTimeZone("GMT-08:00"), Locale.US)
                .get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        assertEquals("06:00-11:30, 13:00-" + (14 + today) + ":00",
                poi.getHoursOfOperation().getTodayOperatingHours());

        VendorTripAdvisor tripAdvisor = poi.getVendorTripAdvisor();
        // The rating pair is read as a float, while the review count stays a string.
        assertEquals(4.5f, tripAdvisor.getAverageRating(), 0f);
        assertEquals("128", tripAdvisor.getReviewCounts());
        assertEquals("http://reviews.example/p7", tripAdvisor.getWebPageUrl());
        assertEquals(2, tripAdvisor.getContents().size());
        // The review vendor and the coupon vendor together make the two vendor contents of the
        // place.
        assertEquals(2, poi.getVendorContents().size());

        List<CouponOffer> offers = poi.getVendorEntertainment().getCouponOffers();
        assertEquals(2, offers.size());
        assertEquals("o1", offers.get(0).getId());
        // redeemable is parsed to a Long, and the offers keep the order they had in the reply.
        assertEquals(Long.valueOf(0), offers.get(0).getRedeemable());
        assertEquals("2 for 1 breakfast", offers.get(1).getLongText());
        assertEquals(Long.valueOf(1), offers.get(1).getRedeemable());
    }

    @Test
    public void placeWithoutContentHasNoHoursVendorsOrRatingAndABadRatingIsNone() {
        XmlNode reply = new XmlNode("single-search");
        XmlNode match = new XmlNode("proxmatch", reply);
        place(match, "Bare Lot");
        XmlNode other = new XmlNode("proxmatch", reply);
        place(other, "Closed Sunday");
        XmlNode content = new XmlNode("poi-content", other);
        content.setString("id", "p8");
        XmlNode hours = new XmlNode("hours-of-operation", content);
        XmlNode reviews = new XmlNode("vendor-content", content);
        reviews.setString("name", VendorTripAdvisor.VANDER_NAME_TA);
        pair(reviews, "rating", "n/a");

        SearchResultSet results = SearchResultParser.parseSearchResults(reply, QUERY);
        // The first match has no poi-content, so its hours, both vendors and the premium rating
        // are all null.
        POI bare = new POI(results.getItem(0));
        assertNull(bare.getHoursOfOperation());
        assertNull(bare.getVendorTripAdvisor());
        assertNull(bare.getVendorEntertainment());
        assertNull(bare.getPremiumAverageRating());

        POI noRanges = new POI(results.getItem(1));
        // The second match has an hours node with no time ranges, which gives null for today's
        // hours. Its rating is not a number, which gives a null average rather than an error, and
        // with no contact node the web page URL is null.
        assertNull(noRanges.getHoursOfOperation().getTodayOperatingHours());
        assertNull(noRanges.getVendorTripAdvisor().getAverageRating());
        assertNull(noRanges.getVendorTripAdvisor().getWebPageUrl());
    }

    @Test
    public void fuelReplyGivesStationsWithProductsAndTheCheapestMark() {
        // The summary holds two products. The one with an average child is read as the average
        // price and the one marked low as the lowest.
        XmlNode reply = new XmlNode("proxpoi");
        XmlNode summary = new XmlNode("fuel-price-summary", reply);
        XmlNode average = fuelProduct(summary, "Regular", 3.79f, false);
        new XmlNode("average", average);
        fuelProduct(summary, "Regular", 3.49f, true);
        XmlNode cheap = new XmlNode("proxmatch", reply);
        XmlNode station = place(cheap, "Cedar Fuel");
        fuelProduct(station, "Regular", 3.49f, true);
        fuelProduct(station, "Diesel", 4.19f, false);
        XmlNode dear = new XmlNode("proxmatch", reply);
        fuelProduct(place(dear, "Bay Gas"), "Regular", 3.99f, false);

        SearchResultSet results = SearchResultParser.parseSearchResults(reply, QUERY);
        assertEquals(3.79, results.getAverage().getEngine().getValue(), 1e-4);
        assertEquals(3.49, results.getLow().getEngine().getValue(), 1e-4);

        // Cedar Fuel has Regular at 3.49 marked low, so its cheapest price is 3.49. Products keep
        // reply order, with Diesel second at index 1.
        FuelPOI first = new FuelPOI(results.getItem(0));
        assertEquals("Cedar Fuel", first.getPlace().getName());
        FuelPlace place = first.getFuelPlace();
        assertEquals(2, place.getFuelProductCount());
        assertEquals("Diesel", place.getFuelProduct(1).getFuelType().getTypeName());
        assertEquals(4.19, place.getFuelProduct(1).getFuelPrice().getValue(), 1e-4);
        assertEquals(3.49, first.getCheapestPrice(), 1e-4);
        // A fuel match can also be wrapped as a plain POI and still reads its place.
        assertTrue(new POI(results.getItem(1)).getPlace().getName().equals("Bay Gas"));
        // Bay Gas has no product marked low, so its cheapest price is null even though it has a
        // price.
        assertNull(new FuelPOI(results.getItem(1)).getCheapestPrice());
    }

    @Test
    public void eventContentCopiesWithItsSearchFilter() {
        XmlNode content = new XmlNode("event-content");
        content.setString("name", "Harbor Jazz");
        pair(new XmlNode("search-filter", content), "category", "music");

        // The copy keeps the name and the single pair from search-filter, which can be looked up
        // by its key.
        SearchResult3 copy = EventXmlConverter.parseEventContent(content).copy();
        assertEquals("Harbor Jazz", copy.getName());
        assertEquals(1, copy.getFilterCount());
        assertEquals("music", copy.getFilter("category"));
    }
}
