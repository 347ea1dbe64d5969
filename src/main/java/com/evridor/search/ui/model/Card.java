/*
 * Card wraps one search result, a Place and optionally a POI, and exposes display values for it:
 * name, address, image URLs, city, distance, category codes, events and vendor content. setPoi
 * copies the POI's data in and then calls setPlace, so values from the POI win over those setPlace
 * takes from the place details. getPlace and getPoi build a missing object on demand: getPlace
 * makes an empty Place named after the card, and getPoi wraps that place in a POI. After the first
 * call of either, the card always has that object, and the checks that read the place and poi
 * fields directly see the change.
 */
package com.evridor.search.ui.model;

import android.content.Context;

import com.evridor.common.FeatureManager;
import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.data.Category;
import com.evridor.common.data.CouponOffer;
import com.evridor.common.data.Event;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.POI;
import com.evridor.common.data.Pair;
import com.evridor.common.data.Place;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.VendorEntertainment;
import com.evridor.common.data.VendorTripAdvisor;
import com.evridor.common.util.LocationUtils;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrapper class for individual result(POI/Place).
 */
public class Card {
    private static final String EMPTY = "";
    public static String KEY_IMAGE_URL = "card_image_url";
    public static String KEY_THUMB_IMAGE_URL = "card_thumb_image_url";
    public static String KEY_ADDRESS = "card_address";

    public static String KEY_THEATER_ID = "theater-id";
    /**
     * Name set by setName or taken from the place in setPlace; getName falls back to the place's
     * own name only when this is empty.
     */
    private String name = EMPTY;
    private String description = EMPTY;
    private String time = EMPTY;
    private String imageUrl = EMPTY;
    private String thumbImageUrl = EMPTY;
    private String address = EMPTY;
    private POI poi;
    /**
     * Stays null until setPlace gets a non-null place or getPlace creates a blank one.
     */
    private Place place = null;
    private boolean liked;

    /**
     * A raw list of RelatedSearch values; setRelatedSearches replaces the list object itself, so
     * later adds go into the caller's list.
     */
    private List relatedSearches = new ArrayList();
    /**
     * Only set when setPoi gets a FuelPOI; otherwise it stays null.
     */
    private Fuel fuel;
    private int orderNumber;
    private List vendorContents;
    private VendorEntertainment vendorEntertainment;
    /**
     * Cache filled by the first getPlaceEvents call.
     */
    private Event[] placeEvents;
    private VendorTripAdvisor vendorTripAdvisor;
    private InvocationContext invocationContext;

    private String theaterID = EMPTY;

    private String screenID = EMPTY;

    /**
     * Defaults to "server-poi" until setInputSource replaces it.
     */
    private String inputSource = "server-poi";

    public Card() {
        this.poi = null;
    }

    /**
     * Fields are reset before setPlace so a null argument leaves a card with no place, the same as
     * the no-arg constructor.
     */
    public Card(Place place) {
        this.place = null;
        this.poi = null;
        setPlace(place);
    }

    /**
     * Adds a related search to the list of searches
     */
    public void addRelatedSearch(RelatedSearch search) {
        relatedSearches.add(search);
    }

