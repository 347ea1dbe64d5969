/*
 * Serializes a search entity's position into a position node. Its variant string names the
 * encoding, chosen from getEntityType, and the entity is cast to the class that goes with that
 * code.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.GeoLocation;
import com.jalnetec.nb.data.GeographicPosition;

import ltk.sdk.ExtendedListener;
import ltk.sdk.GpsCodec;
import ltk.sdk.GpsFix;
import ltk.sdk.SearchEntity;

public class PositionXmlBuilder {

	public static XmlNode buildPosition(SearchEntity entity) {
		XmlNode positionNode = new XmlNode("position");
		// Codes 1 to 4 map to the point, gps, network and geographic-position variants. Each cast
		// assumes the code matches the runtime class, and a mismatch throws ClassCastException.
		// Any other code returns a position node with no variant and no child.
		switch (entity.getEntityType()) {
		case 1:
			ExtendedListener point = (ExtendedListener)entity;
			ElementUtil.setString(positionNode, "variant", "point");
			XmlNode pointNode = new XmlNode("point");
			positionNode.addChild(pointNode);
			ElementUtil.setDouble(pointNode, "lat", point.getLatitude());
			ElementUtil.setDouble(pointNode, "lon", point.getLongitude());
			break;

		case 2:
			GpsFix gps = (GpsFix)entity;
			ElementUtil.setString(positionNode, "variant", "gps");
			// The GPS fix is encoded by GpsCodec as a whole instead of field by field here.
			positionNode.addChild(GpsCodec.toGpsValue(gps));
			break;

		case 3:
			GeoLocation geoloc = (GeoLocation)entity;
			ElementUtil.setString(positionNode, "variant", "network");
			XmlNode networkNode = new XmlNode("networklocation-position");
			ElementUtil.setDouble(networkNode, "lat", geoloc.getLatitude());
			ElementUtil.setDouble(networkNode, "lon", geoloc.getLongitude());
			ElementUtil.setFloat(networkNode, "accuracy", geoloc.getAccuracy());
			ElementUtil.setString(networkNode, "sourcetype", geoloc.getLabel());
			positionNode.addChild(networkNode);
			break;

		case 4:
			GeographicPosition routePosition = (GeographicPosition) entity;
			ElementUtil.setString(positionNode, "variant", "geographic-position");
			XmlNode geographicalNode = new XmlNode("geographic-position");
			ElementUtil.setDouble(geographicalNode, "lat", routePosition.getLatitude());
			ElementUtil.setDouble(geographicalNode, "lon", routePosition.getLongitude());
			ElementUtil.setFloat(geographicalNode, "accuracy", routePosition.getAccuracy());
			// Only this variant carries a time, and it is written unsigned through setUint.
			ElementUtil.setUint(geographicalNode, "time", routePosition.getTime());
			positionNode.addChild(geographicalNode);
			break;

		default:
			break;
		}
		return positionNode;
	}
}
