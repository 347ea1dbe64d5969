package com.jalnetec.nb.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


import ltk.sdk.ExtendedListener;

/**
 * The PointData is used to represent one point.
 * User can construct a PointData using latitude and longitude or will be
 * created from a Node and will use the information with in the Node
 */
public class PointData {
	/**
	 * Sentinel for an unset coordinate. The no-argument constructor leaves both fields at this
	 * value.
	 */
	public static final double INVALID = -999;
	public static final String LAT_KEY = "lat";
	public static final String LON_KEY = "lon";

	public double lat = INVALID;
	public double lon = INVALID;

	/*
	 * Do not use this constructor as this is not valid location to use
	 */
	public PointData() {
	}

	public PointData(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
	}
	
	public PointData(PointData pt) {
		this.lat = pt.lat;
		this.lon = pt.lon;
	}

	public XmlNode toNode() {
		XmlNode result = new XmlNode("point");

		ElementUtil.setDouble(result, LAT_KEY, lat);
		ElementUtil.setDouble(result, LON_KEY, lon);
		return result;
	}

	public PointData(XmlNode pt) {
		// Creates a PointData from a Node
		lat = ElementUtil.getDouble(pt, LAT_KEY);
		lon = ElementUtil.getDouble(pt, LON_KEY);
	}
	
	/** A null node gives a null point. */
	public static PointData fromXml(XmlNode pt) {
		return pt == null ? null : new PointData(pt);
	}

	/** The same point element as toNode, as text. */
	public String toXmlString() {
		return "<point " + LAT_KEY + "=\"" + lat + "\" " + LON_KEY + "=\"" + lon + "\"></point>";
	}

	public static XmlNode buildPointNode(ExtendedListener spot) {
		XmlNode pt = new XmlNode("point");
		ElementUtil.setDouble(pt, LAT_KEY, spot.getLatitude());
		ElementUtil.setDouble(pt, LON_KEY, spot.getLongitude());
		return pt;
	}

	public boolean equalsPoint(PointData pt) {
		// Exact double comparison, with no tolerance.
		return (lat == pt.lat && lon == pt.lon);
	}

	public PointData copyFrom(PointData pt) {
		lat = pt.lat;
		lon = pt.lon;
		return this;
	}
	
	@Override
	public int hashCode() {
	  return (int) (lat+lon) + 25;
	}
	
}
