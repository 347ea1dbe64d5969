package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.StringAttribute;
import com.jalnetec.xml.util.DoubleAttribute;
import com.jalnetec.xml.util.FloatAttribute;
import com.jalnetec.xml.util.TimeAttribute;
import com.jalnetec.xml.XmlElement;
import com.jalnetec.nb.data.GeoLocation;
import com.jalnetec.nb.data.GeographicPosition;

import ltk.sdk.ExtendedListener;
import ltk.sdk.GpsCodec;
import ltk.sdk.GpsFix;
import ltk.sdk.SearchEntity;

public class PositionXmlBuilder {

	/**
	 * The entity type picks both the variant and the cast: 1 point, 2 gps, 3 network, 4
	 * geographic-position. The entity must be of the matching class or the cast throws
	 * ClassCastException. Any other type returns a bare position element with no variant
	 * attribute.
	 */
	public static XmlElement buildPosition(SearchEntity entity) {
		XmlElement positionNode = new XmlElement("position");
		switch (entity.getEntityType()) {
		case 1:
			ExtendedListener point = (ExtendedListener)entity;
			StringAttribute.set(positionNode, "variant", "point");
			XmlElement pointNode = new XmlElement("point");
			positionNode.addChild(pointNode);
			DoubleAttribute.set(pointNode, "lat", point.getLatitude());
			DoubleAttribute.set(pointNode, "lon", point.getLongitude());
			break;

		case 2:
			GpsFix gps = (GpsFix)entity;
			StringAttribute.set(positionNode, "variant", "gps");
			positionNode.addChild(GpsCodec.toGpsValue(gps));
			break;

		case 3:
			GeoLocation geoloc = (GeoLocation)entity;
			StringAttribute.set(positionNode, "variant", "network");
			// The network form adds accuracy, and stores the location's label as sourcetype.
			XmlElement networkNode = new XmlElement("networklocation-position");
			DoubleAttribute.set(networkNode, "lat", geoloc.getLatitude());
			DoubleAttribute.set(networkNode, "lon", geoloc.getLongitude());
			FloatAttribute.set(networkNode, "accuracy", geoloc.getAccuracy());
			StringAttribute.set(networkNode, "sourcetype", geoloc.getLabel());
			positionNode.addChild(networkNode);
			break;

		case 4:
			GeographicPosition routePosition = (GeographicPosition) entity;
			StringAttribute.set(positionNode, "variant", "geographic-position");
			XmlElement geographicalNode = new XmlElement("geographic-position");
			DoubleAttribute.set(geographicalNode, "lat", routePosition.getLatitude());
			DoubleAttribute.set(geographicalNode, "lon", routePosition.getLongitude());
			FloatAttribute.set(geographicalNode, "accuracy", routePosition.getAccuracy());
			// Unlike the network form, geographic-position also carries a time.
			TimeAttribute.set(geographicalNode, "time", routePosition.getTime());
			positionNode.addChild(geographicalNode);
			break;

		default:
			break;
		}
		return positionNode;
	}
}