    /**
     * @return the action type
     */
    public String getAction() {
        String action = null;
        // getPoi never returns null, because it builds a POI from getPlace when none is set, so
        // only the extended data needs a null check.
        if ((getPoi() != null) && (getPoi().getExtendedPlaceData() != null)) {
            action = getPoi().getExtendedPlaceData().getDataValue(
                "default-user-action");
        }
        // A missing poi, missing extended data or missing "default-user-action" value all give
        // "LANDING_PAGE".
        if (action == null) {
            action = "LANDING_PAGE";
        }
        return action;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    public List getCategoryCodes() {
        List codes = new ArrayList();
        Place place = getPlace();
        // getPlace creates a Place when none exists, so a card without a place yields an empty
        // list, not null; null categories are skipped rather than added.
        if (place != null && place.getCategoriesCount() > 0) {
            for (int i = 0; i < place.getCategoriesCount(); i++) {
                Category cate = place.getCategory(i);
                if (cate != null) {
                    codes.add(cate.getCode());
                }
            }

        }

        return codes;

    }

    /**
     * @return the city
     */
    public String getCity() {
        // Reads the place field directly, so unlike getLocation's callers it never triggers
        // creation of a place; returns "" when place or location is missing.
        return (place != null && place.getLocation() != null) ? place.getLocation().getCity() : "";
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    public String getFormattedDistance(LTKContext ltkContext,
        LocationProvider locationProvider, Context context) {
        // The raw distance comes from this card's location and the provider, then is formatted
        // with the unit system from ltkContext.
        return DistanceUtils.getFormatDistance(context, DistanceUtils
            .getDistance(this, ltkContext, locationProvider), ltkContext
            .getMeasurement());
    }

    public Fuel getFuel() {
        return fuel;
    }

    public String getID() {
        String id = "";
        // Empty string when there is no extended place data; getPoi itself never yields null.
        if (getPoi() != null && getPoi().getExtendedPlaceData() != null) {
            id = getPoi().getExtendedPlaceData().getID();
        }

        return id;
    }

    /**
     * @return the imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getInputSource() {
        return inputSource;
    }

    public InvocationContext getInvocationContext() {
        return invocationContext;
    }

    /**
     * @return the location
     */
    public MapLocation getLocation() {
        return (place == null) ? null : place.getLocation();
    }

    /**
     * @return the name
     */
    public String getName() {
        return !StringUtils.isEmpty(name) ? name
            : ((place != null) ? place.getName() : "");
    }

    /**
     * @return the orderNumber
     */
    public int getOrderNumber() {
        return orderNumber;
    }

    /**
     * @return the {@link Place}
     */
    public Place getPlace() {

        // Lazily creates a Place named after the card, so this method never returns null.
        if (place == null) {
            place = new Place();
            place.setName(name);
        }
        // On every call the card's current image URL, thumbnail URL and address are written into
        // the place details under the KEY_ constants, so the place reflects setter changes made
        // after setPlace.
        place.addPlaceDetail(new Pair(KEY_IMAGE_URL, getImageUrl()));
        place.addPlaceDetail(new Pair(KEY_THUMB_IMAGE_URL, getThumbImageUrl()));
        place.addPlaceDetail(new Pair(KEY_ADDRESS, getAddress()));

        return place;
    }

    public Event[] getPlaceEvents() {

        Event[] events;
        // Events are copied from the place only on the first call; events added to the place
        // afterwards are not seen until placeEvents is reset, which no shown code does.
        if (placeEvents != null) {
            events = placeEvents;
        } else {
            Place place = getPlace();
            events = new Event[place.getEventsCount()];
            for (int i = 0; i < place.getEventsCount(); i++) {
                events[i] = place.getEvent(i);
            }
            placeEvents = events;
        }

        return events;
    }

    /**
     * @return the poi
     */
    public POI getPoi() {
        // Builds a POI around getPlace with 0.0 as its second argument, so after this call poi is
        // non-null and isUnMappable reads from it.
        if (poi == null) {
            if (getPlace() != null) {
                poi = new POI(getPlace(), 0.0);
            }
        }
        return poi;
    }

    public int getRedeembleCouponCount(LTKContext context) {

        int reedemble = 0;

        // hasVendorEntertainment checks the feature flag and the POI's offers; the count below
        // walks the offers of the vendorEntertainment field instead.
        if (hasVendorEntertainment(context)) {

            VendorEntertainment ent = getVendorEntertainment();

            List couponOffers = ent.getCouponOffers();

            for (int i = 0; i < couponOffers.size(); i++) {
                CouponOffer couponOffer = (CouponOffer) couponOffers.get(i);

                // Only offers whose redeemable value equals exactly 1 are counted; for offers with
                // values 1, 0 and 1 the result is 2.
                if (couponOffer.getRedeemable().longValue() == 1) {
                    reedemble++;
                }

            }

        }

        return reedemble;
    }

    public List getRelatedSearches() {
        return relatedSearches;
    }

    public String getScreenID() {
        return screenID;
    }

    public String getTheaterID() {
        return theaterID;
    }

    /**
     * @return the thumbImageUrl
     */
    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    /**
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * @return the vendorContents
     */
    public List getVendorContents() {
        return vendorContents;
    }

    public VendorEntertainment getVendorEntertainment() {
        return vendorEntertainment;
    }

    public VendorTripAdvisor getVendorTripAdvisor() {
        return vendorTripAdvisor;
    }

    public boolean hasRedeembleEntertainment(LTKContext context) {
        // True when at least one coupon offer is redeemable, which also needs the entertainment
        // feature to be supported for this context.
        return getRedeembleCouponCount(context) > 0;
    }

    public boolean hasVendorEntertainment(LTKContext context) {
        // A null context returns false before the feature manager is consulted; otherwise the
        // feature must be supported and the POI's entertainment must have at least one coupon
        // offer.
        return ((context != null) && (FeatureManager.getFeatureManager(context)
            .isSupported(FeatureManager.FeatureCode.FEATURE_CODE_ENT_DISPLAY))
            && (getPoi().getVendorEntertainment() != null) && !getPoi()
            .getVendorEntertainment().getCouponOffers().isEmpty());
    }

    public boolean hasVendorTripAdvisor() {
        // Calls getPoi, which creates a POI when none is set.
        return ((getPoi().getVendorTripAdvisor() != null) && !getPoi()
            .getVendorTripAdvisor().getContents().isEmpty());
    }

    public boolean isBookmarked() {
        // Uses the place field directly, so a card whose place was never set or created reports
        // false.
        return (place == null) ? false : PlaceUtil.isFavoritePlace(place);
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isTheater() {
        Place place = getPlace();
        if (place != null && place.getCategoriesCount() > 0) {
            for (int i = 0; i < place.getCategoriesCount(); i++) {
                Category cate = place.getCategory(i);
                // Returns true at the first category whose code equals "ABE"; null categories are
                // skipped.
                if (cate != null && "ABE".equals(cate.getCode())) {
                    return true;
                }
            }

        }
        return false;
    }

    public boolean isUnMappable() {
        // Reads the poi field without creating one, so a card with no POI yet is reported as
        // mappable.
        return (poi != null) ? poi.isUnMappable() : false;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param imageUrl the imageUrl to set
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInputSource(String inputSource) {
        this.inputSource = inputSource;
    }

    public void setInvocationContext(InvocationContext invocationContext) {
        this.invocationContext = invocationContext;
    }

    /**
     * @param liked the liked to set
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        // The name is also pushed into an existing place so getPlace and getName stay consistent.
        this.name = name;
        if (place != null) {
            place.setName(name);
        }
    }

    /**
     * @param orderNumber the orderNumber to set
     */
    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * @param place the Place to set
     */
    public void setPlace(Place place) {

        // A null place is ignored and the current state is kept.
        if (place != null) {
            this.place = place;

            // Favorite places carry their own order number, which replaces any earlier
            // setOrderNumber value.
            if (place instanceof FavoritePlace) {
                orderNumber = ((FavoritePlace) place).getOrderNumber();
            }

            this.name = place.getName();

            // The address is only replaced when the place has a location; otherwise the previous
            // address remains.
            if (place.getLocation() != null) {
                address = LocationUtils.formatLocation(place.getLocation(),
                    false);
            }

            // Image URLs are only replaced when the place has a stored detail for the key, so null
            // details keep earlier values.
            String value = this.getString(KEY_IMAGE_URL);
            this.imageUrl = (value == null) ? this.imageUrl : value;

            value = this.getString(KEY_THUMB_IMAGE_URL);
            this.thumbImageUrl = (value == null) ? this.thumbImageUrl : value;

            theaterID = this.getString(KEY_THEATER_ID);

        }
    }

    /**
     * @param poi the poi to set
     */
    public void setPoi(POI poi) {
        // A null POI is ignored and the card keeps its previous state.
        if (poi != null) {
            this.poi = poi;

            if (poi instanceof FuelPOI) {
                fuel = new Fuel((FuelPOI) poi);
            }
            // The POI's search filter is copied onto its place before setPlace stores that place.
            Place place = poi.getPlace();
            place.setSearchFilter(poi.getSearchFilter());

            setPlace(place);
            // These assignments come after setPlace, so the POI's image URLs and address override
            // whatever setPlace read from the place details.
            this.imageUrl = poi.getImageUrl();
            this.thumbImageUrl = poi.getThumbnailImageUrl();

            address = LocationUtils.formatLocation(poi.getPlace().getLocation());

            setVendorContents(poi.getVendorContents());
            setVendorEntertainment(poi.getVendorEntertainment());
            setVendorTripAdvisor(poi.getVendorTripAdvisor());
        }

    }

    /**
     * Sets the related searches list
     */
    public void setRelatedSearches(List relatedSearches) {
        this.relatedSearches = relatedSearches;
    }

    public void setScreenID(String screenID) {
        this.screenID = screenID;
    }

    /**
     * @param thumbImageUrl the thumbImageUrl to set
     */
    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    /**
     * @param time the time to set
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @param vendorContents the vendorContents to set
     */
    public void setVendorContents(List vendorContents) {
        this.vendorContents = vendorContents;
    }

    public void setVendorEntertainment(VendorEntertainment vendorEntertainment) {
        this.vendorEntertainment = vendorEntertainment;
    }

    public void setVendorTripAdvisor(VendorTripAdvisor vendorTripAdvisor) {
        this.vendorTripAdvisor = vendorTripAdvisor;
    }

    @Override
    public String toString() {
        return "Card [name=" + name + ", description=" + description + ", time="
            + time + ", imageUrl=" + imageUrl + ", thumbImageUrl="
            + thumbImageUrl + ", address=" + address + ", place=" + place
            + ", poi=" + poi + ", liked=" + liked + ", relatedSearches="
            + relatedSearches + ", fuel=" + fuel + ", orderNumber="
            + orderNumber + ", vendorContents=" + vendorContents + "]";
    }

    private String getString(String key) {
        // Returns an empty string when there is no place; setPlace stores the place before calling
        // this, so there the lookup always reaches the place details.
        return (place != null) ? place.getPlaceDetail(key) : EMPTY;
    }
}
