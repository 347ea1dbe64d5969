package com.jalnetec.nb.search;

import com.jalnetec.nb.data.FormattedTextList;
import com.jalnetec.nb.data.Pair;

import java.util.Vector;

/**
 * This interface represents detail information about a point of interest
 * (POI).<br>
 * A PoiDetails object contains POI detail information in the form of Pair
 * objects. Each of the pairs describes an aspect of the POI, such as name,
 * phone number, business hours, etc.
 */
public interface PoiDetails
{

    /**
     * Key for the "ad-name" detail.
     */
    public static final String KEY_AD_NAME = "ad-name";

    /**
     * Key for the "age" detail.
     */
    public static final String KEY_AGE = "age";
    /**
     * Key for the "alcohol" detail.
     */
    public static final String KEY_ALCOHOL = "alcohol";
    /**
     * Key for the "amenities" detail.
     */
    public static final String KEY_AMENITIES = "amenities";
    /**
     * Key for the "atmosphere" detail.
     */
    public static final String KEY_ATMOSPHERE = "atmosphere";
    /**
     * Key for the "attribution" detail.
     */
    public static final String KEY_ATTRIBUTION = "attribution";
    
    /**
     * Same string as the "category" key that SearchFilter uses for category filters.
     */
    public static final String KEY_CATEGORY = "category";
    /**
     * Key for the "cuisine" detail.
     */
    public static final String KEY_CUISINE = "cuisine";

    /**
     * Key for the "cuisines" detail.
     */
    public static final String KEY_CUISINES = "cuisines";

    /**
     * Key for the "default-user-action" detail.
     * @see #ACTION_MAP
     * @see #ACTION_LANDING_PAGE
     * @see #ACTION_PHONE_CALL
     * @see #ACTION_ROUTE
     * @see #ACTION_WEBURL
     */
    public static final String KEY_DEFAULT_USER_ACTION = "default-user-action";

    /**
     * Key for the "description" detail.
     */
    public static final String KEY_DESCRIPTION = "description";

    /**
     * Key for the "dress-code" detail.
     */
	
    public static final String KEY_DRESS_CODE = "dress-code";
    
    /**
     * Key for the "fax" detail.
     */
    public static final String KEY_FAX = "fax";
    
    /**
     * Key for the "feature" detail.
     */
    public static final String KEY_FEATURE = "feature";
    /**
     * Separate from KEY_FEATURE: "features" and "feature" are distinct keys, and a lookup with one
     * never finds entries stored under the other.
     */
    public static final String KEY_FEATURES = "features";
    
    /**
     * Key for the "handicap accessible" detail.
     */
    public static final String KEY_HANDICAP_ACCESSIBLE = "handicap accessible";

    /**
     * Key for the hotel class detail.
     */
    public static final String KEY_HOTEL_CLASS = "hotel-class";

    /**
     * Key for the hotel rate detail.
     */
    public static final String KEY_HOTEL_RATE = "hotel-rate";
    
    /**
     * Key for the "hours of operation" detail.
     */
    public static final String KEY_HOURS_OF_OPERATION = "hours-of-operation";
    
    /**
     * Key for the "kidscore" detail, written as one word with no hyphen.
     */
    public static final String KEY_KIDSCORE = "kidscore";
    
    /**
     * Key for the "main-text" detail.
     */
    public static final String KEY_MAIN_TEXT = "main-text";

    /**
     * Key for the "poi name" detail.
     */
    public static final String KEY_NAME = "name";
    
    /**
     * Key for the "neighborhoods" detail.
     */
    public static final String KEY_NEIGHBORHOODS = "neighborhoods";

    /**
     * Key for the "offer-description" detail.
     */
    public static final String KEY_OFFER_DESCRIPTION = "offer-description";

    /**
     * Key for the "Offer expiration date"
     */
    public static final String KEY_OFFER_EXPIRATION_TIME = "offer-expiration-date";

    /**
     * Key for the "offer-name" detail.
     */
    public static final String KEY_OFFER_NAME = "offer-name";

    /**
     * Key for the "offer-text" detail.
     */
    public static final String KEY_OFFER_TEXT = "offer-text";

    /**
     * Key for the "offer-url" detail.
     */
    public static final String KEY_OFFER_URL = "offer-url";

    /**
     * Key for the "parking" detail.
     */
    public static final String KEY_PARKING = "parking";
    
    /**
     * Uses spaces rather than hyphens. It differs from KEY_PAYMENT_ACCEPTED only by the plural,
     * and both differ from KEY_PAYMENT_METHOD.
     */
    public static final String KEY_PAYMENTS_ACCEPTED = "payments accepted";
    
    /**
     * Singular form of KEY_PAYMENTS_ACCEPTED; the two strings match different entries.
     */
    public static final String KEY_PAYMENT_ACCEPTED = "payment accepted";
    
    /**
     * Key for the "payment method" detail.
     */
    public static final String KEY_PAYMENT_METHOD = "payment-method";
    
    /**
     * Key for the "d-phone" detail.
     */
    public static final String KEY_PHONE = "d-phone";
    
    /**
     * Key for the "photo url" detail.
     */
    public static final String KEY_PHOTO_URL = "photo-url";
    
    /**
     * Key for the "price" detail; KEY_PRICES is a separate key.
     */
    public static final String KEY_PRICE = "price";
    
    /**
     * Plural counterpart of KEY_PRICE, matched as its own key.
     */
    public static final String KEY_PRICES = "prices";
    
    /**
     * Key for the "rating" detail.
     */
    public static final String KEY_RATING = "rating";

    /**
     * Key for the "reservations" detail.
     */
    
