/*
 * Applies a traffic reply to the route held by the guidance data, with all work done while the
 * object is constructed. Traffic-flow segments are sorted and folded into one segment, which is
 * passed to every maneuver. The provider's traffic state is then cleared, and each incident
 * element is handed to a RoutePlaceMatcher. Finally a not-ready reply is flagged, and the provider
 * accumulates traffic lengths. Callers read the flags and the value afterwards.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.navigation.internal.GuidanceData;
import com.jalnetec.nb.navigation.internal.RouteDataProvider;
import com.jalnetec.nb.navigation.internal.RouteResponse;
import com.jalnetec.nb.navigation.internal.TrafficManeuver;

import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.ElementComparator;
import ltk.sdk.HeapSorter;
import ltk.sdk.StringUtil2;

public class TrafficDataParser {
	private boolean hasTraffic = false;
	private boolean replyNotReady = false;
	private String value;

	public TrafficDataParser(XmlNode node, GuidanceData guidanceData) {
		if (node != null) {
			parseTraffic(node, guidanceData);
		}
	}

	/**
	 * The value field is still unset when this runs, so a "value" on the node always wins. The str
	 * argument is used only when the node has no "value". With a null node, nothing is parsed and
	 * value stays null.
	 */
	public TrafficDataParser(XmlNode node, GuidanceData guidanceData, String str) {
		if (node != null) {
			if (StringUtil2.isEmpty(this.value) && node.contains("value")) {
				this.value = ElementUtil.getString(node, "value");
			} else {
				this.value = str;
			}
			parseTraffic(node, guidanceData);
		}
	}

	/**
	 * The sort is done in place, in the order defined by TrafficSegment.compareWith.
	 */
	private void sortTrafficSegments(Vector v) {
		HeapSorter.sort(v, new ElementComparator() {
			@Override
			public int compare(Object first, Object second) {
				return ((TrafficSegment) first).compareWith((TrafficSegment) second);
			}
		});
	}

	/**
	 * When the guidance data has no route, the method does nothing and both flags stay false.
	 */
	public void parseTraffic(XmlNode node, GuidanceData guidanceData) {
		RouteResponse route = (RouteResponse) guidanceData.getRouteData();
		if (route != null) {
			Enumeration flows = node.getChildren("traffic-flow");
			Vector vector = new Vector();
			TrafficSegment trafficSegment;
			if (flows != null) {
				int maneuverCount = route.getManeuverCount();
				while (flows.hasMoreElements()) {
					this.hasTraffic = true;
					vector.addElement(new TrafficSegment((XmlNode) flows.nextElement()));
				}
				sortTrafficSegments(vector);
				int size = vector.size();
				// Segments are merged from the second-to-last down to the first into the last one.
				// For example, sorted segments A, B, C give C.addSegment(B) and then
				// C.addSegment(A). With no flow elements, null is passed to each maneuver instead.
				if (size > 0) {
					// The last sorted segment collects all the others
					TrafficSegment lastSegment = (TrafficSegment) vector.elementAt(size - 1);
					int index = size - 2;
					while (index >= 0) {
						lastSegment.addSegment((TrafficSegment) vector.elementAt(index));
						index--;
					}
					trafficSegment = lastSegment;
				} else {
					trafficSegment = null;
				}
				// Every maneuver is updated, even when the merged segment is null.
				for (int i = 0; i < maneuverCount; i++) {
					TrafficManeuver trafficManeuver = (TrafficManeuver) route.getManeuver(i);
					trafficManeuver.updateFromTraffic(trafficSegment);
				}
			}
			Enumeration incidents = node.getChildren("traffic-incidents");
			((RouteDataProvider) guidanceData.getDataProvider()).clearTrafficState();
			if (incidents != null) {
				while (incidents.hasMoreElements()) {
					this.hasTraffic = true;
					// The matcher is created only for its work on the guidance data; the object
					// itself is not kept.
					new RoutePlaceMatcher((XmlNode) incidents.nextElement(), guidanceData);
				}
			}
			Enumeration notReady = node.getChildren("reply-not-ready");
			// A single reply-not-ready child is enough to set the flag.
			if (notReady != null && notReady.hasMoreElements()) {
				this.replyNotReady = true;
			}
			((RouteDataProvider) guidanceData.getDataProvider()).accumulateTrafficLengths();
		}
	}

	public String getValue() {
		return this.value;
	}

	public boolean isReplyNotReady() {
		return this.replyNotReady;
	}

	/**
	 * This returns true when at least one traffic-flow or traffic-incidents element was seen while
	 * a route was present.
	 */
	public boolean hasTrafficData() {
		return this.hasTraffic;
	}
}
