/*
 * Attaches the places from a response to the route maneuver each one lies on. The constructor
 * stores the guidance data and its route response and then parses at once, so both fields must be
 * set before parsePlaces runs. Each parsed place is marked fresh when the response age is 0,
 * logged when debugging is on, and matched against the maneuvers in index order.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.RoutePoint;
import com.jalnetec.nb.data.Polyline;
import com.jalnetec.nb.navigation.internal.GuidanceData;
import com.jalnetec.nb.navigation.internal.RouteResponse;
import com.jalnetec.nb.navigation.internal.TrafficManeuver;

import java.util.Enumeration;

import ltk.sdk.Config3;
import ltk.sdk.DebugUtil;
import ltk.sdk.TileProjection;
import ltk.sdk.Maneuver;

public class RoutePlaceMatcher {

	public RoutePlaceMatcher(XmlNode response, GuidanceData route) {
		this.route = route;
		routeData = (RouteResponse) route.getRouteData();
		parsePlaces(response);
	}

	public void parsePlaces(XmlNode response) {
		if (response != null) {
			boolean isFresh = false;
			if (response.hasAttribute("age")) {
				// Without an age attribute, places are treated as not fresh.
				isFresh = (ElementUtil.getInt(response, "age") == 0);
			}
			Enumeration places = response.getChildren("place");
			if (places != null) {
				while (places.hasMoreElements()) {
					RoutePoint place = PlaceParser.parseRoutePoint((XmlNode) places.nextElement());
					place.setFresh(isFresh);
					if (Config3.debug)
                        DebugUtil.log(place);
					matchPlace(place);
				}
			}
		}
	}

	/**
	 * The first maneuver within tolerance wins, so a place near two maneuvers is attached only to
	 * the lower index. Route distance is the maneuver's start distance plus the offset inside it;
	 * a start of 1200 and an offset of 85 give 1285.
	 */
	private void matchPlace(RoutePoint place) {
		int size = routeData.getManeuverCount();
		for (int i = 0; i < size; i++) {
			Maneuver maneuver = routeData.getManeuver(i);
			if (maneuver != null) {
				double dist = computeDistanceAlongRoute(maneuver, place);
				if (dist != -1) {
					place.setRouteDistance(maneuver.getStartDistance() + dist);
					place.setManeuverDistance(dist);
					place.setManeuverIndex(i);
					((TrafficManeuver) maneuver).addAlert(place);
					break;
				}
			}
		}
		// a place that matches no maneuver is not added
	}

	//
	// Returns the distance from the start of the maneuver to the place,
	// or -1 if the place is not on the maneuver
	//
	private double computeDistanceAlongRoute(Maneuver maneuver, RoutePoint place) {
		// These one-element arrays serve as output parameters for getSegment.
		double[] distance = new double[1];
		double[] x = new double[1];
		double[] y = new double[1];
		double lat = place.getPosition().getLatitude();
		double lon = place.getPosition().getLongitude();
		// A whole-polyline proximity test comes first. Segments are then walked in order, adding
		// each full segment length until the first segment near the place. To that sum is added
		// the distance from the point getSegment returns in x and y to the place. With segments of
		// 100 and 50 and the place 20 from the third segment's point, the result is 170.
		if (maneuver.getPolyline().isNear(lat, lon, route.getRouteParameters().getTolerance())) {
			int pointsNum = maneuver.getPolyline().getPointCount();
			double manueverDist = 0.0;
			Polyline map1 = maneuver.getPolyline();
			for (int i = 0; i < pointsNum; i++) {
				if (map1.isNearSegment(i, lat, lon, route.getRouteParameters().getTolerance())) {
					maneuver.getPolyline().getSegment(i, x, y, distance, null);
					manueverDist += TileProjection.distance(x[0], y[0], lat, lon, null);
					return manueverDist;
                } else {
                    maneuver.getPolyline().getSegment(i, null, null, distance, null);
					manueverDist += distance[0];
				}
			}
		}
		return -1;
	}

	private GuidanceData route;
	private RouteResponse routeData;

}
