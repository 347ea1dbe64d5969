/*
 * Converts between a location XML element and a NavLocation. The XML constructor parses the
 * address, point, name and an optional bounding box into fields. toLocation then turns these into
 * a NavLocation whose type depends on which address fields are filled. The NavLocation constructor
 * instead keeps a location only for toXmlNode, which passes it to buildLocation. parseLocationInfo
 * wraps the converted location together with an accuracy, an incomplete flag and extapp content.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.BoundingBox2;
import com.jalnetec.nb.data.CompactAddressList;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.PointData;
import com.jalnetec.nb.data.LocationInfo;
import com.jalnetec.nb.data.ExtendedAddress;

import java.util.Enumeration;

public class LocationData {
	public LocationData(XmlNode locationXML) {
		address = new AddressData(ElementUtil.getChild(locationXML, "address"));
		point = new PointData(ElementUtil.getChild(locationXML, "point"));
		name = ElementUtil.getString(locationXML, "name", null);
		// box stays null when there is no box child, and toLocation passes that null on to
		// setMetadata.
		if (ElementUtil.hasChild(locationXML, "box")) {
			this.box = new BoundingBox2(ElementUtil.getChild(locationXML, "box"));
		}
	}

	private BoundingBox2 box;

	public AddressData address;

	public PointData point;

	public String name;

	private NavLocation location;

	public LocationData(NavLocation location) {
		this.location = location;
	}

	/**
	 * Needs an object built by the XML constructor, since it reads the address and point fields
	 * that the NavLocation constructor leaves unset.
	 */
	public NavLocation toLocation() {
		NavLocation retval = new NavLocation();
		// 1: address, 2: intersection, 3: airport
		retval.setType(NavLocation.ADDRESS);

		// A cross street takes priority over an airport, so an address with both non-empty becomes
		// INTERSECTION. With neither, the type stays ADDRESS.
		if (address.crossStreet != null && address.crossStreet.length() > 0)
			retval.setType(NavLocation.INTERSECTION);
		else if (address.airport != null && address.airport.length() > 0)
			retval.setType(NavLocation.AIRPORT);

		retval.setAreaName(name);
		retval.setAddress(address.address);
		retval.setStreet(address.street);
		retval.setCrossStreet(address.crossStreet);
		retval.setCity(address.city);
		retval.setCounty(address.county);
		retval.setState(address.state);
		retval.setPostal(address.postal);
		retval.setCountry(address.country);
		retval.setAirport(address.airport);
		// Compact and extended address lines are attached only when there are some; otherwise the
		// components keep their defaults.
		if (address.compactAddressLines.size() > 0)
			retval.getComponents().setExtendedInfo(new CompactAddressList(address.compactAddressInfo,
					address.compactAddressLines));

		if (address.extendedAddressLines.size() > 0)
			retval.getComponents().setCoordinates(new ExtendedAddress(address.extendedAddressLines));

		retval.updateLatLon(point.lat, point.lon);
		retval.setMetadata(box);
		return retval;
	}

	/**
	 * A missing location child gives a LocationInfo with a null location. The incomplete flag is
	 * true only when an incomplete child exists.
	 */
	public static LocationInfo parseLocationInfo(XmlNode locationInfo) {
		NavLocation interpretedLocation = null;
		XmlNode locationNode = ElementUtil.getChild(locationInfo, "location");
		if (locationNode != null) {
			LocationData locationData = new LocationData(locationNode);
			if (locationData != null) {
				interpretedLocation = locationData.toLocation();
			}
		}
		boolean incomplete = ElementUtil.hasChild(locationInfo, "incomplete");
		byte accuracy = LocationInfo.DEFAULT_ACCURACY;
		if (locationInfo.hasAttribute("accuracy")) {
			// The value is narrowed to a byte, so values above 127 wrap; 200 becomes -56. Without
			// the attribute, DEFAULT_ACCURACY is used.
			accuracy = (byte) ElementUtil.getInt(locationInfo, "accuracy");
		}
		LocationInfo result = new LocationInfo(
				interpretedLocation, accuracy,
				incomplete);

		// Each extapp-content child is parsed as a pair group and appended in document order.
		for (Enumeration enumeration = locationInfo.getChildren("extapp-content"); enumeration
				.hasMoreElements();) {
			XmlNode entry = (XmlNode) enumeration.nextElement();
			result.addExtAppContent(SearchDataCodec.parsePairGroup(entry));
		}
		return result;
	}

	/**
	 * Writes the area name plus address and point children derived from the NavLocation. These are
	 * the parts the XML constructor reads.
	 */
	public static XmlNode buildLocation(NavLocation location) {
		XmlNode node = new XmlNode("location");
		ElementUtil.setString(node, "name", location.getAreaName());
		AddressData addressData = new AddressData(location);
		node.addChild(addressData.toXmlNode());
		PointData pointData = new PointData(location.getLatitude(), location
				.getLongitude());
		node.addChild(pointData.toNode());
		return node;
	}

	public XmlNode toXmlNode() {
		return buildLocation(location);
	}
}
