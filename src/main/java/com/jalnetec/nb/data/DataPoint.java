/*
 * Holds a latitude/longitude pair and converts it to and from a "point" XML element with "lat" and
 * "lon" values. The no-argument constructor marks both coordinates INVALID until real values are
 * set.
 */
package com.jalnetec.nb.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.pal.gps.Point;


public class DataPoint {
	public static final double INVALID = -999;
	public static final String LAT = "lat";
	public static final String	LON = "lon";

	public double latitude; 
	public double longitude;
	
	
	public DataPoint() {
		latitude = INVALID;
		longitude = INVALID;
	}
	
	public DataPoint(double latitude, double longitude){
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	public DataPoint(DataPoint fromPoint) {
		this.latitude = fromPoint.latitude;
		this.longitude = fromPoint.longitude;
	}
	
	public DataPoint(XmlNode xe) {
		latitude = ElementUtil.getDouble(xe, LAT);
		longitude = ElementUtil.getDouble(xe, LON);
	}
	
	/**
	 * Builds the same element shape as toTPS, but from a Point instead of a DataPoint.
	 */
	public static XmlNode createTPS(Point point) {
		XmlNode element = new XmlNode("point");
		
		// set attributes
		ElementUtil.setDouble(element, LAT, point.getLatitude());
		ElementUtil.setDouble(element, LON, point.getLongitude());
		
		return element;
	}
	
	/**
	 * Overwrites this point in place and returns it, whereas the copy constructor creates a new
	 * object.
	 */
	public DataPoint copy(DataPoint fromPoint) {
		this.latitude = fromPoint.latitude;
		this.longitude = fromPoint.longitude;
		return this;
	}
	
	/**
	 * Compares exact double values; it overloads rather than overrides equals(Object), so it is
	 * picked only when the argument's static type is DataPoint.
	 */
	public boolean equals(DataPoint that) {
		return this.latitude == that.latitude &&
		this.longitude == that.longitude;
	}
		
	public XmlNode toTPS() {
		XmlNode e = new XmlNode("point");
		
		// attributes
		ElementUtil.setDouble(e, "lat", latitude);
		ElementUtil.setDouble(e, "lon", longitude);
		
		return e;
	}
}