    public static final String KEY_RESERVATIONS = "reservations";
    
    /**
     * Key for the "number of user reviews" detail.
     */
    public static final String KEY_REVIEW_COUNT = "review-count";
    
    /**
     * Contains a space, like KEY_HANDICAP_ACCESSIBLE, so lookups must include the space exactly.
     */
    public static final String KEY_ROOM_INFORMATION = "room information";
    
    /**
     * Key for the "services" detail.
     */
    public static final String KEY_SERVICES = "services";
    
    /**
     * Key for the "shuttle-service" detail.
     */
    public static final String KEY_SHUTTLE_SERVICE = "shuttle-service";
    
    /**
     * Key for the "site-name" detail.
     */
    public static final String KEY_SITE_NAME = "site-name";
    
    /**
     * Key for the "site-url" detail.
     */
    public static final String KEY_SITE_URL = "site-url";
    
    /**
     * Key for the "smoking" detail.
     */
    public static final String KEY_SMOKING = "smoking";
    
    /**
     * Key for the "special-features" detail.
     */
    public static final String KEY_SPECIAL_FEATURES = "special-features";
    
    /**
     * Key for the "thumbnail-photo-url" detail.
     */
    public static final String KEY_THUMBNAIL_PHOTO_URL = "thumbnail-photo-url";
    
    /**
     * Key for the "tips" detail.
     */
    public static final String KEY_TIPS = "tips";
    
    /**
     * Key for the "wifi" detail, all lower case with no hyphen.
     */
    public static final String KEY_WIFI = "wifi";

    /**
     * Default user action: Show the map.
     * @see #KEY_DEFAULT_USER_ACTION
     * @see #ACTION_LANDING_PAGE
     * @see #ACTION_PHONE_CALL
     * @see #ACTION_ROUTE
     * @see #ACTION_WEBURL
     * 
     */
    public static final String ACTION_MAP = "MAP";
    
    /**
     * Default user action: Load a landing page.
     * @see #KEY_DEFAULT_USER_ACTION
     * @see #ACTION_MAP
     * @see #ACTION_PHONE_CALL
     * @see #ACTION_ROUTE
     * @see #ACTION_WEBURL    
     */
    public static final String ACTION_LANDING_PAGE = "LANDING_PAGE";

    /**
     * Default user action: Call this POI.
     * @see #KEY_DEFAULT_USER_ACTION
     * @see #ACTION_MAP
     * @see #ACTION_LANDING_PAGE
     * @see #ACTION_ROUTE
     * @see #ACTION_WEBURL        
     */
    public static final String ACTION_PHONE_CALL = "PHONE_CALL";

    /**
     * Default user action: Route to this POI.
     * @see #KEY_DEFAULT_USER_ACTION
     * @see #ACTION_MAP
     * @see #ACTION_LANDING_PAGE
     * @see #ACTION_PHONE_CALL
     * @see #ACTION_WEBURL   
     */
    public static final String ACTION_ROUTE = "ROUTE";

    /**
     * Default user action: Load the URL associated with this POI.
     * @see #KEY_DEFAULT_USER_ACTION
     * @see #ACTION_MAP
     * @see #ACTION_LANDING_PAGE
     * @see #ACTION_PHONE_CALL
     * @see #ACTION_ROUTE   
     */
    public static final String ACTION_WEBURL = "WEBURL";

    
    /**
     * Retrieves a Pair object (a key-value pair object) from the PoiDetails object.
     * @param index The index of the Pair object to retrieve
     * @return The Pair object.
     */
    public Pair getDataPair(int index);

    /**
     * Retrieves the total number of Pair objects in the PoiDetails.
     * @return The number of data pair objects.
     */
    public int getDataPairCount();
    
    /**
     * Retrieves the value of a POI detail entry from the PoiDetails object.
     * @param key The key that corresponds to the detail entry.
     * @return The value of the detail entry.
     */
    public String getDataValue(String key);

    /**
     * Retrieves the identifier (the ID) for the POI.
     * @return The POI ID.
     */
    public String getID();

    /**
     * @return The premium icon data.
     */
    public byte[] getPremiumIcon();
    
    /**
     * Retrieves all POI detail values for a detail entry.
     * @param key The key used to retrieve the detail entries.
     * @return Vector of detail values.
     * @see #getDataValue(String)
     */
    public Vector getValues(String key);

    /**
     * The tagline that is associated with a premium POI.
     * @return The tagline.
     */
    public String getTagline();
    /**
     * Checks the POI for a rating value.
     * @return true if the POI has a rating value, false otherwise.
     */
    public boolean hasRating();

    /**
     * Retrieves the primary extra that is associated with the POI.
     * @return The extra information.
     */
    public ExtraInfo getPrimaryExtra();
    
    /**
     * @return If the POI is enhanced
     */
    
    public boolean isEnhancedPOI();
    /**
     * @return If the POI is premium
     */
    public boolean isPremiumPOI();    
    
    /**
     * Checks the POI for an address location.
     * @return true if the POI has an address location, false otherwise.
     */
    public boolean hasLocation();
    
    /**
     * Retrieves the address location for the point of interest.
     * @return The address location of the POI.
     */
    public FormattedTextList getPoiAddress();
    
    /**
     * Retrieves the rating of the POI.
     * @return The rating value.
     */
    public Float getRatingValue(); 
    
    /**
     * @return The number of reviews for this POI.
     */
    public Integer getReviewCount();

    /**
     * Retrieves the secondary extra that is associated with the POI.
     * @return The extra information.
     */
    public ExtraInfo getSecondaryExtra();
}
