/*
 * Builds one map area from an XML element. The element name picks the area type, and the label and
 * priority come from child values. The "value" attribute bytes of the "polyline-pack" child are
 * decoded into a DataPolyLinePack. clear releases the pack's coordinate arrays and then the pack
 * itself.
 */
package com.jalnetec.nb.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class DataArea {
	/**
	 * Each named type is a distinct power of two, so each has its own bit; ALL is -1, which has
	 * every bit set.
	 */
	public static final int AREA_TYPE_ALL = -1;
    public static final int AREA_TYPE_NONE = 0;
    public static final int AREA_TYPE_BUILDING = 1;
    public static final int AREA_TYPE_INTERIOR = 2;
    public static final int AREA_TYPE_WATER = 4;
    public static final int AREA_TYPE_CAMPUS = 8;
    public static final int AREA_TYPE_PARKS = 16;
    public static final int AREA_TYPE_GEOPOLITICAL = 32;
	
	public int type;
	public String label;
	public int priority;
	public DataPolyLinePack polylinePack;
	
	public DataArea(XmlNode xe) {
		// process area type
		String name = xe.getName();
		
		// Any element name not listed here, including a misspelled one, gives AREA_TYPE_NONE
		// rather than an error.
		if(name.equals("area-building")) type = AREA_TYPE_BUILDING;
		else if(name.equals("area-interior")) type = AREA_TYPE_INTERIOR;
		else if(name.equals("area-water")) type = AREA_TYPE_WATER;
		else if(name.equals("area-campus")) type = AREA_TYPE_CAMPUS;
		else if(name.equals("area-parks")) type = AREA_TYPE_PARKS;
		else if(name.equals("area-geopolitical")) type = AREA_TYPE_GEOPOLITICAL;
		else type = AREA_TYPE_NONE;
		   
		// process label
		label = ElementUtil.getString(xe, "label");
		// process priority
		priority = ElementUtil.getInt(xe, "priority");
		// process polyline pack
		XmlNode xePolylinePack = ElementUtil.getChild(xe, "polyline-pack");
		byte[] polylinePackValue = xePolylinePack.getAttribute("value");
		polylinePack = new DataPolyLinePack(polylinePackValue);
	}
	
	/**
	 * After this the pack reference is null, so a second call throws NullPointerException.
	 */
	public void clear() {
		polylinePack.px = null;
		polylinePack.py = null;
		polylinePack = null;
	}
}
