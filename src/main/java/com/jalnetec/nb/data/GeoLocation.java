package com.jalnetec.nb.data;

import ltk.sdk.SearchEntity;

/**
 * The class represents a labelled geographic location with an accuracy.
 */
public class GeoLocation implements SearchEntity 
{

    /**
     * variable for the latitude of the location
     */
    private double m_lat;

    /**
     * variable for the longitude of the location
     */
    private double m_long;

    /**
     * variable for the label of the location
     */
    private String m_label;
    
    /**
     * Variable for the accuracy of the location
     */
    private int m_accuracy;

    /**
     * GeoLocation constructor
     * @param l - label of the geolocation
     * @param lat - latitude of the geolocation
     * @param lon - longitude of the geolocation
     * @param a - accuracy of the geolocation
     */
    public GeoLocation(String l, double lat, double lon, int a) {
        // Every field is set only here and no setter exists, so a GeoLocation never changes after
        // construction. The label comes first in the parameters, ahead of latitude and longitude.
        m_lat = lat;
        m_long = lon;
        m_label = l;
        m_accuracy = a;
    }

    /**
     * Get the label of the geolocation
     * @return - the label
     */
    public String getLabel() {
        return m_label;
    }

    /**
     * Get the accuracy of the geolocation
     * @return - accuracy
     */
    public int getAccuracy() {
        return m_accuracy;
    }
    
    /**
     * Get the latitude of the geolocation
     * @return - latitude
     */
	@Override
	public double getLatitude() {		
		return m_lat;
	}

	/**
     * Get the longitude of the geolocation
     * @return - longitude
     */
	@Override
	public double getLongitude() {
		return m_long;
	}

	/**
     * Get the entity type of the geolocation
     * @return the entity type
     */
	@Override
	public short getEntityType() {
		// This value is constant for every instance and does not depend on the fields.
		return 3;
	}
	
}
