package com.jalnetec.nb.data;

import com.jalnetec.protocol.DataElement;
import com.jalnetec.protocol.DataNode;
import com.jalnetec.protocol.util.NodeUtil;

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

	public DataElement toNode() {
		DataElement result = new DataElement("point");

		NodeUtil.addDouble(result, LAT_KEY, lat);
		NodeUtil.addDouble(result, LON_KEY, lon);
		return result;
	}

	public PointData(DataNode pt) {
		// Creates a PointData from a Node
		lat = NodeUtil.getDouble(pt, LAT_KEY);
		lon = NodeUtil.getDouble(pt, LON_KEY);
	}
	
	public static DataElement buildPointNode(ExtendedListener spot) {
		DataElement pt = new DataElement("point");
		NodeUtil.addDouble(pt, LAT_KEY, spot.getLatitude());
		NodeUtil.addDouble(pt, LON_KEY, spot.getLongitude());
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
