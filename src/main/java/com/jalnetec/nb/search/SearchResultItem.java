package com.jalnetec.nb.search;

import java.util.ArrayList;
import java.util.Vector;

/**
 * A SearchResultItem object is a list of information about an item in a search results list.
 */
public interface SearchResultItem {

    
    /**
     * These hold the same strings as the PoiDetails constants with the same names.
     */
    public static final String KEY_ATMOSPHERE = "atmosphere";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_FEATURES = "features";
	public static final String KEY_PAYMENT_METHOD = "payment-method";
	public static final String KEY_PHOTO_URL = "photo-url";
    
    /**
     * Not among the getAttribute keys. Its value is singular, unlike PoiDetails.KEY_RESERVATIONS.
     */
    public static final String RESERVATION_TYPE = "reservation";
    
    /**
     * Returns the value of an attribute for a search result element.
     * @param key The name (or key) of the attribute.
     * @return The value of the attribute.
     * @see #KEY_ATMOSPHERE
     * @see #KEY_DESCRIPTION
     * @see #KEY_FEATURES
     * @see #KEY_PAYMENT_METHOD
     * @see #KEY_PHOTO_URL
     */
    public String getAttribute(String key);

    /**
     * Returns a list of ratings for a search result element.
     * 
     * @return The ratings list.
     */
    public Vector getRatingList();

    /** 
     * Returns a list of feature values for the result element. 
     * @return The feature list.
     */
    public ArrayList getFeatureList();

	/**
	 * @return The count
	 */
    public int getCount();
    
    /**
     * @return The total
     */
	public int getTotal();

    /** 
     * Returns the ID of the point of interest.
     * 
     * @return The ID of the POI.
     */
    public String getID();


}
